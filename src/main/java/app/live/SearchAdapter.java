/*
 * Renders user search results with avatar, grade badge, nickname, fan count, description, sex icon
 * and a follow area that reflects the follow relation. The follow area is hidden on the signed-in
 * user's own row. It is wired to SearchFollowClickListener, which receives the adapter, user and
 * position. setItems swaps the list, and a refresh must follow.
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
import com.torrizo.live.activity.base.MyApplication;
import com.torrizo.live.view.RoundImageView;

import java.util.List;

/**
 * 搜索结果列表适配器
 *
 */
public class SearchAdapter extends BaseAdapter {
	Context context;
	private LayoutInflater inflater;
	private List<UserInfo3> items;

	private int colorGray;
	private int colorLightGray;
	private ImageLoader imageLoader;
	private DisplayOptions displayOptions;

	public SearchAdapter(Context context, List<UserInfo3> items) {
		this.context = context;
		this.inflater = LayoutInflater.from(context);
		this.items = items;
		// Light gray marks an already-followed button, and gray marks the follow prompt.
		colorLightGray = context.getResources().getColor(R.color.color_huise_two);
		colorGray = context.getResources().getColor(R.color.color_huise);

		imageLoader = ImageLoader.getInstance();
		displayOptions = ImageLoaderUtil.buildDisplayOptions(true, R.drawable.default_phone_icon);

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
	public long getItemId(int id) {
		return id;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		SearchViewHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_search, null);

			holder = new SearchViewHolder();

			holder.icon = (RoundImageView) convertView.findViewById(R.id.i_s_icon);
			holder.name = (TextView) convertView.findViewById(R.id.i_s_name);
			holder.count = (TextView) convertView.findViewById(R.id.i_s_count);
			holder.layout = (LinearLayout) convertView.findViewById(R.id.i_s_layout);
			holder.followBtn = (TextView) convertView.findViewById(R.id.i_s_btn);
			holder.followIcon = (ImageView) convertView.findViewById(R.id.i_s_ic);
			holder.gradeIcon = (ImageView) convertView.findViewById(R.id.i_s_grade_img);
			holder.gradeText = (TextView) convertView.findViewById(R.id.i_s_grade_tv);
			holder.sexIcon = (ImageView) convertView.findViewById(R.id.i_s_set_all);
			holder.remark = (TextView) convertView.findViewById(R.id.i_s_sm);

			convertView.setTag(holder);
		} else {
			holder = (SearchViewHolder) convertView.getTag();
		}

		UserInfo3 info = items.get(position);

		ImageLoaderUtil.displayImageWithTag(imageLoader, info.getAvatar(), holder.icon, displayOptions);
		GradeBadgeHelper.setGradeBadge(holder.gradeIcon, holder.gradeText, info.getLevel());
		holder.name.setText(info.getNickName());
		// Concatenation makes the count a String, so the CharSequence overload of setText is used.
		holder.count.setText(info.getFansNum() + "");
		// Visibility is reset on every bind because the row may be recycled.
		holder.remark.setVisibility(View.VISIBLE);
		// An empty description falls back to the remark_mr string.
		if (!ValidateUtil.isAnyEmpty(info.getDesc())) {
			holder.remark.setText(info.getDesc());
		} else {
			holder.remark.setText(context.getString(R.string.remark_mr));
		}
		// Sex 1 uses person_sex_m; any other value uses person_sex_w.
		if (info.getSex() == 1) {
			holder.sexIcon.setImageResource(R.drawable.person_sex_m);
		} else {
			holder.sexIcon.setImageResource(R.drawable.person_sex_w);
		}

		// Relation 1 or 3 shows the followed state "已关注"; any other value shows "关注".
		if (info.getRelation() == 1 || info.getRelation() == 3) {
			holder.followIcon.setImageResource(R.drawable.main_ygz_ic);
			holder.followBtn.setText("已关注");
			holder.followBtn.setTextColor(colorLightGray);
		} else {
			holder.followIcon.setImageResource(R.drawable.main_gz_ic);
			holder.followBtn.setText("关注");
			holder.followBtn.setTextColor(colorGray);
		}

		// Compared with the signed-in user held in MyApplication.userDTO, so that user's own row
		// has no follow area.
		if (info.getUserId() == MyApplication.userDTO.getUserId()) {
			holder.layout.setVisibility(View.GONE);
		} else {
			holder.layout.setVisibility(View.VISIBLE);
		}

		// A new listener per bind carries the current row's user and position.
		holder.layout.setOnClickListener(new SearchFollowClickListener(this, info, position));

		return convertView;
	}

	public void setItems(List<UserInfo3> items) {
		// Replaces the reference only; call notifyDataSetChanged afterwards.
		this.items = null;
		this.items = items;
	}

}
