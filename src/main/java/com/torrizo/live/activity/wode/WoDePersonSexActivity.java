/*
 * Lets the user pick man or woman and submits the choice as a full profile update. The current
 * value is read from the shared MyApplication.userDTO, loaded from UserDao if it is null, into the
 * sex field. The two click handlers change that field, and the submit request sends it. The reply
 * arrives on the main thread through EventBus; on success the in-memory user, its database row and
 * a ShareInfo event are updated, and the screen closes.
 */
package com.torrizo.live.activity.wode;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torrizo.live.R;
import com.torrizo.live.activity.base.BaseActivity;
import com.torrizo.live.activity.base.MyApplication;
import com.torrizo.live.db.UserDao;

import de.greenrobot.event.EventBus;
import app.live.MessageQueueManager;
import app.live.NickNameProfileResponse;
import app.live.ProfileUpdateRequest;
import app.live.ProtocolRegistry;
import app.live.ResponseHolder;
import app.live.ShareInfo;
import app.live.ToastUtil;

/***
 * 性别设置
 */
public class WoDePersonSexActivity extends BaseActivity implements View.OnClickListener{
	private ImageView manImage;
	private ImageView womanImage;
	/**
	 * 1 after onClickMan and 2 after onClickWomen; 0 when the stored value is 0 or no user is
	 * loaded.
	 */
	private short sex;
	private Dialog progressDialog;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_wode_person_sex);
		ProtocolRegistry.registerProfileEditSet();
		EventBus.getDefault().register(this);
		if(MyApplication.userDTO==null)MyApplication.userDTO=UserDao.findUserDTOById(prefsUtil.getUserId());
		initViews();
		initData();
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
		if(progressDialog!=null&&progressDialog.isShowing())progressDialog.dismiss();
	}
	
	@Override
	protected void initViews() {
		contentLayout = (LinearLayout) super.findViewById(R.id.title_btn_right_layout);
		contentLayout.setVisibility(View.VISIBLE);
		subtitleView = (TextView) super.findViewById(R.id.title_btn_left);
		subtitleView.setBackgroundResource(0);
		titleView = (TextView) super.findViewById(R.id.title_btn_center);
		rightTextView = (TextView) super.findViewById(R.id.title_btn_right);
		manImage=(ImageView) findViewById(R.id.sex_m);
		womanImage=(ImageView) findViewById(R.id.sex_w);
	}
	
	@Override
	protected void initData() {
		titleView.setText(getString(R.string.person_sex));
		rightTextView.setText(getString(R.string.btn_sure));
		subtitleView.setText(getString(R.string.btn_cannel));
		if(MyApplication.userDTO!=null){
			// A stored 0 shows neither mark and 1 shows the man mark; every other value is treated
			// as woman and becomes 2.
			if(MyApplication.userDTO.getSex()==0){
				manImage.setVisibility(View.GONE);
				womanImage.setVisibility(View.GONE);
				sex=0;
			}else if(MyApplication.userDTO.getSex()==1){
				manImage.setVisibility(View.VISIBLE);
				womanImage.setVisibility(View.GONE);
				sex=1;
			}else{
				manImage.setVisibility(View.GONE);
				womanImage.setVisibility(View.VISIBLE);
				sex=2;
			}
		}
	}
	
	/***提交性别修改*/
	public void postLoginUpdate(){
		// This is the same message 11002 the nickname screen uses, so nickname, birthday and
		// locations are copied from userDTO to resend them unchanged.
		ProfileUpdateRequest request = (ProfileUpdateRequest) ProtocolRegistry.createRequest(11002);
		request.setSex(sex);
		if(MyApplication.userDTO!=null){
			request.setNickName(MyApplication.userDTO.getNickName());
			request.setBirthday(MyApplication.userDTO.getBirthday());
			request.setLocation1(MyApplication.userDTO.getLocation_1());
			request.setLocation2(MyApplication.userDTO.getLocation_2());
		}
		MessageQueueManager.getInstance().addRequest(request);
	}
	
	public void onEventMainThread(ResponseHolder responseHolder) {
		if(11002==responseHolder.getResponse().getMsgId()){
			System.out.println("--------------------更新性别---------");
			if(progressDialog!=null&&progressDialog.isShowing())progressDialog.dismiss();
			NickNameProfileResponse response=(NickNameProfileResponse) responseHolder.getResponse();
			// Only result 1 counts as success; any other value shows a single failure message.
			if(response.getResult()==1){
				if(MyApplication.userDTO!=null){
					MyApplication.userDTO.setSex(sex);
					// Field code 1 is stored with the sex as a string, e.g. "2" for woman.
					UserDao.updateUserByParam(1, MyApplication.userDTO.getSex()+"", MyApplication.userDTO.getUserId());
				}
				EventBus.getDefault().post(new ShareInfo("sex", sex));
				finish();
			}else{
				ToastUtil.showToast(this, "修改失败");
			}
		}
	}
	
	public void onClickMan(View view) {
		manImage.setVisibility(View.VISIBLE);
		womanImage.setVisibility(View.GONE);
		sex=1;
	}
	
	public void onClickWomen(View view) {
		womanImage.setVisibility(View.VISIBLE);
		manImage.setVisibility(View.GONE);
		sex=2;
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.title_btn_left_layout:
			finish();
			break;
		case R.id.title_btn_right_layout:
			// Submits the current selection even if it is unchanged or still 0.
			postLoginUpdate();
			progressDialog =ToastUtil.createLoadingDialog(this,"正在提交").build();
			ToastUtil.dismissDelayed(progressDialog, 3000);
			break;
		}
	}

}
