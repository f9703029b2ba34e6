/*
 * Backs a ranked list of AudienceBrief entries. The first three rows show a medal image and the
 * rest show their rank as a number, together with avatar, nickname, count, sex icon and grade
 * badge. getView inflates a row once, caches its views in a DiamondViewHolder tag, and on each
 * bind sets every view from the item at that position.
 */
package app.live;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torrizo.live.R;
import com.torrizo.live.view.RoundImageView;

import java.util.List;

public class DiamondAdapter extends BaseAdapter {
    private LayoutInflater         inflater;
    private List<AudienceBrief> users;

    private ImageLoader          imageLoader;
    private DisplayOptions       imageOptions;
    /**
     * Overwritten per getView call; valid only for the row being bound.
     */
    private DiamondViewHolder holder = null;

    public DiamondAdapter(Context context, List<AudienceBrief> users) {
        this.users = users;
        inflater = LayoutInflater.from(context);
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
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // 基于BaseAdapter优化视图代码实现
            convertView = inflater.inflate(R.layout.item_diamand, null);
            // 获得ViewHolder
            holder = new DiamondViewHolder(this);
            // 实例化组件
            holder.rankLayout = (RelativeLayout) convertView
                    .findViewById(R.id.i_diamand_icon_layout);
            holder.rankFlag = (ImageView) convertView.findViewById(R.id.i_diamand_icon_flag);
            holder.icon = (RoundImageView) convertView.findViewById(R.id.i_diamand_icon);
            holder.nameView = (TextView) convertView.findViewById(R.id.i_diamand_name);
            holder.countView = (TextView) convertView.findViewById(R.id.i_diamand_count);
            holder.rankNumberView = (TextView) convertView.findViewById(R.id.i_diamand_tv_flag);
            holder.gradeImage = (ImageView) convertView.findViewById(R.id.i_diamand_grade_img);
            holder.gradeView = (TextView) convertView.findViewById(R.id.i_diamand_grade_tv);
            holder.sexView = (ImageView) convertView.findViewById(R.id.i_diamand_set_all);
            // 设置
            convertView.setTag(holder);
        } else {
            // 取出holder
            holder = (DiamondViewHolder) convertView.getTag();
        }

        final AudienceBrief item = users.get(position);
        // Each branch sets the visibility of both the medal layout and the number view, because a
        // recycled row may come from the other kind of row. For example, a view that showed
        // position 0 and is reused for position 5 must hide the medal and show the number.
        if (position == 0) {
            holder.rankLayout.setVisibility(View.VISIBLE);
            holder.rankNumberView.setVisibility(View.GONE);
            // Positions 0, 1 and 2 each get their own medal drawable; the number text is left
            // untouched because it is hidden.
            holder.rankFlag.setImageResource(R.drawable.wo_diamand_sc1);
        } else if (position == 1) {
            holder.rankLayout.setVisibility(View.VISIBLE);
            holder.rankNumberView.setVisibility(View.GONE);
            holder.rankFlag.setImageResource(R.drawable.wo_diamand_sc2);
        } else if (position == 2) {
            holder.rankLayout.setVisibility(View.VISIBLE);
            holder.rankNumberView.setVisibility(View.GONE);
            holder.rankFlag.setImageResource(R.drawable.wo_diamand_sc3);
        } else {
            holder.rankLayout.setVisibility(View.GONE);
            holder.rankNumberView.setVisibility(View.VISIBLE);
            // The rank is one-based: position 3 shows "4".
            holder.rankNumberView.setText((position + 1) + "");
        }
        // 性别标识
        if (item.getSex() == 1) {
            holder.sexView.setImageResource(R.drawable.person_sex_m);
        } else {
            holder.sexView.setImageResource(R.drawable.person_sex_w);
        }
        ImageLoaderUtil.displayImageWithTag(imageLoader, item.getAvatar(), holder.icon,
                imageOptions);
        holder.nameView.setText(item.getNickName());
        holder.countView.setText(item.getNum() + "");
        GradeBadgeHelper.setGradeBadge(holder.gradeImage, holder.gradeView, item.getLv());
        return convertView;
    }

    public void setUsers(List<AudienceBrief> users) {
        // Replaces the list reference only; call notifyDataSetChanged afterwards to redraw.
        this.users = null;
        this.users = users;
    }
}
