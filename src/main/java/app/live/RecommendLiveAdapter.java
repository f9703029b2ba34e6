/*
 * Binds VideoRoomInfo rooms to rows with a square cover, a round avatar, the audience count, a
 * title, the nickname, a location and a level badge. getView inflates each row once, keeps its
 * views in a RecommendViewHolder tag, and rebinds them on every call. Tapping the avatar attaches
 * a RecommendUserClickListener, which uses this adapter's package-visible context to open the user
 * detail screen.
 */
package app.live;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.torrizo.live.R;

import java.util.List;

public class RecommendLiveAdapter extends BaseAdapter {
    /**
     * Kept by reference. getCount treats null as empty, but getItem and getView need a non-null
     * list.
     */
    private List<VideoRoomInfo> items;
    private LayoutInflater inflater;
    /**
     * Package-visible so RecommendUserClickListener can start an activity from it.
     */
    Context context;
    private int width;
    private int height;
    private ImageLoader imageLoader;
    private DisplayOptions bigOptions;
    private DisplayOptions defaultOptions;


    public RecommendLiveAdapter(Context context, List<VideoRoomInfo> items,
                                int width) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.items = items;
        this.width = width;
        // Height equals width, so the cover is square: a width of 320 gives 320 by 320.
        this.height = width;
        imageLoader = ImageLoader.getInstance();
        bigOptions = ImageLoaderUtil.buildDisplayOptions(true,
                R.drawable.default_live_pic);
        defaultOptions = ImageLoaderUtil.buildDisplayOptions(true,
                R.drawable.default_phone_icon);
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
        RecommendViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_tab_live_rb, null);
            holder = new RecommendViewHolder();
            holder.bigIcon = convertView.findViewById(R.id.i_rb_big_icon);
            holder.countView = convertView.findViewById(R.id.i_rb_count);
            holder.contentView = convertView.findViewById(R.id.i_rb_content);
            holder.iconView =convertView.findViewById(R.id.i_rb_icon);
            holder.nameView = convertView.findViewById(R.id.i_rb_name);
            holder.addressView = convertView.findViewById(R.id.i_rb_address);
            holder.gradeIcon = convertView.findViewById(R.id.i_rb_grade_img);
            holder.gradeText = convertView.findViewById(R.id.i_rb_grade_tv);
            // Applied only when a row is first inflated; recycled rows keep these params.
            ViewGroup.LayoutParams params = holder.bigIcon.getLayoutParams();
            params.width = width;
            params.height = height;
            holder.bigIcon.setLayoutParams(params);
            convertView.setTag(holder);
        } else {
            holder = (RecommendViewHolder) convertView.getTag();
        }
        VideoRoomInfo item = items.get(position);
        // The avatar is bound before the cover, and the cover may reuse the same URL as its
        // fallback.
        if (!ValidateUtil.isAnyEmpty(item.getAvatar())) {
            ImageLoaderUtil.displayImageWithTag(imageLoader, item.getAvatar(),
                    holder.iconView, defaultOptions);
        } else {
            holder.iconView.setImageResource(R.drawable.default_phone_icon);
        }
        // Cover picture falls back to the avatar, then to the default picture
        if (!ValidateUtil.isAnyEmpty(item.getPic1())) {
            ImageLoaderUtil.displayImageWithTag(imageLoader, item.getPic1(),
                    holder.bigIcon, bigOptions);
        } else {
            if (!ValidateUtil.isAnyEmpty(item.getAvatar())) {
                ImageLoaderUtil.displayImageWithTag(imageLoader, item.getAvatar(), holder.bigIcon, bigOptions);
            } else {
                holder.bigIcon.setImageResource(R.drawable.default_live_pic);
            }
        }

        // Always shows the raw number, with no special format for large counts.
        holder.countView.setText(item.getAudiencesNum() + "");

        GradeBadgeHelper.setGradeBadge(holder.gradeIcon, holder.gradeText, item.getLv());


        // An empty room name falls back to the nickname followed by a fixed suffix text.
        if (ValidateUtil.isAnyEmpty(item.getRoomName()))
            holder.contentView.setText(item.getNickname() + "的直播");
        else
            holder.contentView.setText(item.getRoomName());

        holder.nameView.setText(item.getNickname());


        // An empty second location field shows a fixed placeholder text.
        if (ValidateUtil.isAnyEmpty(item.getLoca2()))
            holder.addressView.setText("火星");
        else
            holder.addressView.setText(item.getLoca2());


        // A fresh listener on every bind keeps a recycled row tied to the item it now shows.
        holder.iconView.setOnClickListener(new RecommendUserClickListener(this, item));

        return convertView;
    }

    /**
     * Only swaps the reference, so callers must call notifyDataSetChanged afterwards.
     */
    public void setItems(List<VideoRoomInfo> items) {
        this.items = null;
        this.items = items;
    }

}
