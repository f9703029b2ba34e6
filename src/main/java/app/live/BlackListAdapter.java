/*
 * Backs a list of blocked users in which each row shows the user's avatar, name and a button.
 * getView inflates a row once, stores its child views in a BlackListViewHolder set as the view's
 * tag, and on every bind fills them from the UserDetail at that position. It also attaches a
 * BlackListClickListener that carries that user's id back to the hosting activity.
 */
package app.live;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.torrizo.live.R;
import com.torrizo.live.view.RoundImageView;

import java.util.List;

public class BlackListAdapter extends BaseAdapter {

    /**
     * Left package-private so BlackListClickListener can cast it to the hosting activity; it is
     * also used here to inflate rows and to read the button string.
     */
    Context        context;
    private List<UserDetail>     users;

    private ImageLoader        imageLoader;
    private DisplayOptions     imageOptions;
    /**
     * Overwritten on each getView call, so it only refers to the row currently being bound.
     */
    private BlackListViewHolder holder = null;

    public BlackListAdapter(Context context, List<UserDetail> users) {
        this.context = context;
        this.users = users;

        imageLoader = ImageLoader.getInstance();
        imageOptions = ImageLoaderUtil.buildDisplayOptions(true, R.drawable.default_phone_icon);
    }

    @Override
    public int getCount() {
        return users.size();
    }

    @Override
    public Object getItem(int position) {
        return users.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids shift whenever items are added or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // 基于BaseAdapter优化视图代码实现
            holder = new BlackListViewHolder(this);
            // 获取需要使用的Layout
            convertView = LayoutInflater.from(context).inflate(R.layout.item_black, null);
            // 实例化组件
            holder.icon = (RoundImageView) convertView.findViewById(R.id.i_black_icon);
            holder.nameView = (TextView) convertView.findViewById(R.id.i_black_name);
            holder.buttonView = (TextView) convertView.findViewById(R.id.i_black_btn);
            // 设置
            convertView.setTag(holder);
        } else {
            // 取出holder
            holder = (BlackListViewHolder) convertView.getTag();
        }
        final UserDetail user = users.get(position);
        holder.nameView.setText(user.getName());
        holder.buttonView.setText(context.getString(R.string.wo_black_btn));
        ImageLoaderUtil.displayImageWithTag(imageLoader, user.getAvatar(), holder.icon,
                imageOptions);

        // A new listener is set on every bind because a recycled row view must act on its new
        // user, not on the one it showed before.
        holder.buttonView.setOnClickListener(new BlackListClickListener(this, user));
        return convertView;
    }

    public void setUsers(List<UserDetail> users) {
        // Only swaps the reference; the list view redraws after the caller calls
        // notifyDataSetChanged.
        this.users = null;
        this.users = users;
    }
}
