/*
 * ListView adapter for the push settings screen, where each item_tuisong row shows a UserBrief's
 * avatar, nickname and a toggle. getView builds a PushViewHolder only when no row is recycled. On
 * each call it rebinds the name, the toggle state and the avatar. It then attaches a new
 * HostPushSwitchListener that carries the adapter, the item and its position.
 */
package app.live;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.torrizo.live.R;
import com.torrizo.live.view.RoundImageView;

import java.util.List;

public class PushSettingAdapter extends BaseAdapter {

    Context context;
    private List<UserBrief> items;

    private ImageLoader imageLoader;
    private DisplayOptions imageOptions;

    public PushSettingAdapter(Context context, List<UserBrief> items) {

        this.context = context;
        this.items = items;

        this.imageLoader = ImageLoader.getInstance();

        this.imageOptions = ImageLoaderUtil.buildDisplayOptions(true, R.drawable.default_phone_icon);
    }

    @Override
    public int getCount() {
        return items.size();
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
    public View getView(final int position, View convertView, final ViewGroup parent) {

        // A local holder, unlike the follow adapters' shared field, so nothing carries over
        // between calls except through the tag.
        PushViewHolder holder = null;

        if (null == convertView) {

            holder = new PushViewHolder(this);

            // Inflated with a null parent, so the row root's XML layout parameters are not
            // applied.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_tuisong, null);

            holder.avatar = (RoundImageView) convertView.findViewById(R.id.i_icon);
            holder.nameView = (TextView) convertView.findViewById(R.id.i_name);
            holder.toggle = (ToggleButton) convertView.findViewById(R.id.i_tog_btn);

            // Storing the holder as the tag lets recycled rows skip the findViewById lookups.
            convertView.setTag(holder);

        } else {

            holder = (PushViewHolder) convertView.getTag();
        }

        UserBrief item = items.get(position);

        holder.nameView.setText(item.getName()); //用户昵称

        // The toggle's initial checked state comes from getSex, where 1 means checked. Every other
        // value leaves it unchecked. The recycled row's old listener is cleared first.
        holder.toggle.setOnCheckedChangeListener(null);
        if (item.getSex() == 1) {

            holder.toggle.setChecked(true);

        } else {
            holder.toggle.setChecked(false);
        }

        ImageLoaderUtil.displayImageWithTag(imageLoader, item.getAvatar(), holder.avatar, imageOptions);

        // Attached only after setChecked, so the state set in code above fires no listener; the
        // position passed is the one bound now.
        holder.toggle.setOnCheckedChangeListener(new HostPushSwitchListener(this, item, position));

        return convertView;
    }

    /**
     * Swaps the list reference without telling the view; call notifyDataSetChanged afterwards to
     * redraw.
     */
    public void updateItems(List<UserBrief> newItems) {
        this.items = null;
        this.items = newItems;
    }
}
