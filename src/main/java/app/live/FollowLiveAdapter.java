/*
 * Binds a list of VideoRoomDetail rooms to rows showing a square cover, a round avatar, the
 * audience count, the room name, the nickname, a location and a level badge. getView inflates a
 * row once, stores a FollowViewHolder as the row's tag, and rebinds those cached views from the
 * item on every call. Tapping the avatar runs a FollowUserClickListener, which reads this
 * adapter's package-visible context to open the user detail screen.
 */
package app.live;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.torrizo.live.R;

import java.util.List;

public class FollowLiveAdapter extends BaseAdapter {
    /**
     * The caller's list is kept by reference, not copied. getCount treats null as empty, but
     * getItem and getView expect a non-null list.
     */
    private List<VideoRoomDetail> items;
    private LayoutInflater inflater;
    /**
     * Package-visible so FollowUserClickListener can start an activity from it.
     */
    Context context;
    private int itemWidth;
    private int itemHeight;
    private ImageLoader imageLoader;
    private DisplayOptions defaultPhotoOptions, defaultLiveOptions;

    public FollowLiveAdapter(Context context, List<VideoRoomDetail> items,
                             int width) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.items = items;
        // Side length in pixels of the square cover image, applied once to each newly inflated
        // row.
        this.itemWidth = width;
        this.itemHeight = width * 3 / 4;
        imageLoader = ImageLoader.getInstance();
        // Two option sets: avatars use the phone icon drawable and covers use the live picture
        // drawable.
        defaultPhotoOptions = ImageLoaderUtil.buildDisplayOptions(true,
                R.drawable.default_phone_icon);
        defaultLiveOptions = ImageLoaderUtil.buildDisplayOptions(true,
                R.drawable.default_live_pic);
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        FollowViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_tab_live_gz, null);
            holder = new FollowViewHolder();
            holder.bigIcon = convertView.findViewById(R.id.i_gz_big_icon);
            holder.countView = convertView.findViewById(R.id.i_gz_count);
            holder.contentView = convertView.findViewById(R.id.i_gz_content);
            holder.iconView = convertView.findViewById(R.id.i_gz_icon);
            holder.nameView = convertView.findViewById(R.id.i_gz_name);
            holder.addressView = convertView.findViewById(R.id.i_gz_address);
            holder.gradeIcon = convertView.findViewById(R.id.i_gz_grade_img);
            holder.gradeText = convertView.findViewById(R.id.i_gz_grade_tv);
            // Width and height both take itemWidth, so the cover is square: a width of 360 gives a
            // 360 by 360 cover.
            ViewGroup.LayoutParams params = holder.bigIcon.getLayoutParams();
            params.width = itemWidth;
            params.height = itemWidth;
            holder.bigIcon.setLayoutParams(params);
            convertView.setTag(holder);
        } else {
            // A recycled row reuses the holder stored in its tag, so the view lookups are skipped.
            holder = (FollowViewHolder) convertView.getTag();
        }
        VideoRoomDetail item = items.get(position);
        // Cover picture falls back to the avatar, then to the default picture
        if (!ValidateUtil.isAnyEmpty(item.getPic1())) {
            ImageLoaderUtil.displayImageWithTag(imageLoader, item.getPic1(),
                    holder.bigIcon, defaultLiveOptions);
        } else {
            if (!ValidateUtil.isAnyEmpty(item.getAvatar())) {
                ImageLoaderUtil.displayImageWithTag(imageLoader,
                        item.getAvatar(), holder.bigIcon, defaultLiveOptions);
            } else {
                holder.bigIcon.setImageResource(R.drawable.default_live_pic);
            }
        }

        // The avatar is loaded again for the small round icon, even when the cover already fell
        // back to it.
        if (!ValidateUtil.isAnyEmpty(item.getAvatar())) {
            ImageLoaderUtil.displayImageWithTag(imageLoader, item.getAvatar(),
                    holder.iconView, defaultPhotoOptions);
        } else {
            holder.iconView.setImageResource(R.drawable.default_phone_icon);
        }
        // Counts of 10000 and up go through NumberFormatUtil and get a fixed text suffix. Smaller
        // counts show the raw number, so 9999 shows as 9999.
        if (item.getAudiencesNum() >= 10000) {
            holder.countView.setText(NumberFormatUtil.formatDuration(item.getAudiencesNum()) + "万人观看");
        } else {
            holder.countView.setText(item.getAudiencesNum() + "");
        }
        holder.contentView.setText(item.getRoomName());
        holder.nameView.setText(item.getNickname());
        // An empty second location field shows a fixed placeholder text instead.
        if (ValidateUtil.isAnyEmpty(item.getLoca2()))
            holder.addressView.setText("火星");
        else
            holder.addressView.setText(item.getLoca2());


        GradeBadgeHelper.setGradeBadge(holder.gradeIcon, holder.gradeText, item.getLv());

        // A new listener is set on every bind, so a recycled row's avatar opens the user of the
        // item it now shows.
        holder.iconView.setOnClickListener(new FollowUserClickListener(this, item));

        return convertView;
    }

    /**
     * Only swaps the list reference and does not notify, so callers must call notifyDataSetChanged
     * for the rows to redraw.
     */
    public void setItems(List<VideoRoomDetail> items) {
        this.items = null;
        this.items = items;
    }
}
