/*
 * Handles the photo picker popup, which is dismissed on every click. The camera or the gallery is
 * then opened depending on which option was tapped; any other view does nothing more.
 */
package app.live;

import android.view.View;

import com.torrizo.live.R;
import com.torrizo.live.activity.main.TabMeActivity;

/**
 * @功能描述 : 选择照片弹窗的点击监听类
 */
public class PhotoPickDialogClickListener implements View.OnClickListener {

	final TabMeActivity activity;
	
	public PhotoPickDialogClickListener(TabMeActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(View view) {
		TabMeActivity.getPhotoImageWindow(activity).dismiss();
		switch (view.getId()) {
		case R.id.look_photo: // 拍照
			activity.openCamera();
			break;
		case R.id.local_photo: // 本地
			activity.openGallery();
			break;
		default:
			break;
		}
	}

}
