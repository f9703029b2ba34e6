/*
 * Shows audience avatars, each with a badge icon, taken from an internal list that this adapter
 * owns. setItems replaces the contents and addItems appends; both copy the elements, so later
 * changes to the caller's list do not appear. getView reuses cached HornViewHolder views and loads
 * each avatar through the shared ImageLoader.
 */
package app.live;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.torrizo.live.R;

import java.util.ArrayList;
import java.util.List;

public class HornAvatarAdapter extends BaseAdapter {

    /**
     * Created here and never reassigned; setItems and addItems change its contents in place.
     */
    private List<SomeAudience> items = new ArrayList<>();
    private LayoutInflater inflater;
    private ImageLoader imageLoader;
    private DisplayOptions defaultOptions;


    @Override
    public Object getItem(int position) {
        return getItemAt(position);
    }

    public HornAvatarAdapter(Context context) {
        inflater = LayoutInflater.from(context);
        imageLoader = ImageLoader.getInstance();
        defaultOptions = ImageLoaderUtil.buildDisplayOptions(true,
                R.drawable.default_phone_icon);
    }

    @Override
    public int getCount() {
        return ValidateUtil.isEmpty(items) ? 0 : items.size();
    }

    /**
     * Typed lookup behind getItem. A position outside the list throws from the list.
     */
    public SomeAudience getItemAt(int positon) {
        return items.get(positon);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        HornViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_live_hornalview, null);
            holder = new HornViewHolder();
            holder.iconView = convertView.findViewById(R.id.icon);
            holder.flagView = convertView.findViewById(R.id.flag);
            convertView.setTag(holder);
        } else {
            holder = (HornViewHolder) convertView.getTag();
        }
        SomeAudience item = items.get(position);
        if (item == null) {
            convertView = null;
        } else {
            ImageLoaderUtil.displayImageWithTag(imageLoader, item.getAvatar(),
                    holder.iconView, defaultOptions);
            // Badge icons alternate between even and odd positions
            holder.flagView.setImageResource(AppConstants.liveBadgeIcons[position % 2]);
        }

        return convertView;
    }

    /**
     * Clears first, then copies the elements. The argument must not be null, because addAll
     * rejects a null collection. Call notifyDataSetChanged afterwards so the rows redraw.
     */
    public void setItems(List<SomeAudience> items) {
        this.items.clear();
        this.items.addAll(items);
    }


    /**
     * Appends items without clearing the current ones.
     */
    public void addItems(List<SomeAudience> items) {
        // Duplicates are kept as separate rows.
        this.items.addAll(items);
    }


}
