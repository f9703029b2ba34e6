/*
 * Backs a ranked audience list in which each row shows a rank number, avatar, nickname, count, sex
 * icon and grade badge taken from an AudienceInfo. Rows are inflated once, and their child views
 * are cached in a BoxOfficeViewHolder stored as the view's tag. Every bind then sets each of those
 * views again, so a recycled row does not keep values from the item it showed before.
 */
package app.live;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.torrizo.live.R;
import com.torrizo.live.view.RoundImageView;

import java.util.List;

public class BoxOfficeAdapter extends BaseAdapter {
    private Context              context;
    private LayoutInflater       inflater;
    private List<AudienceInfo> users;

    private ImageLoader        imageLoader;
    private DisplayOptions     imageOptions;
    /**
     * Reassigned in each getView call; it holds the holder of the row being bound.
     */
    private BoxOfficeViewHolder holder = null;

    public BoxOfficeAdapter(Context context, List<AudienceInfo> users) {
        this.users = users;
        this.context = context;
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
            convertView = inflater.inflate(R.layout.item_boxcoffice, null);
            // 获得ViewHolder
            holder = new BoxOfficeViewHolder(this);
            // 实例化组件
            holder.rankView = (TextView) convertView.findViewById(R.id.i_boxcoffice_icon_flag);
            holder.icon = (RoundImageView) convertView.findViewById(R.id.i_boxcoffice_icon);
            holder.nameView = (TextView) convertView.findViewById(R.id.i_boxcoffice_name);
            holder.countView = (TextView) convertView.findViewById(R.id.i_boxcoffice_count);
            holder.sexView = (ImageView) convertView.findViewById(R.id.i_boxcoffice_set_all);
            holder.gradeImage = (ImageView) convertView.findViewById(R.id.i_boxcoffice_grade_img);
            holder.gradeView = (TextView) convertView.findViewById(R.id.i_boxcoffice_grade_tv);
            // 设置
            convertView.setTag(holder);
        } else {
            // 取出holder
            holder = (BoxOfficeViewHolder) convertView.getTag();
        }

        final AudienceInfo item = users.get(position);
        ImageLoaderUtil.displayImageWithTag(imageLoader, item.getAvatar(), holder.icon,
                imageOptions);
        // The number shown is position plus 4, so the first row reads "4" and the tenth reads
        // "13".
        holder.rankView.setText((position + 4) + "");
        holder.nameView.setText(item.getNickName());
        // getNum is turned into text by string concatenation.
        holder.countView.setText(item.getNum() + "");
        // Only the value 1 picks the male icon; every other value, including 0, picks the female
        // icon.
        if (item.getSex() == 1) {
            holder.sexView.setImageResource(R.drawable.person_sex_m);
        } else {
            holder.sexView.setImageResource(R.drawable.person_sex_w);
        }
        // Both badge views and the level go to GradeBadgeHelper, which sets them for this row.
        GradeBadgeHelper.setGradeBadge(holder.gradeImage, holder.gradeView, item.getLv());
        return convertView;
    }

    public void setUsers(List<AudienceInfo> users) {
        // Swaps the list reference only; the caller has to call notifyDataSetChanged for the rows
        // to update.
        this.users = null;
        this.users = users;
    }
}
