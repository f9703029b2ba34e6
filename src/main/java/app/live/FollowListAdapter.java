/*
 * ListView adapter for UserProfile entries in item_follow rows, binding avatar, name, remark,
 * grade badge, sex icon and a follow button. Follow state is not read from the items but from the
 * followStates map, keyed by user id. updateItems marks every new user as followed, toggleFollow
 * flips one entry, and getView reads the entry to choose how the button looks. Clicks go through
 * FollowClickListener, which reads the same map and calls back into the hosting
 * WoDeFollowActivity.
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

import java.util.HashMap;
import java.util.List;

public class FollowListAdapter extends BaseAdapter {

    /**
     * Package-private so FollowClickListener can reach the hosting activity through it.
     */
    Context context;
    private List<UserProfile> items;
    /**
     * Reassigned on every getView call; it only holds the holder of the row being bound at that
     * moment.
     */
    private FollowListViewHolder holder = null;

    private int followingColor;
    private int notFollowingColor;

    /**
     * Scratch copy of the current row's follow state, overwritten on each bind.
     */
    private boolean followed;

    /**
     * Keyed by user id. getView, toggleFollow and FollowClickListener all unbox the stored value,
     * so each shown user id needs an entry before its row is bound or clicked.
     */
    HashMap<Long, Boolean> followStates = new HashMap<Long, Boolean>();

    private ImageLoader imageLoader;
    private DisplayOptions imageOptions;

    public FollowListAdapter(Context context, List<UserProfile> items) {

        this.context = context;
        this.items = items;

        // Resolved once: color_huise_two marks followed rows and color_huise marks the rest.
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

        if (null == convertView) {

            holder = new FollowListViewHolder(this);

            // Inflated with a null parent, so the row root's XML layout parameters are not
            // applied.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_follow, null);

            holder.icon = (RoundImageView) convertView.findViewById(R.id.i_f_icon);
            holder.certification = (ImageView) convertView.findViewById(R.id.i_f_certification);//认证图标
            holder.nameView = (TextView) convertView.findViewById(R.id.i_f_name);
            holder.remarkView = (TextView) convertView.findViewById(R.id.i_f_remark);
            holder.followLayout = (LinearLayout) convertView.findViewById(R.id.i_f_gz_layout);
            holder.followButton = (TextView) convertView.findViewById(R.id.i_f_gz_btn);
            holder.followIcon = (ImageView) convertView.findViewById(R.id.i_f_gz_ic);
            holder.sexIcon = (ImageView) convertView.findViewById(R.id.i_f_set_all);
            holder.gradeImage = (ImageView) convertView.findViewById(R.id.i_f_grade_img);
            holder.gradeText = (TextView) convertView.findViewById(R.id.i_f_grade_tv);

            // Storing the holder as the tag lets recycled rows skip the findViewById lookups.
            convertView.setTag(holder);

        } else {

            holder = (FollowListViewHolder) convertView.getTag();
        }

        UserProfile item = items.get(position);

        holder.nameView.setText(item.getName());
        // When ValidateUtil reports the description empty, the remark_mr string is shown instead.
        if (!ValidateUtil.isAnyEmpty(item.getDesc())) {
            holder.remarkView.setText(item.getDesc());
        } else {
            holder.remarkView.setText(context.getString(R.string.remark_mr));
        }

        GradeBadgeHelper.setGradeBadge(holder.gradeImage, holder.gradeText, item.getLv());

        ImageLoaderUtil.displayImageWithTag(imageLoader, item.getAvatar(), holder.icon, imageOptions);

        // getSex 1 selects person_sex_m; every other value selects person_sex_w.
        if (item.getSex() == 1) {
            holder.sexIcon.setImageResource(R.drawable.person_sex_m);
        } else {
            holder.sexIcon.setImageResource(R.drawable.person_sex_w);
        }

        //TODO 认证图标

        followed = followStates.get(item.getUserId());

        // followed was just unboxed from followStates for this user. Both branches reset the icon,
        // the text and the colour, so a recycled row never keeps the previous user's look.
        if (followed) {

            holder.followIcon.setImageResource(R.drawable.main_ygz_ic);
            holder.followButton.setText(context.getString(R.string.wo_follow_ygz));
            holder.followButton.setTextColor(followingColor);

        } else {

            holder.followIcon.setImageResource(R.drawable.main_gz_ic);
            holder.followButton.setText(context.getString(R.string.wo_follow_gz));
            holder.followButton.setTextColor(notFollowingColor);
        }

        // A new listener on each bind holds the item shown now, so clicks on recycled rows act on
        // the right user.
        holder.followLayout.setOnClickListener(new FollowClickListener(this, item));

        return convertView;
    }

    /**
     * Flips the stored value, so true becomes false and false becomes true. The entry must already
     * exist, and the adapter must be notified for the button to redraw.
     */
    public void toggleFollow(Long userId) {
        this.followStates.put(userId, !followStates.get(userId));
    }

    /**
     * Replaces the list reference and marks each new user id as followed. Duplicate ids share one
     * entry, and entries for users no longer in the list stay in the map.
     */
    public void updateItems(List<UserProfile> newItems) {

        this.items = null;
        this.items = newItems;

        for (UserProfile userInfo : newItems) {
            followStates.put(userInfo.getUserId(), true);
        }
    }
}
