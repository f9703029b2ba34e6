/*
 * Shows a full-height popup with an avatar image, two option texts and a cancel row, whose clicks
 * all go to the caller's listener. The avatar is filled either from a bitmap through setImage or
 * from the logged-in user's avatar URL through userImage, which uses the shared ImageLoader and
 * the display options built here from default_phone_icon. On dismiss PhotoImageDismissListener
 * gets the window; no frame view is involved.
 */
package com.torrizo.live.view.window;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.torrizo.live.R;
import com.torrizo.live.activity.base.MyApplication;

import app.live.DisplayOptions;
import app.live.ImageLoader;
import app.live.ImageLoaderUtil;
import app.live.PhotoImageDismissListener;

public class PhotoImageWindow extends PopupWindow{
	private TextView lookPhoto; //查看本地头像
	private TextView localPhoto; //本地照片
	private LinearLayout cannelPhoto; //取消
	private ImageView icon; //头像
	private View mMenuView;
	public ImageLoader imageLoader;
	public DisplayOptions options; //图片Options
	private Context context;
	@SuppressWarnings("deprecation")
	@SuppressLint("InflateParams")
	public PhotoImageWindow(Context context, final View.OnClickListener listener) {
		super(context);
		this.context = context;
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		mMenuView = inflater.inflate(R.layout.win_tanchu_photo_image, null);
		icon = (ImageView) mMenuView.findViewById(R.id.wode_user_image);
		lookPhoto = (TextView) mMenuView.findViewById(R.id.look_photo);
		localPhoto = (TextView) mMenuView.findViewById(R.id.local_photo);
		cannelPhoto = (LinearLayout) mMenuView.findViewById(R.id.cancel);

		
		//添加button监听
		lookPhoto.setOnClickListener(listener);
		localPhoto.setOnClickListener(listener);
		cannelPhoto.setOnClickListener(listener);
		//设置图片
		imageLoader = ImageLoader.getInstance();
		// 图片显示选项
		options = ImageLoaderUtil.buildDisplayOptions(true, R.drawable.default_phone_icon);
		// 设置弹出窗体的View
		this.setContentView(mMenuView);
		// 设置弹出窗体的宽
		this.setWidth(LayoutParams.MATCH_PARENT);
		// 设置弹出窗体的高 
		this.setHeight(LayoutParams.MATCH_PARENT);
		// 设置弹出窗体的触摸与焦点
		this.setOutsideTouchable(false);
		// Not focusable, so input focus stays with the activity behind the popup.
		this.setFocusable(false);
		// 设置弹出窗体动画效果
		this.setAnimationStyle(R.style.downToUp_anim);
		// 实例化一个透明的ColorDrawable
		ColorDrawable dw = new ColorDrawable(0x00000000);
		// 设置弹出窗体的背景
		this.setBackgroundDrawable(dw);
		//关闭监听
		this.setOnDismissListener(new PhotoImageDismissListener(this));
	}
	
	//设置用户头像
	public void setImage(Bitmap bitmap) {
		// Sets the bitmap directly, replacing whatever the view held, such as an image shown by
		// userImage.
		icon.setImageBitmap(bitmap);
	}
	//设置用户头像
	public void userImage() {
		// Reads MyApplication.userDTO at call time, so it shows the avatar of whoever is logged in
		// then; imageLoader and options come from the constructor.
		ImageLoaderUtil.displayImageWithTag(imageLoader, MyApplication.userDTO.getAvatar(), icon, options);
	}
}
