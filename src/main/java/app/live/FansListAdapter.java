/*
 * ListView adapter that shows UserInfo2 fans in item_follow rows with avatar, name, remark, grade
 * badge, sex icon and a follow button. getView inflates a row only when none is recycled, keeps
 * its child views in a FansViewHolder stored as the row tag, and then rebinds every field from the
 * item at that position. Follow state comes from each item's getHasConcerned value. Clicks go
 * through a FansFollowListener that calls back into the hosting WoDeFansActivity, so the context
 * passed in must be that activity.
 */
package app.live;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torrizo.live.R;
import com.torrizo.live.view.RoundImageView;

import java.util.List;

public class FansListAdapter extends BaseAdapter {

    /**
     * Package-private so FansFollowListener can reach the hosting activity through it.
     */
    Context context;
    private List<UserInfo2> items;
    /**
     * Reassigned on every getView call; it only holds the holder of the row being bound at that
     * moment.
     */
    private FansViewHolder currentHolder = null;

    private int followingColor;
    private int notFollowingColor;

    private ImageLoader imageLoader;
    private DisplayOptions imageOptions;

    public FansListAdapter(Context context, List<UserInfo2> items) {

        this.context = context;
        this.items = items;

        // Colours are resolved once here rather than on every bind: color_huise_two marks followed
        // rows and color_huise marks the rest.
        this.followingColor = context.getResources().getColor(R.color.color_huise_two);
        this.notFollowingColor = context.getResources().getColor(R.color.color_huise);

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
        // Row ids are just positions, so they do not stay stable when the list changes.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {

        // A null convertView means there is no row to recycle, so a new layout is inflated and its
        // child views are looked up once.
        if (null == convertView) {

            currentHolder = new FansViewHolder(this);

            // Inflated with a null parent, so the row root's XML layout parameters are not applied
            // against the list.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_follow, null);

            currentHolder.icon = (RoundImageView) convertView.findViewById(R.id.i_f_icon);
            currentHolder.certification = (ImageView) convertView.findViewById(R.id.i_f_certification);//认证图标
            currentHolder.nameView = (TextView) convertView.findViewById(R.id.i_f_name);
            currentHolder.remarkView = (TextView) convertView.findViewById(R.id.i_f_remark);
            currentHolder.followLayout = (LinearLayout) convertView.findViewById(R.id.i_f_gz_layout);
            currentHolder.followButton = (TextView) convertView.findViewById(R.id.i_f_gz_btn);
            currentHolder.followIcon = (ImageView) convertView.findViewById(R.id.i_f_gz_ic);
            currentHolder.sexIcon = (ImageView) convertView.findViewById(R.id.i_f_set_all);
            currentHolder.gradeImage = (ImageView) convertView.findViewById(R.id.i_f_grade_img);
            currentHolder.gradeText = (TextView) convertView.findViewById(R.id.i_f_grade_tv);

            // Storing the holder as the tag lets recycled rows skip the findViewById lookups.
            convertView.setTag(currentHolder);

        } else {
            currentHolder = (FansViewHolder) convertView.getTag();
        }

        UserInfo2 item = items.get(position);

        currentHolder.nameView.setText(item.getName());

        // When ValidateUtil reports the description empty, the remark_mr string is shown instead.
        if (!ValidateUtil.isAnyEmpty(item.getDesc())) {
            currentHolder.remarkView.setText(item.getDesc());
        } else {

            currentHolder.remarkView.setText(context.getString(R.string.remark_mr));
        }


        GradeBadgeHelper.setGradeBadge(currentHolder.gradeImage, currentHolder.gradeText, item.getLv());
        ImageLoaderUtil.displayImageWithTag(imageLoader, item.getAvatar(), currentHolder.icon, imageOptions);

        // getSex 1 selects person_sex_m; every other value, 0 included, selects person_sex_w.
        if (item.getSex() == 1) {
            currentHolder.sexIcon.setImageResource(R.drawable.person_sex_m);
        } else {
            currentHolder.sexIcon.setImageResource(R.drawable.person_sex_w);
        }

        //TODO 认证图标

        if (1 == item.getHasConcerned()) {

            // Only a value of 1 counts as followed. Both branches set the icon, the text and the
            // colour, so a recycled row never keeps the previous user's look.
            currentHolder.followIcon.setImageResource(R.drawable.main_ygz_ic);
            currentHolder.followButton.setText(context.getString(R.string.wo_follow_ygz));
            currentHolder.followButton.setTextColor(followingColor);

        } else {

            currentHolder.followIcon.setImageResource(R.drawable.main_gz_ic);
            currentHolder.followButton.setText(context.getString(R.string.wo_follow_gz));
            currentHolder.followButton.setTextColor(notFollowingColor);
        }

        // A new listener is made on each bind and holds this row's item, so a click on a recycled
        // row acts on the user it now shows.
        currentHolder.followLayout.setOnClickListener(new FansFollowListener(this, item));

        return convertView;
    }

    /**
     * Swaps the list reference without telling the view; notifyDataSetChanged must be called
     * afterwards for the list to redraw.
     */
    public void updateItems(List<UserInfo2> newItems) {
        this.items = null;
        this.items = newItems;
    }

}
