/*
 * Renders live rooms as tiles with a square cover image, audience count, host nickname and
 * location. Each cover is sized to half the screen width passed to the constructor. The cover
 * image falls back from the room picture to the host avatar to a default drawable. setItems swaps
 * the list without redrawing.
 */
package app.live;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.torrizo.live.R;

import java.util.List;

/**
 * 直播选项卡列表適配器
 *
 */
public class LiveTabAdapter extends BaseAdapter {
	private ImageLoader imageLoader;
	private DisplayOptions displayOptions;
	private LayoutInflater inflater;
	private List<VideoRoomBrief> items;
	private int itemSize;

	/**
	 * @param screenWidth
	 *            屏幕宽度
	 */
	public LiveTabAdapter(Context context, List<VideoRoomBrief> items, int screenWidth) {
		inflater = LayoutInflater.from(context);
		this.items = items;
		// For example, a 1080 px wide screen gives 540 px square covers.
		itemSize = screenWidth / 2;
		imageLoader = ImageLoader.getInstance();
		displayOptions = ImageLoaderUtil.buildDisplayOptions(true, R.drawable.default_live_pic);
	}

	@Override
	public int getCount() {
		// A null list counts as empty rather than failing.
		return items == null ? 0 : items.size();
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
		LiveTabViewHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_tab_live_zx, null);

			holder = new LiveTabViewHolder();

			holder.icon = (ImageView) convertView.findViewById(R.id.i_zx_big_icon);
			holder.count = (TextView) convertView.findViewById(R.id.i_zx_count);
			holder.name = (TextView) convertView.findViewById(R.id.i_zx_name);
			holder.address = (TextView) convertView.findViewById(R.id.i_zx_address);

			convertView.setTag(holder);
		} else {
			holder = (LiveTabViewHolder) convertView.getTag();
		}

		// 当前项对应的直播数据
		FrameLayout.LayoutParams imgparams = (FrameLayout.LayoutParams) holder.icon.getLayoutParams();
		// The cast above requires the icon's parent in item_tab_live_zx to be a FrameLayout.
		// Sizing is reapplied on every bind because rows are recycled.
		imgparams.width = itemSize;
		imgparams.height = itemSize;
		holder.icon.setLayoutParams(imgparams);

		VideoRoomBrief videoRoomBrief = items.get(position);
		if (videoRoomBrief != null) {
			// Cover order: pic1 if non-empty, else the avatar, else the default image set
			// directly.
			if (!ValidateUtil.isAnyEmpty(videoRoomBrief.getPic1())) {
				ImageLoaderUtil.displayImageWithTag(imageLoader, videoRoomBrief.getPic1(), holder.icon, displayOptions);
			} else if (!ValidateUtil.isAnyEmpty(videoRoomBrief.getAvatar())) {
				ImageLoaderUtil.displayImageWithTag(imageLoader, videoRoomBrief.getAvatar(), holder.icon, displayOptions);
			} else {
				holder.icon.setImageResource(R.drawable.default_live_pic);
			}

			// 在线人数
			holder.count.setText(videoRoomBrief.getAudiencesNum() + "人");
			holder.name.setText(videoRoomBrief.getNickname());
			// An empty location shows the fixed placeholder text "火星" instead.
			if (ValidateUtil.isAnyEmpty(videoRoomBrief.getLoca2())) {
				holder.address.setText("火星");
			} else {
				holder.address.setText(videoRoomBrief.getLoca2());
			}

		}

		return convertView;
	}

	public void setItems(List<VideoRoomBrief> items) {
		// Does not notify; call notifyDataSetChanged afterwards to refresh the grid.
		this.items = null;
		this.items = items;
	}
}
