/*
 * Shows which level badges the current user has unlocked. onCreate loads the layout, then
 * initViews binds the title and the four badge ImageViews. initData then sets the title and swaps
 * in badge images according to MyApplication.userDTO.getLv(). The only click handled is the title
 * bar's back layout, which closes the screen.
 */
package com.torrizo.live.activity.wode;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.torrizo.live.R;
import com.torrizo.live.activity.base.BaseActivity;
import com.torrizo.live.activity.base.MyApplication;

public class WoDeGradeTXActivity extends BaseActivity implements View.OnClickListener{
	
	private ImageView levelImg10,levelImg30,levelImg50,levelImg100;
	private MyApplication app;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_wode_grade_on_tx);
		app =MyApplication.getInstance();
		initViews();
		initData();
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.title_btn_left_layout:
			finish();
			break;
		default:
			break;
		}
	}

	@Override
	protected void initViews(){
		titleView = (TextView)findViewById(R.id.title_btn_center);
		levelImg10 = (ImageView)findViewById(R.id.wode_grade_img_10);
		levelImg30 = (ImageView)findViewById(R.id.wode_grade_img_30);
		levelImg50 = (ImageView)findViewById(R.id.wode_grade_img_50);
		levelImg100 = (ImageView)findViewById(R.id.wode_grade_img_100);
	}
	
	@Override
	protected void initData() {
		titleView.setText(getString(R.string.wo_grade_tx_kq));
		// The bands are checked from low to high, and each higher band also sets every lower
		// badge. For example, a value of 75 matches the 70–99 band and fills the 50, 30 and 10
		// views. A null userDTO or a value under 10 matches no band, so the layout's default
		// images stay.
		if(MyApplication.userDTO!=null&&MyApplication.userDTO.getLv()>=10&&MyApplication.userDTO.getLv()<40)
		{
			levelImg10.setImageResource(R.drawable.wode_dz_10);
		}
		else if(MyApplication.userDTO!=null&&MyApplication.userDTO.getLv()>=40&&MyApplication.userDTO.getLv()<70)
		{
			levelImg30.setImageResource(R.drawable.wode_zs_40);
			levelImg10.setImageResource(R.drawable.wode_dz_10);
		}
		else if(MyApplication.userDTO!=null&&MyApplication.userDTO.getLv()>=70&&MyApplication.userDTO.getLv()<100)
		{
			levelImg50.setImageResource(R.drawable.wode_kx_jc_70);
			levelImg30.setImageResource(R.drawable.wode_zs_30);
			levelImg10.setImageResource(R.drawable.wode_dz_10);
		}
		else if(MyApplication.userDTO!=null&&MyApplication.userDTO.getLv()>=100)
		{
			levelImg100.setImageResource(R.drawable.wode_mq_mp_100);
			levelImg50.setImageResource(R.drawable.wode_kx_jc_70);
			levelImg30.setImageResource(R.drawable.wode_zs_30);
			levelImg10.setImageResource(R.drawable.wode_dz_10);
		}
	}
}
