/*
 * Shows a share sheet with QQ, Qzone, WeChat, WeChat friends and Weibo rows plus cancel, all
 * handled by this class's onClick. Each click first dismisses the popup, then calls ShareHelper
 * for the chosen target with a link built from isShareLiving and userId, together with liveName.
 * QQ and Qzone report back through qZoneShareListener. The frame view is stored at construction
 * but only made visible, and given ShareFrameClickListener, by setBgViewVisible; the static
 * accessors let listener classes reach the frame view and the activity.
 */
package com.torrizo.live.view.window;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.tencent.tauth.IUiListener;
import com.torrizo.live.R;
import com.torrizo.live.activity.base.MyApplication;

import app.live.QZoneShareListener;
import app.live.ShareDismissListener;
import app.live.ShareFrameClickListener;
import app.live.ShareHelper;

@SuppressWarnings("deprecation")
public class UserDetailShareWindow extends PopupWindow implements View.OnClickListener{
	private LinearLayout qq; //qq
	private LinearLayout qqZone; //qqzone
	private LinearLayout wx; //weixin
	private LinearLayout wxZone; //wxzone
	private LinearLayout xl; //xinlang
	private TextView cannel;
	private View mMenuView;
	private Activity context;
	private String headUrl; //头像或者背景墙
	private long userId;
	private boolean isShareLiving;
	private String liveName;
	private String bgUrl;
	private String thumbImage;
	/**
	 * Created with this window when the object is built and shared by the QQ and Qzone calls.
	 */
	IUiListener qZoneShareListener = new QZoneShareListener(this);
	private View frameView;

	//供外部监听器访问
	public static View getFrameView(UserDetailShareWindow window) {
		return window.frameView;
	}

	public static Activity getActivity(UserDetailShareWindow window) {
		return window.context;
	}

	@SuppressWarnings("deprecation")
	@SuppressLint("InflateParams")
	public UserDetailShareWindow(Activity context, View frameView, boolean isShareLiving, String headUrl, String liveName, String thumbImage) {
		super(context);
		// headUrl and thumbImage are both image sources: the QQ targets use thumbImage when it is
		// non-empty and headUrl otherwise, and the WeChat targets use headUrl in every case.
		this.headUrl = headUrl;
		this.isShareLiving = isShareLiving;
		this.context = context;
		this.liveName = liveName;
		this.thumbImage = thumbImage;
		this.frameView = frameView;
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		mMenuView = inflater.inflate(R.layout.win_tanchu_share, null);
		qq = (LinearLayout) mMenuView.findViewById(R.id.onClickQQ);
		qqZone = (LinearLayout) mMenuView.findViewById(R.id.onClickQQZone);
		wx = (LinearLayout) mMenuView.findViewById(R.id.onClickWx);
		wxZone = (LinearLayout) mMenuView.findViewById(R.id.onClickWXZone);
		xl = (LinearLayout) mMenuView.findViewById(R.id.onClickXL);
		cannel = (TextView) mMenuView.findViewById(R.id.cannel_photo);

		
		//添加button监听
		qq.setOnClickListener(this);
		qqZone.setOnClickListener(this);
		wx.setOnClickListener(this);
		wxZone.setOnClickListener(this);
		xl.setOnClickListener(this);
		cannel.setOnClickListener(this);
		// 设置弹出窗体的View
		this.setContentView(mMenuView);
		this.setWidth(LayoutParams.MATCH_PARENT);
		this.setHeight(LayoutParams.WRAP_CONTENT);
		this.setOutsideTouchable(false);
		this.setFocusable(false);
		this.setAnimationStyle(R.style.downToUp_anim);
		// 实例化一个透明的ColorDrawable
		ColorDrawable dw = new ColorDrawable(0x00000000);
		// 设置弹出窗体的背景
		this.setBackgroundDrawable(dw);
		//关闭监听
		this.setOnDismissListener(new ShareDismissListener(this));
		
	}


	@Override
	public void onClick(View v) {
		// Dismissed before the target is called, so the sheet closes whichever row was tapped,
		// cancel included.
		dismiss();
		switch (v.getId()) {
		case R.id.onClickQQ:
			// setUserID must run before a tap, otherwise the link carries userId 0. A null or
			// empty thumbImage makes TextUtils.isEmpty true, so headUrl is sent instead.
			new ShareHelper().shareToQQ(context,
					MyApplication.mTencent, qZoneShareListener,
					ShareHelper.buildShareUrl(isShareLiving,
							String.valueOf(userId)),
					TextUtils.isEmpty(thumbImage) ? headUrl : thumbImage,
					liveName);
			break;
		case R.id.onClickQQZone:
			new ShareHelper().shareToQzone(
					context,
					MyApplication.mTencent,
					qZoneShareListener,
					ShareHelper.buildShareUrl(isShareLiving,
							String.valueOf(userId)),
					TextUtils.isEmpty(thumbImage) ? headUrl : thumbImage,
					liveName);
			break;
		case R.id.onClickWx:
			new ShareHelper().shareToWeChat(
					context,
					MyApplication.api,
					ShareHelper.buildShareUrl(isShareLiving,
							String.valueOf(userId)), headUrl,
					liveName);
			break;
		case R.id.onClickWXZone:
			new ShareHelper().shareToWeChatFriends(
					context,
					MyApplication.api,
					ShareHelper.buildShareUrl(isShareLiving,
							String.valueOf(userId)), headUrl,
					liveName);
			break;
		case R.id.onClickXL:
			// Weibo gets the link and liveName but no image.
			new ShareHelper().shareToWeibo(context,
					ShareHelper.buildShareUrl(isShareLiving,
							String.valueOf(userId)),
					MyApplication.mWeiboShareAPI, liveName);
			break;
		case R.id.cannel_photo:
			dismiss();
			break;
		default:
			break;
		}
	}

	//设置用户ID
	public void setUserID(long userId) {
		// Feeds buildShareUrl in every share case.
		this.userId = userId;
	}
	
	//背景图片
	public void setBGimg(String bgUrl) {
		this.bgUrl = bgUrl;
	}
	
	public void setBgViewVisible(View frameView) {
		// Replaces the stored frame view, shows it and binds its taps to ShareFrameClickListener
		// for this window.
		this.frameView = frameView;
		this.frameView.setVisibility(View.VISIBLE);
		this.frameView.setOnClickListener(new ShareFrameClickListener(this));
	}

	public void setThumbImage(String thumbImage) {
		this.thumbImage = thumbImage;
		
	}
}
