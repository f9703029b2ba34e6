/*
 * Displays the current user's level and experience from MyApplication.userDTO and handles taps on
 * the screen's rows. initViews binds the views and makes this activity the click listener of every
 * row. initData then fills the texts and progress bar once, and nothing in this class refreshes
 * them afterwards. onClick acts only on the back row, which closes the screen, and the
 * wo_tx_xq_lin row, which opens WoDeGradeTXActivity.
 */
package com.torrizo.live.activity.wode;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.torrizo.live.R;
import com.torrizo.live.activity.base.BaseActivity;
import com.torrizo.live.activity.base.MyApplication;
import com.torrizo.live.view.window.VoicePhotoWindow;

import app.live.GradeDialogClickListener;

/**
 * 等级主页
 */
public class WoDeGradeActivity extends BaseActivity implements View.OnClickListener {

	private LinearLayout levelLayout;
	private LinearLayout levelTaskLayout;
	private LinearLayout badgeLayout;
	private LinearLayout rankLayout;
	private LinearLayout backLayout;
	
	private LinearLayout withdrawLayout;
	private LinearLayout privilegeLayout;
	
	private TextView levelText;
	private TextView expText;
	private TextView remainExpText;
	private TextView currentLevelText;
	private TextView nextLevelText;
	private TextView upgradeText;
	
	private ProgressBar progressBar;
	private TextView progressText;
	
	private VoicePhotoWindow photoWindow;
	
	private View.OnClickListener clickListener2 = new GradeDialogClickListener(this);
	
	@Override
    protected void onCreate(Bundle savedInstanceState) {
       super.onCreate(savedInstanceState);
       setContentView(R.layout.activity_wode_grade2);
       
       initViews();
       initData();
	}
	
	@Override
	protected void initViews() {
		levelLayout = (LinearLayout) findViewById(R.id.wo_ts_dj_lin);
		levelTaskLayout = (LinearLayout) findViewById(R.id.wo_dj_yt_lin);
		badgeLayout = (LinearLayout) findViewById(R.id.wo_zs_tb_lin);
		rankLayout = (LinearLayout) findViewById(R.id.wo_pm_kq_lin);
		withdrawLayout = (LinearLayout) findViewById(R.id.wo_tx_xq_lin);
		privilegeLayout = (LinearLayout) findViewById(R.id.wo_gd_tq_lin);
		
		progressBar = (ProgressBar) findViewById(R.id.wo_dj_pb);
		progressText = (TextView) findViewById(R.id.wo_dj_pb_tv);
		levelText = (TextView) findViewById(R.id.wo_lv_tv1);
		expText = (TextView) findViewById(R.id.wo_jy_tv);
		remainExpText = (TextView) findViewById(R.id.wo_qjy_tv);
		currentLevelText = (TextView) findViewById(R.id.wo_lv_tv2);
		nextLevelText = (TextView) findViewById(R.id.wo_sjw_tv2);
		upgradeText = (TextView) findViewById(R.id.wo_sjw_tv);
		
		backLayout = (LinearLayout) findViewById(R.id.wo_back_lin);
		
		backLayout.setOnClickListener(this);
		levelLayout.setOnClickListener(this);
		levelTaskLayout.setOnClickListener(this);
		badgeLayout.setOnClickListener(this);
		rankLayout.setOnClickListener(this);
		withdrawLayout.setOnClickListener(this);
		privilegeLayout.setOnClickListener(this);
	}

	@Override
	protected void initData() {
		// Every field depends on userDTO. When it is null, the views keep their layout defaults.
		if (MyApplication.userDTO != null) {
			long currentLevelExp = MyApplication.userDTO.getExpOfCurLv();
			long curentExp = MyApplication.userDTO.getExp();
			
			levelText.setText(getString(R.string.wo_grade_lv) + MyApplication.userDTO.getLv());
			expText.setText(getString(R.string.wo_grade_dq_jy) + curentExp);
			// Remaining experience is getExpOfCurLv minus getExp, e.g. 200 - 50 = 150.
			remainExpText.setText((currentLevelExp - curentExp) + "");
			currentLevelText.setText(getString(R.string.wo_grade_lv) + MyApplication.userDTO.getLv());
			// The next level shown is simply the current level plus one.
			int level = MyApplication.userDTO.getLv() + 1;
			nextLevelText.setText(getString(R.string.wo_grade_lv) + level);
			upgradeText.setText(getString(R.string.wo_grade_jk_sj) + getString(R.string.wo_grade_lv) + level);
			
			// The float cast keeps the ratio from truncating to 0 under integer division. The
			// product is cast to int and then reduced modulo 100, e.g. 50 of 200 gives 25.
			int progress = (int) ((float) curentExp / currentLevelExp * 100) % 100;
			progressBar.setProgress(progress);
			// The same percentage is shown as text with the wo_grade_jy_bfh suffix.
			progressText.setText(progress + getString(R.string.wo_grade_jy_bfh));
		}

	}



	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.wo_back_lin:// 返回
			finish();
			break;
			
		case R.id.wo_tx_xq_lin:
			startActivity(new Intent(this, WoDeGradeTXActivity.class));
			break;	
		}
	}
	
	/**
	 * Static accessor giving other classes the private photoWindow field.
	 */
	public static VoicePhotoWindow getPhotoWindow(WoDeGradeActivity activity) {
		return activity.photoWindow;
	}


}
