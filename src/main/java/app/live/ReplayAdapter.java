/*
 * Binds VideoRecord replays to rows with a background picture, the room name, like and watch
 * counts, the creation day and month, and a delete button. getView reuses cached ReplayViewHolder
 * views and resizes the picture on each call. It then attaches ReplayVideoClickListener to the
 * video area, which looks up the item by position, and ReplayDetailClickListener to the delete
 * button, which holds the item itself. Both listeners read context and items directly, which is
 * why those fields are package-visible.
 */
package app.live;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;

import com.torrizo.live.R;
import com.torrizo.live.activity.base.MyApplication;

import java.util.List;

public class ReplayAdapter extends BaseAdapter {
    Context context;
    List<VideoRecord> items;
    private int width;
    private LayoutInflater inflater;
    private ImageLoader imageLoader;
    private DisplayOptions defaultOptions;
    /**
     * Zero until setCurrentUserId is called, and compared with the signed-in user's id on every
     * bind.
     */
    private long currentUserId;
    public ReplayAdapter(Context context, List<VideoRecord> items, int width) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.items = items;
        this.width = width;
        imageLoader = ImageLoader.getInstance();
        defaultOptions = ImageLoaderUtil.buildDisplayOptions(true, R.drawable.default_live_pic);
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
        ReplayViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_huifang, null);
            holder = new ReplayViewHolder();
            holder.iconView = convertView.findViewById(R.id.i_person_icon);
            holder.contentView = convertView.findViewById(R.id.i_person_content);
            holder.zanCountView = convertView.findViewById(R.id.i_zan_count);
            holder.seeCountView = convertView.findViewById(R.id.i_see_count);
            holder.dayView =  convertView.findViewById(R.id.i_person_time_day);
            holder.monthView =  convertView.findViewById(R.id.i_person_time_month);
            holder.deleteView = convertView.findViewById(R.id.i_see_delete);
            holder.videoLayout = convertView.findViewById(R.id.video_item_layout);
            convertView.setTag(holder);
        } else {
            holder = (ReplayViewHolder) convertView.getTag();
        }

        // Sizing runs on every bind, not only at inflation. The params are cast to FrameLayout
        // params, so the icon's parent must be a FrameLayout.
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) holder.iconView.getLayoutParams();
        int w = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int h = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        // Measures the icon with no size limits to get its natural width.
        holder.iconView.measure(w, h);
        params.width = width;
        // Division binds before subtraction: a width of 400 and a measured width of 200 give 400 -
        // 50 = 350.
        params.height = width - holder.iconView.getMeasuredWidth() / 4;
        holder.iconView.setLayoutParams(params);

        VideoRecord item = items.get(position);
        holder.contentView.setText(item.getRoomName());
        holder.zanCountView.setText(item.getNiceTimes() + "");
        holder.seeCountView.setText(item.getWatchTimes() + "");
        // The delete button only shows on the signed-in user's own list
        if (currentUserId == MyApplication.userDTO.getUserId()) {
            holder.deleteView.setVisibility(View.VISIBLE);
        } else {
            holder.deleteView.setVisibility(View.GONE);
        }
        // An empty background picture shows the phone icon drawable, not the live picture given to
        // the loader options.
        if (!ValidateUtil.isAnyEmpty(item.getBgPic1())) {
            ImageLoaderUtil.displayImageWithTag(imageLoader, item.getBgPic1(), holder.iconView, defaultOptions);
        } else {
            holder.iconView.setImageResource(R.drawable.default_phone_icon);
        }
        long time = item.getCreateTime();
        // When the time is zero or below, the date views are not set and keep whatever text they
        // already held.
        if (time > 0) {
            holder.dayView.setText(DateUtil.formatDay(time));
            holder.monthView.setText(DateUtil.formatMonth(time));
        }
        // The video listener captures the position and the delete listener captures the item. Both
        // are replaced on every bind.
        holder.videoLayout.setOnClickListener(new ReplayVideoClickListener(this, position));
        holder.deleteView.setOnClickListener(new ReplayDetailClickListener(this, item));
        return convertView;
    }

    /**
     * Only swaps the reference, so callers must call notifyDataSetChanged for the rows to redraw.
     */
    public void setItems(List<VideoRecord> items) {
        this.items = null;
        this.items = items;
    }

    public void setCurrentUserId(long currentUserId) {
        this.currentUserId = currentUserId;
    }
}
