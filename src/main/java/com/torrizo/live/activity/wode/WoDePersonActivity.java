/*
 * Edits the user's profile: avatar, cover image, nickname, sex, birthday, city and remark.
 * initData fills the views from MyApplication.userDTO, loading it from UserDao if it is missing,
 * and prefers bitmaps already cached on TabMeActivity. Birthday and city edits go through popup
 * windows whose confirm listeners are expected to call sendUserInfo. sendUserInfo queues request
 * 11002, and its reply is handled in onEventMainThread: it updates the view, userDTO and the local
 * database only when the result is 1. The photo flow runs from the popup through choosePhoto or
 * takePhoto to onActivityResult, which prepares a bitmap and opens CutImageActivity. ShareInfo
 * events then update whichever view their title names.
 */
package com.torrizo.live.activity.wode;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torrizo.live.R;
import com.torrizo.live.activity.base.BaseActivity;
import com.torrizo.live.activity.base.MyApplication;
import com.torrizo.live.activity.main.TabMeActivity;
import com.torrizo.live.db.UserDao;
import com.torrizo.live.view.RoundImageView;
import com.torrizo.live.view.window.BirthdayWindow;
import com.torrizo.live.view.window.CityWindow;
import com.torrizo.live.view.window.PhotoWindow;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

import app.live.AppConstants;
import app.live.BirthdaySureClickListener;
import app.live.CitySureClickListener;
import app.live.DeviceUtil;
import app.live.DisplayOptions;
import de.greenrobot.event.EventBus;
import app.live.BitmapUtil;
import app.live.ImageLoader;
import app.live.ImageLoaderUtil;
import app.live.MessageQueueManager;
import app.live.NickNameProfileResponse;
import app.live.PersonLayoutListener;
import app.live.PersonPhotoClickListener;
import app.live.ProfileUpdateRequest;
import app.live.ProtocolRegistry;
import app.live.ResponseHolder;
import app.live.ShareInfo;
import app.live.ValidateUtil;

/**
 * @Title WoDePersonActivity
 * @Description: 设置个人信息
 */
public class WoDePersonActivity extends BaseActivity implements View.OnClickListener {
	private TextView nameText, sexText, birthdayText, cityText,
			remarkText;
	private RoundImageView iconImage, coverImage;
	private View windowParent;
	private RelativeLayout titleLayout;
	private BirthdayWindow birthdayWindow;
	private CityWindow cityWindow;
	private PhotoWindow photoWindow;
	private MyApplication application;
	/**
	 * These are pending values written through the static setters. They reach userDTO only when
	 * the 11002 reply reports success.
	 */
	private String birthday, province, city;
	/**
	 * Chooses which image the shared photo flow edits. It is set by gotoSetPersonIcon and
	 * gotoSetFMPersonIcon and read in onActivityResult to choose the imgtype extra.
	 */
	private boolean isUserIcon;
	/**
	 * Set from outside through setDialog, and dismissed when the 11002 reply arrives or the
	 * activity is destroyed.
	 */
	private Dialog dialog;
	/**
	 * The camera writes the captured image into this file, and onActivityResult reads it back.
	 */
	private File tempFile = null;
	private int rotation = 0;
	private View.OnClickListener photoListener = new PersonPhotoClickListener(this);
	private View.OnClickListener birthdayListener = new BirthdaySureClickListener(
			this);
	private View.OnClickListener cityListener = new CitySureClickListener(this);
	private DisplayOptions coverOptions;
	/**
	 * Holds 10 for a birthday update or 11 for a city update. It is set by sendUserInfo and read
	 * when the reply arrives. A second request sent before the first reply overwrites it.
	 */
	private int requestType;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_wode_person);

		application = MyApplication.getInstance();
		ProtocolRegistry.registerProfileEditSet();

		// Must be registered before any request is queued, so the 11002 reply and ShareInfo events
		// reach this activity.
		EventBus.getDefault().register(this);
		imageLoader = ImageLoader.getInstance();
		avatarOptions = ImageLoaderUtil.buildDisplayOptions(true,
				R.drawable.default_phone_icon);
		coverOptions = ImageLoaderUtil.buildDisplayOptions(true,
				R.drawable.wode_zb_bj_mr);

		initViews();
		initData();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}
	}

	@Override
	protected void initViews() {
		titleView = (TextView) findViewById(R.id.title_btn_center);
		windowParent = findViewById(R.id.set_pet_view);
		iconImage = (RoundImageView) findViewById(R.id.set_per_icon);
		coverImage = (RoundImageView) findViewById(R.id.set_per_fm_icon_iv);
		nameText = (TextView) findViewById(R.id.set_per_name);
		sexText = (TextView) findViewById(R.id.set_per_sex);
		birthdayText = (TextView) findViewById(R.id.set_per_xz);
		cityText = (TextView) findViewById(R.id.set_per_city);
		remarkText = (TextView) findViewById(R.id.set_per_remark);
		titleLayout = (RelativeLayout) findViewById(R.id.base_title_layout);
		titleLayout.getViewTreeObserver().addOnGlobalLayoutListener(
				new PersonLayoutListener(this));
	}

	@Override
	protected void initData() {
		titleView.setText(getString(R.string.person_title));

		// Falls back to the locally stored profile for the saved user id when the in-memory
		// profile is missing.
		if (MyApplication.userDTO == null) {
			MyApplication.userDTO = UserDao.findUserDTOById(prefsUtil
					.getUserId());
		}

		if (MyApplication.userDTO != null) {

			// An in-memory bitmap cached on TabMeActivity wins over reloading the URL. This
			// activity also fills that cache from ShareInfo events.
			if (TabMeActivity.iconBitmap != null) {
				iconImage.setImageBitmap(TabMeActivity.iconBitmap);
			} else {
				ImageLoaderUtil.displayImageWithTag(imageLoader,
						MyApplication.userDTO.getAvatar(), iconImage, avatarOptions);
			}

			if (TabMeActivity.backgroundBitmap != null) {
				coverImage.setImageBitmap(TabMeActivity.backgroundBitmap);
			} else {
				ImageLoaderUtil.displayImageWithTag(imageLoader,
						MyApplication.userDTO.getBgPic(), coverImage,
						coverOptions);
			}

			nameText.setText(MyApplication.userDTO.getNickName());

			// Only 1 shows the "man" string; 0 and any other value show the "women" string.
			if (MyApplication.userDTO.getSex() == 0) {
				sexText.setText(getString(R.string.person_sex_women));
			} else if (MyApplication.userDTO.getSex() == 1) {
				sexText.setText(getString(R.string.person_sex_man));
			} else {
				sexText.setText(getString(R.string.person_sex_women));
			}

			// The birthday is read as yyyyMMdd: characters 4–5 give the month and the rest give
			// the day. For example, "19900815" becomes getAstro(8, 15). Requiring a length over 6
			// keeps substring(6) non-empty. Integer.valueOf throws if those characters are not
			// digits.
			if (!ValidateUtil
					.isAnyEmpty(new String[] { MyApplication.userDTO
							.getBirthday() })
					&& MyApplication.userDTO.getBirthday().length() > 6) {
				birthdayText
						.setText(BirthdayWindow.getAstro(Integer
								.valueOf(MyApplication.userDTO.getBirthday()
										.substring(4, 6)).intValue(), Integer
								.valueOf(
										MyApplication.userDTO.getBirthday()
												.substring(6)).intValue()));
			}

			// Province and city are joined with no separator. The placeholder is used only when
			// location 1 is empty.
			if (!ValidateUtil.isAnyEmpty(new String[] { MyApplication.userDTO
					.getLocation_1() })) {
				cityText.setText(MyApplication.userDTO.getLocation_1()
						+ MyApplication.userDTO.getLocation_2());
			} else {
				cityText.setText(getString(R.string.person_city));
			}

			if (!ValidateUtil.isAnyEmpty(new String[] { MyApplication.userDTO
					.getDesc() })) {
				remarkText.setText(MyApplication.userDTO.getDesc());
			} else {
				remarkText.setText(getString(R.string.remark_mr));
			}

		}

	}

	public void onEventMainThread(ResponseHolder holder) {

		// The reply's own birthday and location are only printed. The values applied come from the
		// pending fields set before the request.
		if (11002 == holder.getResponse().getMsgId()) {
			NickNameProfileResponse nickNameResponse = (NickNameProfileResponse) holder
					.getResponse();
			if (dialog != null && dialog.isShowing()) {
				dialog.dismiss();
			}

			if (nickNameResponse.getResult() == 1) {
				if (requestType == 10) {
					System.out.println(birthday
							+ "--------------------星座---------"
							+ nickNameResponse.getBirthday());
					if (!ValidateUtil.isAnyEmpty(new String[] { birthday })) {
						birthdayText
								.setText(BirthdayWindow.getAstro(Integer
										.valueOf(birthday.substring(4, 6))
										.intValue(), Integer.valueOf(
										birthday.substring(6)).intValue()));
					}
					MyApplication.userDTO.setBirthday(birthday);
					// The in-memory profile is updated first and then written to the local
					// database, so both match after a successful reply.
					UserDao.updateUserByParam(4,
							MyApplication.userDTO.getBirthday(),
							MyApplication.userDTO.getUserId());
				} else if (requestType == 11) {
					System.out.println(province
							+ city
							+ "--------------------城市---------"
							+ nickNameResponse.getLocation1()
							+ nickNameResponse.getLocation2());
					MyApplication.userDTO.setLocation_1(province);
					MyApplication.userDTO.setLocation_2(city);
					cityText.setText(MyApplication.userDTO.getLocation_1()
							+ MyApplication.userDTO.getLocation_2());
					UserDao.updateCity(MyApplication.userDTO.getLocation_1(),
							MyApplication.userDTO.getLocation_2(),
							MyApplication.userDTO.getUserId());
				}
			}
		}
	}

	/**
	 * Dispatches on the event title. "icon" and "zbbj" carry a new bitmap, "name" the nickname,
	 * "sex" a type code and "remark" its text in the link field.
	 */
	public void onEventMainThread(ShareInfo info) {
		System.out
				.println("---------------------WoDePersonActivity----PersonEvent------------");
		if ("icon".equals(info.getTitle())) {
			if (info.getThumbnail() != null) {
				// A mutable ARGB_8888 copy is cached on TabMeActivity and shown here: the posted
				// bitmap is recycled once the upload succeeds.
				TabMeActivity.iconBitmap = info.getThumbnail().copy(
						Bitmap.Config.ARGB_8888, true);
				iconImage.setImageBitmap(TabMeActivity.iconBitmap);
			}
		} else if ("name".equals(info.getTitle())) {
			nameText.setText(info.getSubtitle());
		} else if ("sex".equals(info.getTitle())) {
			// Here 0 shows person_sex_wz, 1 shows man and any other value shows women.
			if (info.getType() == 0) {
				sexText.setText(getString(R.string.person_sex_wz));
			} else if (info.getType() == 1) {
				sexText.setText(getString(R.string.person_sex_man));
			} else {
				sexText.setText(getString(R.string.person_sex_women));
			}
		} else if ("remark".equals(info.getTitle())) {
			remarkText.setText(info.getLink());
		} else if ("zbbj".equals(info.getTitle())) {
			if (info.getThumbnail() != null) {
				TabMeActivity.backgroundBitmap = info.getThumbnail().copy(
						Bitmap.Config.ARGB_8888, true);
				coverImage.setImageBitmap(TabMeActivity.backgroundBitmap);
			}
		}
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

	public void choosePhoto() {
		// The picker result comes back to onActivityResult with request code typeSecond.
		Intent getImage = new Intent(Intent.ACTION_GET_CONTENT);
		getImage.setType("image/*");
		startActivityForResult(getImage, AppConstants.typeSecond);
	}

	public void takePhoto() { // 照相
		// The image directory is created if needed. temp.png is deleted and recreated so the
		// camera writes into a fresh file.
		File errDir = new File(AppConstants.headImageDir);
		if (!errDir.exists())
			errDir.mkdirs();
		tempFile = new File(AppConstants.headImageDir, "temp.png");
		tempFile.delete();
		if (!tempFile.exists()) {
			try {
				tempFile.createNewFile();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		Intent getImageByCamera = new Intent(
				"android.media.action.IMAGE_CAPTURE");
		// With EXTRA_OUTPUT set, the image goes to tempFile, so onActivityResult reads the file
		// rather than the returned Intent.
		getImageByCamera.putExtra(MediaStore.EXTRA_OUTPUT,
				Uri.fromFile(tempFile));
		startActivityForResult(getImageByCamera, AppConstants.typeFirst);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only the two photo request codes with RESULT_OK are handled; a cancelled pick or capture
		// does nothing.
		if ((requestCode == AppConstants.typeSecond || requestCode == AppConstants.typeFirst)
				&& resultCode == RESULT_OK) {
			Uri modelUri = null;
			// The gallery returns the image Uri in the Intent, while the camera result is read
			// from tempFile.
			if (requestCode == AppConstants.typeSecond) {
				if (data != null)
					modelUri = data.getData();
			} else if (requestCode == AppConstants.typeFirst) {
				if (tempFile != null)
					modelUri = Uri.fromFile(tempFile);
			}
			if (modelUri != null) {
				// modelUri.getPath() is a real file path only for the camera result. For content
				// Uris from the gallery, the rotation is read from the media store.
				rotation = DeviceUtil.getImageRotation(getContentResolver(), modelUri);
				// The screen width stored in preferences is the target width below, so it is
				// measured first if still zero.
				if (prefsUtil.getPhoneWidth() == 0) {
					DeviceUtil.initScreenLayout(this, prefsUtil);
				}
				try {
					Bitmap bitmap = BitmapUtil.loadBitmap(
							getContentResolver(), modelUri, prefsUtil.getPhoneWidth());
					if (bitmap != null) {
						// A bitmap whose width differs from the screen width is rescaled, and the
						// unscaled one is recycled. For example, a 3000-pixel-wide photo on a
						// 1080-pixel screen is scaled to 1080.
						if (bitmap.getWidth() != prefsUtil.getPhoneWidth()) {
							application
									.setCutBefore(BitmapUtil.scaleBitmap(bitmap,
											prefsUtil.getPhoneWidth()));
							bitmap.recycle();
						} else {
							application.setCutBefore(bitmap);
						}
						// Rotation is applied after scaling, so it works on the smaller bitmap
						// stored as cut-before.
						if (rotation != 0) {
							application.setCutBefore(BitmapUtil
									.rotateBitmap(application.getCutBefore(), rotation));
						}
						Intent intent = new Intent(this, CutImageActivity.class);
						// The "zbbj" type matches the ShareInfo title that this activity later
						// treats as the new cover image.
						if (isUserIcon) {
							intent.putExtra("imgtype", "userImg");
						} else {
							intent.putExtra("imgtype", "zbbj");
						}
						intent.putExtra("flag", "1");
						intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						startActivity(intent);

					}
				} catch (FileNotFoundException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}

	// 设置昵称
	public void gotoSetPersonName(View v) {
		Bundle bundle = new Bundle();
		bundle.putString("flag", "name");
		openActivity(WoDePersonNickActivity.class, bundle);
	}

	// 设置性别
	public void gotoSetPersonSex(View v) {
		openActivity(WoDePersonSexActivity.class);
	}

	// 发送个人信息
	public void sendUserInfo(final int flag, String apno, String cm) {
		// 星座 flag10
		// 城市 flag 11
		requestType = flag;
		ProfileUpdateRequest profile = (ProfileUpdateRequest) ProtocolRegistry
				.createRequest(11002);
		if (flag == 10) {
			profile.setBirthday(apno);
			if (MyApplication.userDTO != null) {
				profile.setNickName(MyApplication.userDTO.getNickName());
				profile.setSex(MyApplication.userDTO.getSex());
				profile.setLocation1(MyApplication.userDTO.getLocation_1());
				profile.setLocation2(MyApplication.userDTO.getLocation_2());
			}
		} else {
			profile.setLocation1(apno);
			profile.setLocation2(cm);

			if (MyApplication.userDTO != null) {
				profile.setNickName(MyApplication.userDTO.getNickName());
				profile.setSex(MyApplication.userDTO.getSex());
				profile.setBirthday(MyApplication.userDTO.getBirthday());
			}
		}
		MessageQueueManager.getInstance().addRequest(profile);
	}

	// 设置星座
	public void gotoSetPersonXZ(View v) {
		// The popup is created on first use and reused afterwards. windowParent is made visible
		// before it opens.
		if (birthdayWindow == null) {
			birthdayWindow = new BirthdayWindow(this, birthdayListener,
					windowParent);
		}

		windowParent.setVisibility(View.VISIBLE);
		if (MyApplication.userDTO != null) {
			String timeB = MyApplication.userDTO.getBirthday();
			if (!ValidateUtil.isAnyEmpty(new String[] { timeB })) {
				// The stored birthday is passed to the picker when there is one.
				birthdayWindow.setTime(false, timeB);
			} else {
				birthdayWindow.setTime(true, "");
			}
		} else{
			birthdayWindow.setTime(true, "");
		}
		birthdayWindow.showAtLocation(v, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
	}

	// 设置头像
	public void gotoSetPersonIcon(View v) {
		if (photoWindow == null) {
			photoWindow = new PhotoWindow(this, photoListener, windowParent);
		}
		// Set before the shared photo window opens, because onActivityResult reads it to know
		// which image is being replaced.
		isUserIcon = true;
		windowParent.setVisibility(View.VISIBLE);
		photoWindow.showAtLocation(v, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
	}

	// 设置封面
	public void gotoSetFMPersonIcon(View v) {
		if (photoWindow == null) {
			photoWindow = new PhotoWindow(this, photoListener, windowParent);
		}
		isUserIcon = false;
		windowParent.setVisibility(View.VISIBLE);
		photoWindow.showAtLocation(v, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
	}

	// 所在城市
	public void gotoSetPersonCity(View v) {
		if (cityWindow == null) {
			cityWindow = new CityWindow(this, cityListener, windowParent);
		}
		windowParent.setVisibility(View.VISIBLE);
		cityWindow.showAtLocation(v, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
	}

	public void gotoSetPersonRemark(View v) {
		Bundle bundle = new Bundle();
		bundle.putString("flag", "remark");
		openActivity(WoDePersonNickActivity.class, bundle);
	}

	@Override
	public void onBackPressed() {
		if (photoWindow != null && photoWindow.isShowing()) {
			photoWindow.dismiss();
		} else if (cityWindow != null && cityWindow.isShowing()) {
			cityWindow.dismiss();
		} else if (birthdayWindow != null && birthdayWindow.isShowing()) {
			birthdayWindow.dismiss();
		} else {
			finish();
		}
	}
	
	/**
	 * These static accessors let the separate listener classes read and set this activity's
	 * private state.
	 */
	public static RelativeLayout getTitleLayout(WoDePersonActivity activity){
		return activity.titleLayout;
	}
	
	public static Dialog setDialog(WoDePersonActivity activity, Dialog dialog){
		activity.dialog = dialog;
		return activity.dialog;
	}
	
	public static Dialog getDialog(WoDePersonActivity activity){
		return activity.dialog;
	}
	
	public static String setBirthday(WoDePersonActivity activity, String birthday){
		activity.birthday = birthday;
		return activity.birthday;
	}
	
	public static String getBirthday(WoDePersonActivity activity){
		return activity.birthday;
	}
	
	public static String setProvince(WoDePersonActivity activity, String province){
		activity.province = province;
		return activity.province;
	}
	
	public static String getProvince(WoDePersonActivity activity) {
		return activity.province;
	}
	
	public static String setCity(WoDePersonActivity activity, String city){
		activity.city = city;
		return activity.city;
	}
	
	public static String getCity (WoDePersonActivity activity){
		return activity.city;
	}
	
	public static BirthdayWindow getBirthdayWindow(WoDePersonActivity activity){
		return activity.birthdayWindow;
	}
	
	public static CityWindow getCityWindow(WoDePersonActivity activity){
		return activity.cityWindow;
	}
	
	public static PhotoWindow getPhotoWindow(WoDePersonActivity activity){
		return activity.photoWindow;
	}
}
