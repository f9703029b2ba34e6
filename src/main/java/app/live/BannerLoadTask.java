/*
 * Fetches banner data over HTTP on whatever thread runs it and parses the JSON reply. It then
 * rebuilds the activity's shared banner list from that reply and persists the list. Finally it
 * sends message 309 so TabLiveHandler builds the dots, pager and auto-scroll on its own thread.
 * Nothing is requested when the activity's banner request sign is empty.
 */
package app.live;

import com.torrizo.live.activity.main.TabLiveActivity;
import com.torrizo.live.db.BannerDao;
import com.torrizo.live.dto.BannerDTO;
import com.torrizo.live.paramater.BannerImgRes;
import com.torrizo.live.paramater.BannerRes;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class BannerLoadTask implements Runnable {
	
	final TabLiveActivity activity;

	public BannerLoadTask(TabLiveActivity activity) {
		this.activity = activity;
	}

	//加载广告页面
	@Override
	public void run() {
		if(!ValidateUtil.isAnyEmpty(new String[]{TabLiveActivity.getBannerRequestSign(activity)})) {
			List<NameValuePair> parms = new ArrayList<NameValuePair>();
			parms.add(new BasicNameValuePair("param",TabLiveActivity.getBannerRequestSign(activity)));
			String bannerStr = "";
			try {
				// A failed request is only logged. bannerStr then stays empty, and the empty check
				// below skips all later work.
				bannerStr = new HttpHelper().getWithParams(HttpHelper.tipsUrl, parms);
			} catch (Exception e) {
				e.printStackTrace();
			}
			System.out.println("-------------------广告栏----------" + bannerStr);
			
			if(!ValidateUtil.isAnyEmpty(new String[]{bannerStr})) {
				BannerImgRes bannerImgBean = GsonUtil.fromJson(bannerStr, BannerImgRes.class);
				
				String ret = bannerImgBean.getRet();
				// Only a ret of "1" counts as success. The banner count is set from the data size
				// before the list is touched, and TabLiveHandler later uses that count to build
				// the dots.
				if(!ValidateUtil.isAnyEmpty(new String[]{ret}) && ret.equals("1")) {
					TabLiveActivity.setBannerCount(activity, bannerImgBean.getData().size());
					
					if(TabLiveActivity.getBannerCount(activity) >= 1) {
						// The old list is cleared only when the reply has at least one banner, so
						// an empty reply keeps the previous banners in place.
						TabLiveActivity.getBannerList(activity).clear();
						for(int i=0; i< TabLiveActivity.getBannerCount(activity); i++){
							
							BannerRes recommendDto = bannerImgBean.getData().get(i);
							
							BannerDTO bannerDTO = new BannerDTO();
							BannerMapper.copyBannerFields(bannerDTO, recommendDto);
							
							TabLiveActivity.getBannerList(activity).add(bannerDTO);
							//保存广告列表
							BannerDao.saveBannerList(TabLiveActivity.getBannerList(activity));
						}
						if(!ValidateUtil.isEmpty(TabLiveActivity.getBannerList(activity))){
							TabLiveActivity.getHandler(activity).sendEmptyMessage(309);
						}
					}
				}
			}
		}
		
	}
	

}
