package app.live;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * 直播tab项组件集合
 */
class LiveTabViewHolder {
	/**
	 * 封面图片
	 */
	ImageView icon;
	/**
	 * 在线人数
	 */
	TextView count;
	/**
	 * 昵称
	 */
	TextView name;
	/**
	 * 地址
	 */
	TextView address;
}
