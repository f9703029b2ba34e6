/*
 * Lists room managers with an avatar, a nickname and an action button whose label depends on a
 * per-user flag in checkedMap. Every listed user starts flagged true. ManagerToggleClickListener
 * reads the flag to choose between removing and adding the manager on the hosting
 * LiveRoomActivity, and toggleChecked flips it. getView reads the flag again to pick the label, so
 * after a toggle the list must be redrawn.
 */
package app.live;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.torrizo.live.R;

import java.util.HashMap;
import java.util.List;

public class RoomManagerAdapter extends BaseAdapter {
    private List<MgrInfo> items;
    Context context;

    /**
     * Keyed by user id, so duplicate ids share one entry. Package-visible for
     * ManagerToggleClickListener.
     */
    HashMap<Long, Boolean> checkedMap = new HashMap<>();
    private LayoutInflater inflater;

    private ImageLoader imageLoader;
    private DisplayOptions defaultOptions;
    /**
     * Reassigned in each getView call, so it only refers to the row being bound during that call.
     */
    private RoomManagerViewHolder holder;

    public RoomManagerAdapter(Context context, List<MgrInfo> items) {
        this.items = items;
        this.context = context;
        inflater = LayoutInflater.from(context);
        imageLoader = ImageLoader.getInstance();
        defaultOptions = ImageLoaderUtil.buildDisplayOptions(true,
                R.drawable.default_phone_icon);
        // A null list leaves the map empty, and getCount then reports no rows.
        if (items != null) {
            for (MgrInfo item : items) {
                checkedMap.put(item.getUserId(), true);
            }
        }
    }

    @Override
    public int getCount() {
        return ValidateUtil.isEmpty(items) ? 0 : items.size();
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
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_live_room_management,
                    null);
            holder = new RoomManagerViewHolder();
            holder.iconView = convertView.findViewById(R.id.mgm_icon);
            holder.nameView = convertView.findViewById(R.id.mgm_name);
            holder.actionView = convertView.findViewById(R.id.cancal);
            convertView.setTag(holder);
        } else {
            holder = (RoomManagerViewHolder) convertView.getTag();
        }
        MgrInfo item = items.get(position);

        ImageLoaderUtil.displayImageWithTag(imageLoader, item.getAvatar(),
                holder.iconView, defaultOptions);

        holder.nameView.setText(item.getNickname());
        // Relies on every listed user id having an entry, which the constructor and setItems add
        // for the list they were given.
        checked = checkedMap.get(item.getUserId());
        if (checked) {
            holder.actionView.setText(context
                    .getString(R.string.living_mgr_cacal));
        } else {
            holder.actionView.setText(context
                    .getString(R.string.living_mgr_add));
        }
        holder.actionView.setOnClickListener(new ManagerToggleClickListener(this, item));
        return convertView;
    }

    private boolean checked;

    /**
     * Rebuilds the map from scratch, so earlier toggles are lost and every user starts flagged
     * again. items must not be null here.
     */
    public void setItems(List<MgrInfo> items) {
        this.items = null;
        this.items = items;
        checkedMap.clear();
        for (MgrInfo item : items) {
            checkedMap.put(item.getUserId(), true);
        }
    }


    /**
     * The id must already be in the map: a missing entry returns null, which cannot be unboxed for
     * the negation.
     */
    public void toggleChecked(Long id) {
        checkedMap.put(id, !checkedMap.get(id));
    }
}
