/*
 * Runs the live tab's UI updates on the handler's thread, driven by message codes sent from
 * background tasks. Code 309, sent by BannerLoadTask, builds one indicator dot per banner, loads
 * the images, binds the pager adapter and page listener, and starts the auto-scroll scheduler.
 * Code 310, sent by BannerAutoScrollTask, moves the pager to the stored banner index. Code 311
 * clears the login-in-progress flag.
 */
package app.live;

import android.os.Handler;
import android.os.Message;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torrizo.live.R;
import com.torrizo.live.activity.main.TabLiveActivity;

/**
 * @功能描述 : 发现页
 */
public class TabLiveHandler extends Handler {
	
	final TabLiveActivity activity;

	public TabLiveHandler(TabLiveActivity activity){
		super();
		this.activity = activity;
	}
	@Override
	public void handleMessage(Message msg) {
		switch(msg.what) {
		//加载广告
		case 309:
			//初始化小圆点
			LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(20, 20);
			layoutParams.setMargins(10, 0, 10, 0);
			if(TabLiveActivity.getBannerCount(activity) >0){
				// New dots are appended to whatever the dot layout and dot list already hold.
				for(int i=0;i<TabLiveActivity.getBannerCount(activity);i++){
					TextView textView = new TextView(activity);
					//设置背景色	    
					textView.setBackgroundResource(R.drawable.dot_normal);
					//设置尺寸					
					textView.setHeight(8);     
					textView.setWidth(8);
					//设置间距		
					textView.setLayoutParams(layoutParams);
					//添加到线性布局		
					TabLiveActivity.getBannerPointLayout(activity).addView(textView);
					//添加到list里面
					TabLiveActivity.getBannerPoints(activity).add(textView);
				}			
			}
			
			//设置第一个点为亮点            
			TabLiveActivity.getBannerPoints(activity).get(0).setBackgroundResource(R.drawable.dot_focused);
			//加载图片
			TabLiveActivity.loadBannerImages(activity, TabLiveActivity.getBannerCount(activity));		
			//绑定适配器
			TabLiveActivity.getBannerPager(activity).setAdapter(new BannerPagerAdapter(activity));
			//绑定监听器
			TabLiveActivity.getBannerPager(activity).setOnPageChangeListener(new BannerPageChangeListener(activity, null));
			//设置viewpager当前的位置  设置得足够大，这样用户向右滑动的时候是不会到头的
			if(TabLiveActivity.getBannerList(activity).size() > 1) {
				// The pager starts at the banner count times 100, which leaves many pages to the
				// left. For example, 3 banners give a start of 300, and since 300 modulo 3 is 0
				// the first banner still shows first.
				TabLiveActivity.getBannerPager(activity).setCurrentItem(TabLiveActivity.getBannerList(activity).size() * 100);
			}
			
			TabLiveActivity.startBannerSchedulerFor(activity);
			break;
		//自动执行handler
		case 310:
			TabLiveActivity.getBannerPager(activity).setCurrentItem(TabLiveActivity.getBannerIndex(activity));  
			break;
		case 311:
			TabLiveActivity.setLoginInProgress(activity, false);
			break;
		default:
		    break;
		}	
		
	}
	

	

}
