/*
 * Click handler attached to each banner image that opens the banner's op_msg value as a URL in
 * WebViewActivity, with the app name as the page title.
 */
package app.live;

import android.content.Intent;
import android.view.View;

import com.torrizo.live.R;
import com.torrizo.live.activity.setting.WebViewActivity;
import com.torrizo.live.dto.BannerDTO;

class BannerClickListener implements View.OnClickListener{
	
	final BannerDTO bannerDTO;
	final BannerPagerAdapter adapter;
	
	BannerClickListener(BannerPagerAdapter adapter,BannerDTO bannerDTO){
		this.adapter = adapter;
		this.bannerDTO = bannerDTO;
	}

	@Override
	public void onClick(View view) {
		if(bannerDTO !=null){
			// A null banner or an empty op_msg makes the click do nothing. The context for the
			// intent comes from the owning adapter's activity.
			if(!ValidateUtil.isAnyEmpty(new String[]{bannerDTO.getOp_msg()})){
				Intent intent = new Intent(adapter.activity,WebViewActivity.class);
				intent.putExtra("titleStr", adapter.activity.getString(R.string.app_name));
				intent.putExtra("urlStr", bannerDTO.getOp_msg());
				adapter.activity.startActivity(intent);
			}
		}
	}
}
