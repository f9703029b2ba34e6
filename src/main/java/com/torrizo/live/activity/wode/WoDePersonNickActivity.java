/*
 * Edits either the nickname or the profile description, chosen by the "flag" intent extra: "name"
 * selects the nickname, and any other value or none selects the description. The field is
 * prefilled from the shared MyApplication.userDTO, which is first loaded from UserDao if it is
 * null. Confirming sends a request through MessageQueueManager and shows a loading dialog. The
 * reply comes back on the main thread through EventBus as a ResponseHolder; on success the
 * in-memory user and its database row are updated, a ShareInfo event is posted and the screen
 * closes. Subscribing in onCreate and unsubscribing in onDestroy keeps reply handling tied to this
 * screen's lifetime.
 */
package com.torrizo.live.activity.wode;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.torrizo.live.R;
import com.torrizo.live.activity.base.BaseActivity;
import com.torrizo.live.activity.base.MyApplication;
import com.torrizo.live.db.UserDao;

import app.live.DescResponse;
import app.live.DescUpdateRequest;
import de.greenrobot.event.EventBus;
import app.live.MessageQueueManager;
import app.live.NickNameProfileResponse;
import app.live.ProfileUpdateRequest;
import app.live.ProtocolRegistry;
import app.live.ResponseHolder;
import app.live.ShareInfo;
import app.live.MaxWidthWatcher;
import app.live.ToastUtil;
import app.live.ValidateUtil;

/***
 * 昵称简介
 */
public class WoDePersonNickActivity extends BaseActivity implements View.OnClickListener{
	private TextView nickLabel;
	private EditText nickInput;
	private Dialog progressDialog;
	private String flag;
	/**
	 * Text shown when the screen opened, used to detect an unchanged submit; stays null when no
	 * user could be loaded.
	 */
	private String originalText;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_wode_person_nick);
		flag=this.getIntent().getStringExtra("flag");
		// Registration happens before messages 11002 and 11004 are created later on this screen.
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
		nickLabel=(TextView) findViewById(R.id.set_nc_label);
		nickInput=(EditText) findViewById(R.id.set_nc_name);
	}
	
	@Override
	protected void initData() {
		rightTextView.setText(getString(R.string.btn_sure));
		subtitleView.setText(getString(R.string.btn_cannel));
		if("name".equals(flag)){
			// MaxWidthWatcher limits the nickname with a value of 20, while the description branch
			// below uses 60.
			nickInput.addTextChangedListener(new MaxWidthWatcher(20, nickInput));
			nickInput.setHint(getString(R.string.person_nick_hink));
			nickLabel.setText(getString(R.string.person_nick));
			titleView.setText(getString(R.string.person_nick));
			if(MyApplication.userDTO!=null){
				originalText=MyApplication.userDTO.getNickName();
				nickInput.setText(originalText);
				int size=nickInput.getText().toString().length();
				// Places the cursor after the prefilled text, e.g. at index 5 for a five-character
				// nickname.
				nickInput.setSelection(size);
			}
		}else{
			nickInput.addTextChangedListener(new MaxWidthWatcher(60, nickInput));
			nickInput.setHint(getString(R.string.person_remark_hink));
			nickLabel.setText(getString(R.string.person_remark));
			titleView.setText(getString(R.string.person_remark));
			if(MyApplication.userDTO!=null){
				originalText=MyApplication.userDTO.getDesc();
				nickInput.setText(originalText);
				int size=nickInput.getText().toString().length();
				nickInput.setSelection(size);
			}
		}
	}
	
	/***修改昵称*/
	public void sendUserInfo(String nick){
		ProfileUpdateRequest request = (ProfileUpdateRequest) ProtocolRegistry.createRequest(11002);
		request.setNickName(nick);
		if(MyApplication.userDTO!=null){
			request.setSex(MyApplication.userDTO.getSex());
			request.setBirthday(MyApplication.userDTO.getBirthday());
			request.setLocation1(MyApplication.userDTO.getLocation_1());
			request.setLocation2(MyApplication.userDTO.getLocation_2());
		}
		MessageQueueManager.getInstance().addRequest(request);
	}
	/***修改备注*/
	public void sendRemark(String nick){
		// Message 11004 carries the description text alone, with no other profile fields.
		DescUpdateRequest request = (DescUpdateRequest) ProtocolRegistry.createRequest(11004);
		request.setDesc(nick);
		MessageQueueManager.getInstance().addRequest(request);
	}
	
	/**
	 * Both kinds of reply are handled here, picked by message id rather than by flag; the value
	 * saved locally is read from the input field when the reply arrives, not taken from the
	 * request that was sent.
	 */
	public void onEventMainThread(ResponseHolder responseHolder) {
		if(11002==responseHolder.getResponse().getMsgId()){
			NickNameProfileResponse response=(NickNameProfileResponse) responseHolder.getResponse();
			System.out.println("--------------------更新昵称---------"+response.toString());
			if(progressDialog!=null&&progressDialog.isShowing())progressDialog.dismiss();
			// Result 1 is success; 0, 2, 3 and 4 each show their own message, and any other value
			// shows a generic one with a 2000 duration.
			if(response.getResult()==0){
				ToastUtil.showToast(this, "修改异常");
			}else if(response.getResult()==1){
				if(MyApplication.userDTO!=null){
					MyApplication.userDTO.setNickName(nickInput.getText().toString());
					// Field code 0 is used for the nickname, while the description path below uses
					// 3.
					UserDao.updateUserByParam(0, MyApplication.userDTO.getNickName(), MyApplication.userDTO.getUserId());
				}
				EventBus.getDefault().post(new ShareInfo("name", nickInput.getText().toString(), "", null));
				finish();
			}else if(response.getResult()==2){
				ToastUtil.showToast(this,"长度不合法");
			}else if(response.getResult()==3){
				ToastUtil.showToast(this, "昵称不能重名");
			}else if(response.getResult()==4){
				ToastUtil.showToast(this, "不能纯数字");
			}else{
				Toast.makeText(this, "该昵称不合法或已存在，请修改", 2000).show();
			}
		}else if(11004==responseHolder.getResponse().getMsgId()){
			System.out.println("--------------------更新备注---------");
			DescResponse response=(DescResponse) responseHolder.getResponse();
			if(progressDialog!=null&&progressDialog.isShowing())progressDialog.dismiss();
			// Any non-null description reply counts as success; no result code is checked.
			if(response!=null){
				if(MyApplication.userDTO!=null){
					MyApplication.userDTO.setDesc(nickInput.getText().toString());
					UserDao.updateUserByParam(3, MyApplication.userDTO.getDesc(), MyApplication.userDTO.getUserId());
				}
				EventBus.getDefault().post(new ShareInfo("remark", "", nickInput.getText().toString(), null));
				finish();
			}
		}
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.title_btn_left_layout:
			finish();
			break;
		case R.id.title_btn_right_layout:
			// An empty nickname is refused, but an empty description is still submitted, which
			// clears the stored description.
			if (ValidateUtil.isAnyEmpty(new String[]{nickInput.getText().toString()})) {
				if("name".equals(flag)){
					ToastUtil.showToast(this, "请输入昵称");
					return;
				}else{
					postLoginUpdate();
					sendRemark(nickInput.getText().toString());
					progressDialog =ToastUtil.createLoadingDialog(this,"正在提交").build();
					// Dismissal is scheduled with a 3000 delay, so the dialog also closes if no
					// reply arrives; a reply closes it sooner.
					ToastUtil.dismissDelayed(progressDialog, 3000);
				}
			}else if(!ValidateUtil.isAnyEmpty(new String[]{originalText})&&originalText.equals(nickInput.getText().toString())){
				ToastUtil.showToast(this, "亲，没有修改哦");
			} else {
				postLoginUpdate();
				if("name".equals(flag))sendUserInfo(nickInput.getText().toString());
				else sendRemark(nickInput.getText().toString());
				progressDialog =ToastUtil.createLoadingDialog(this,"正在提交").build();
				ToastUtil.dismissDelayed(progressDialog, 3000);
			}
			break;
		}
	}
	
	/***关闭键盘*/
	public void postLoginUpdate(){
		// Hides the soft keyboard from the focused view's window before the request goes out.
		InputMethodManager manager=(InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		manager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),InputMethodManager.HIDE_NOT_ALWAYS);
	}
}
