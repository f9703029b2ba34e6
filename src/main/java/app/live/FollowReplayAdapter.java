/*
 * Binds VideoRecordDetail items to item_tab_live_gz_two rows using the view-holder pattern.
 * getView fills a FollowReplayViewHolder once per inflated row, then on every call rebinds the
 * click listener, avatar, texts and grade badge from the item at that position. The list is shared
 * by reference with the caller, so changes show only after notifyDataSetChanged.
 */
package app.live;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.torrizo.live.R;

import java.util.List;

/**
 * List adapter for replay records of followed users: avatar, name, watch count, room name and
 * grade badge.
 */
public class FollowReplayAdapter extends BaseAdapter {
    List<VideoRecordDetail> items;
    private LayoutInflater inflater;
    Context context;
    /**
     * One image loader and one set of display options serve every row, with the default avatar as
     * fallback.
     */
    private ImageLoader imageLoader;
    private DisplayOptions defaultOptions;

    public FollowReplayAdapter(Context context, List<VideoRecordDetail> items) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.items = items;
        imageLoader = ImageLoader.getInstance();
        defaultOptions = ImageLoaderUtil.buildDisplayOptions(true, R.drawable.default_phone_icon);
    }

    @Override
    public int getCount() {
        // A null list counts as empty.
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they do not stay with an item when the list changes.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        FollowReplayViewHolder holder;
        // Child views are looked up only when a new row is inflated. Recycled rows reuse the
        // tagged holder.
        if (convertView == null) {
            // Inflated with no parent, so the row root's layout attributes get no parent-generated
            // parameters.
            convertView = inflater.inflate(R.layout.item_tab_live_gz_two, null);
            holder = new FollowReplayViewHolder();
            holder.iconView = convertView.findViewById(R.id.i_gzt_icon);
            holder.nameView = convertView.findViewById(R.id.i_gzt_name);
            holder.remarkView = convertView.findViewById(R.id.i_gzt_remark);
            holder.followButton = convertView.findViewById(R.id.i_gzt_btn);
            holder.countView = convertView.findViewById(R.id.i_gzt_count);
            holder.gradeIcon = convertView.findViewById(R.id.i_gzt_grade_img);
            holder.gradeText = convertView.findViewById(R.id.i_gzt_grade_tv);
            convertView.setTag(holder);
        } else {
            holder = (FollowReplayViewHolder) convertView.getTag();
        }
        // The listener is rebound each time so it carries this row's current position, not the one
        // from when the row was created.
        holder.followButton.setOnClickListener(
                new FollowVideoClickListener(this, position));
        // Read after the holder is ready, so every visible field is overwritten on recycled rows.
        VideoRecordDetail item = items.get(position);
        if (!ValidateUtil.isAnyEmpty(item.getAvatar())) {
            ImageLoaderUtil.displayImageWithTag(imageLoader, item.getAvatar(), holder.iconView, defaultOptions);
        } else {
            // Setting the default icon directly also clears a picture left on a recycled row.
            holder.iconView.setImageResource(R.drawable.default_phone_icon);
        }
        holder.nameView.setText(item.getName());
        // The watch count is shown as a raw number, with no shortening.
        holder.countView.setText(item.getWatchTimes() + "");
        holder.remarkView.setText(item.getRoomName());
        // The level decides both the badge image and its text.
        GradeBadgeHelper.setGradeBadge(holder.gradeIcon, holder.gradeText, item.getLv());
        return convertView;
    }

    /**
     * The list is held by reference, and callers must notify the adapter themselves.
     */
    public void setItems(List<VideoRecordDetail> items) {
        this.items = null;
        this.items = items;
    }

}
