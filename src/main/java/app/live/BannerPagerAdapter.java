/*
 * Supplies banner pages to the ViewPager, reusing one ImageView per banner and cycling through
 * them so that swiping wraps around.
 */
package app.live;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ImageView;

import com.torrizo.live.activity.main.TabLiveActivity;
import com.torrizo.live.dto.BannerDTO;

/**
 * @功能描述 : 发现页banner
 */
public class BannerPagerAdapter extends PagerAdapter {
	
	final TabLiveActivity activity;
	
	BannerPagerAdapter(TabLiveActivity activity) {
		super();
		this.activity = activity;
	}

	/**
	 * 返回要滑动的VIew的个数
	 */
	@Override
	public int getCount() {
		// With zero or one banner the real size is returned, so there is no wrap-around. With two
		// or more the count is Integer.MAX_VALUE, and positions are reduced modulo the image
		// count.
		return TabLiveActivity.getBannerList(activity).size()<=1?TabLiveActivity.getBannerList(activity).size():Integer.MAX_VALUE;
	}
	
	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
	}

	/**
	 * 这个方法用来实例化页卡
	 */
	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		
		ImageView iv = TabLiveActivity.getBannerImages(activity).get(position % TabLiveActivity.getBannerImages(activity).size());	
		// Each ImageView is shared by many virtual positions, so it is first detached from any
		// parent it still has. Adding a view that already has a parent throws.
		ViewParent vp =iv.getParent();
		if (vp!=null){
			ViewGroup parent = (ViewGroup)vp;
			parent.removeView(iv);
		}	
		((ViewPager) container).addView(iv);
		// The click listener is rebuilt on every instantiation, using the banner at the same
		// modulo index as the image.
		final BannerDTO bannerDTO = TabLiveActivity.getBannerList(activity).get(position % TabLiveActivity.getBannerImages(activity).size());
		iv.setOnClickListener(new BannerClickListener(this,bannerDTO));
		return iv;
	}
	
}
