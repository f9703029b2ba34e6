/*
 * Caches the views of one search result row for reuse by SearchAdapter.
 */
package app.live;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torrizo.live.view.RoundImageView;

/**
 * 搜索结果组件集合.
 *
 */
class SearchViewHolder {
	/**
	 * 头像
	 */
	RoundImageView icon;
	/**
	 * 昵称
	 */
	TextView name;
	/**
	 * 粉丝数
	 */
	TextView count;
	/**
	 * Follow area; SearchAdapter hides it on the signed-in user's row.
	 */
	LinearLayout layout;
	ImageView followIcon;
	TextView followBtn;
	ImageView gradeIcon;
	TextView gradeText;
	ImageView sexIcon;
	TextView remark;
}
