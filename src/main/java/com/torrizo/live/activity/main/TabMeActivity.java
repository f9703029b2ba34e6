/*
 * Drives the "me" tab: it shows the signed-in user's profile, counts and the avatars of up to
 * three entries returned for message 13000, or a sign-in prompt when no one is logged in, and
 * routes clicks to other screens. Each resume redraws the login state from preferences and the
 * cached user object, then queues server requests whose responses come back through EventBus to
 * the onEventMainThread overloads, which also receive profile edits and new-message signals. The
 * avatar can be replaced from the gallery or camera: onActivityResult scales and rotates the
 * picked image, parks it on the application object and opens the crop screen. The static
 * iconBitmap carries a received avatar copy between events and instances and is recycled in
 * onDestroy.
 */
package com.torrizo.live.activity.main;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torrizo.live.R;
import com.torrizo.live.activity.base.BackHomeActivity;
import com.torrizo.live.activity.base.MyApplication;
import com.torrizo.live.activity.login.LoginActivity;
import com.torrizo.live.activity.message.MessageActivity;
import com.torrizo.live.activity.setting.WebViewActivity;
import com.torrizo.live.activity.wode.CutImageActivity;
import com.torrizo.live.activity.wode.WoDeBoxcofficeActivity;
import com.torrizo.live.activity.wode.WoDeDiamandActivity;
import com.torrizo.live.activity.wode.WoDeFansActivity;
import com.torrizo.live.activity.wode.WoDeFollowActivity;
import com.torrizo.live.activity.wode.WoDeGradeActivity;
import com.torrizo.live.activity.wode.WoDeLiveHistoryActivity;
import com.torrizo.live.activity.wode.WoDeRechargeActivity;
import com.torrizo.live.activity.wode.WoDeSettingActivity;
import com.torrizo.live.db.UserDao;
import com.torrizo.live.view.RoundImageView;
import com.torrizo.live.view.window.PhotoImageWindow;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.live.AppConstants;
import app.live.AudienceInfo;
import app.live.BitmapUtil;
import app.live.DeviceUtil;
import app.live.DisplayOptions;
import de.greenrobot.event.EventBus;
import app.live.FansVideoCountResponse;
import app.live.ImageLoader;
import app.live.ImageLoaderUtil;
import app.live.MessageQueueManager;
import app.live.NoticeRequest;
import app.live.PhotoPickDialogClickListener;
import app.live.ProtocolRegistry;
import app.live.ResponseHolder;
import app.live.ShareInfo;
import app.live.TicketRankingResponse;
import app.live.TokenHolder;
import app.live.UserStartLenRequest;

/**
 * prefsUtil, imageLoader, avatarOptions and openActivity are used here but not declared here; they
 * come from the BackHomeActivity base.
 */
public class TabMeActivity extends BackHomeActivity {
    /**
     * Static, so the copied avatar outlives a single instance; it is assigned only from an icon
     * ShareInfo event and is recycled and nulled in onDestroy.
     */
    public static Bitmap iconBitmap;
    public static Bitmap backgroundBitmap;

    private TextView diamandText, boxcofficeText;
    private PhotoImageWindow photoImageWindow;
    private MyApplication app;

    private TextView fansText, liveText, followText;
    private RoundImageView imageOne, imageTwo, imageThree;

    /**
     * True between onResume and onPause; a 13000 response that arrives while this is false is
     * dropped, so the avatars are only redrawn while the tab is in front.
     */
    private boolean resumed;
    /**
     * allRooms is filled only when a response has more than three entries, and displayRooms always
     * holds at most three. Both lists are recreated on each logged-in refresh, so they stay null
     * until refreshLoginState has run once with a logged-in user.
     */
    private List<AudienceInfo> allRooms;
    private List<AudienceInfo> displayRooms;
    private ImageView settingIcon;
    private ImageView personalBgImage;
    private DisplayOptions bgOptions;
    private RoundImageView iconImage;
    private ImageView msgRedDot; // 信息提示的小红点
    private TextView nameText;
    private TextView remarkText;
    private TextView idText;
    private LinearLayout yesLoginLayout;
    private LinearLayout noLoginLayout;
    private LinearLayout loginLayout;
    private LinearLayout loginNoLayout;
    /**
     * Set by openCamera and read in onActivityResult, where it supplies the Uri of the captured
     * photo.
     */
    private File tempFile = null; // 拍照临时图片
    private int rotationDegree = 0; // 照片角度

    /**
     * Static accessor for the given instance's avatar popup; it returns null until
     * onClickSetPerson first creates the popup.
     */
    public static PhotoImageWindow getPhotoImageWindow(TabMeActivity tabMeActivity) {
        return tabMeActivity.photoImageWindow;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base_tab_wode);
        app = MyApplication.getInstance();
        // The loader and both display options must exist before initViews and loadIcon run,
        // because loadIcon hands them to the image loader.
        imageLoader = ImageLoader.getInstance();
        avatarOptions = ImageLoaderUtil.buildDisplayOptions(true,
                R.drawable.default_phone_icon);
        bgOptions = ImageLoaderUtil.buildRoundedDisplayOptions(true,
                R.drawable.me_icon_bg);
        ProtocolRegistry.registerBoxOfficeSet();
        // Registered before any request is queued so that responses reach the onEventMainThread
        // handlers; the matching unregister happens in onDestroy.
        EventBus.getDefault().register(this);
        initViews();
        // Runs once per creation, not on resume; a later avatar change arrives through the
        // ShareInfo handler instead.
        loadIcon();
    }

    @Override
    protected void initViews() {
        iconImage = (RoundImageView) findViewById(R.id.wo_icon);
        msgRedDot = (ImageView) findViewById(R.id.wo_msg_red);
        nameText = (TextView) findViewById(R.id.wo_name);
        remarkText = (TextView) findViewById(R.id.wo_remark);
        idText = (TextView) findViewById(R.id.wo_id);
        yesLoginLayout = (LinearLayout) findViewById(R.id.wo_yes_login);
        noLoginLayout = (LinearLayout) findViewById(R.id.wo_no_login);
        loginLayout = (LinearLayout) findViewById(R.id.login_layout);
        loginNoLayout = (LinearLayout) findViewById(R.id.login_no_layout);
        liveText = (TextView) findViewById(R.id.wo_live_text);
        followText = (TextView) findViewById(R.id.wo_follow_text);
        fansText = (TextView) findViewById(R.id.wo_fans_text);
        boxcofficeText = (TextView) findViewById(R.id.wo_boxcoffice_text);
        diamandText = (TextView) findViewById(R.id.wo_diamand_text);
        imageOne = (RoundImageView) findViewById(R.id.image_one);
        imageTwo = (RoundImageView) findViewById(R.id.image_two);
        imageThree = (RoundImageView) findViewById(R.id.image_three);
        settingIcon = (ImageView) findViewById(R.id.wo_set_all);
        personalBgImage = (ImageView) findViewById(R.id.me_personal_bg_iv);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Set before refreshing, so a 13000 response queued by the refresh below is accepted when
        // it arrives.
        resumed = true;
        refreshLoginState();
        // Queues message 10023; the live and fans counts are filled in later by onEventMainThread.
        requestUserInfo();
    }

    @Override
    protected void onPause() {
        super.onPause();
        resumed = false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The static bitmaps outlive this instance, so they are recycled and nulled here; a later
        // loadIcon then falls back to loading the avatar by URL.
        if (iconBitmap != null) {
            iconBitmap.recycle();
            iconBitmap = null;
        }
        if (backgroundBitmap != null) {
            backgroundBitmap.recycle();
            backgroundBitmap = null;
        }
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void refreshLoginState() {
        // The stored login flag alone picks between the two layout pairs; the user object is only
        // used for the texts.
        if (prefsUtil.isLogin()) {
            // 已登录
            if (prefsUtil.isRedIcon()) {
                // The dot mirrors the saved flag. onClickMessage clears that flag, and a redIcon
                // TokenHolder shows the dot again.
                msgRedDot.setVisibility(View.VISIBLE);
            } else {
                msgRedDot.setVisibility(View.INVISIBLE);
            }
            noLoginLayout.setVisibility(View.GONE);
            yesLoginLayout.setVisibility(View.VISIBLE);
            loginNoLayout.setVisibility(View.GONE);
            loginLayout.setVisibility(View.VISIBLE);
            remarkText.setEllipsize(TextUtils.TruncateAt.valueOf("END"));// 结尾添加省略号。。。
            remarkText.setSingleLine(true);// 设置单行显示
            // New lists on every refresh discard old response data before the room list is
            // requested again.
            displayRooms = new ArrayList<AudienceInfo>();
            allRooms = new ArrayList<AudienceInfo>();
            requestRoomList(prefsUtil.getUserId());

            // If no user object is cached yet, the name, id and counts keep whatever text they
            // already had.
            if (MyApplication.userDTO != null) {
                nameText.setText(MyApplication.userDTO.getNickName());
                if (TextUtils.isEmpty(MyApplication.userDTO.getDesc())) {
                    remarkText.setText(getString(R.string.remark_mr));
                } else {
                    remarkText.setText(MyApplication.userDTO.getDesc());
                }
                idText.setText("用户ID: " + MyApplication.userDTO.getUserId());
                // Appending "" turns each number into a String, which avoids the setText(int)
                // overload that would treat the number as a string resource id.
                followText.setText(MyApplication.userDTO.getConcernNum() + "");
                boxcofficeText.setText(MyApplication.userDTO.getCoin() + "");
                diamandText.setText(MyApplication.userDTO.getDiamond() + "");

                // A sex value of 1 picks the first icon; any other value, including 0, picks the
                // second.
                if (MyApplication.userDTO.getSex() == 1) {
                    settingIcon.setImageResource(R.drawable.person_sex_m);
                } else {
                    // 默认为MR,女
                    settingIcon.setImageResource(R.drawable.person_sex_w);
                }
            }
        } else {
            // 未登录
            yesLoginLayout.setVisibility(View.GONE);
            // Only visibility changes here; the profile texts from an earlier login are left in
            // place but hidden.
            noLoginLayout.setVisibility(View.VISIBLE);

            loginLayout.setVisibility(View.GONE);
            loginNoLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 内存中没有用户信息时从数据库获取用户信息，然后显示头像和背景
     */
    private void loadIcon() {
        // When the in-memory user is missing, it is loaded from the local database by the stored
        // user id; if that also gives null, nothing is drawn.
        if (MyApplication.userDTO == null) {
            MyApplication.userDTO = UserDao.findUserDTOById(prefsUtil.getUserId());
        }
        if (MyApplication.userDTO != null) {
            // A previously received avatar copy takes precedence over the URL and avoids a reload;
            // the background is derived from it with roundBitmap, and a null result keeps the old
            // background.
            if (iconBitmap != null) {
                iconImage.setImageBitmap(iconBitmap);
                Bitmap bitmap = ImageLoaderUtil.roundBitmap(iconBitmap, personalBgImage);
                if (bitmap != null) {
                    personalBgImage.setImageBitmap(bitmap);
                }
            } else {
                // 显示头像和背景
                final String avatar = MyApplication.userDTO.getAvatar();
                ImageLoaderUtil.displayImageWithTag(imageLoader,
                        MyApplication.userDTO.getAvatar(), iconImage, avatarOptions);
                // the blur needs the background's measured size: it is loaded once the tab is laid out
                personalBgImage.post(() -> ImageLoaderUtil.displayImageWithTag(imageLoader,
                        avatar, personalBgImage, bgOptions));
            }
        }
    }

    /**
     * 获取用户信息请求
     */
    public void requestUserInfo() {
        // Message id 10023 is answered with a FansVideoCountResponse that carries the video and
        // fans counts.
        NoticeRequest request = (NoticeRequest) ProtocolRegistry.createRequest(10023);
        MessageQueueManager.getInstance().addRequest(request);
    }


    /**
     * 用户直播记录
     *
     * @param userId
     */
    public void requestRoomList(long userId) {
        // Message 13000 with start 1 and length 3 asks for the first three entries for this user;
        // the reply is handled as a TicketRankingResponse in onEventMainThread.
        UserStartLenRequest request = (UserStartLenRequest) ProtocolRegistry.createRequest(13000);
        request.setUserId(userId);
        request.setStart(1L);
        request.setLen((short) 3);
        MessageQueueManager.getInstance().addRequest(request);
    }

    /**
     * EventBus 接收票房列表响应
     *
     * @param holder
     */
    public void onEventMainThread(ResponseHolder holder) {
        // Both responses share this handler; the message id picks both the branch and the cast of
        // the response.
        if (13000 == holder.getResponse().getMsgId()) {
            if (resumed) {
                TicketRankingResponse response = (TicketRankingResponse) holder.getResponse();
                System.out.println("-------------------------票房列表---------" + response.getList().length);
                allRooms.clear();
                displayRooms.clear();
                if (response.getList().length > 0) {
                    // Example: eight entries put all eight into allRooms and the first three into
                    // displayRooms, while two entries go straight into displayRooms and leave
                    // allRooms empty.
                    if (response.getList().length > 3) {
                        allRooms.addAll(Arrays.asList(response.getList()));
                        // displayRooms holds its own copy of those three entries, separate from
                        // allRooms.
                        displayRooms.addAll(allRooms.subList(0, 3));
                    } else {
                        displayRooms.addAll(Arrays.asList(response.getList()));
                    }
                }
                // With zero entries the list is empty and showRoomAvatars changes no view.
                showRoomAvatars(displayRooms);
            }
        } else if (10023 == holder.getResponse().getMsgId()) {
            // Unlike the list branch, these counts are applied even while the activity is paused.
            FansVideoCountResponse response = (FansVideoCountResponse) holder.getResponse();
            liveText.setText(response.getVideoNum() + "");
            fansText.setText(response.getFansNum() + "");
        }
    }

    /**
     * 根据房间信息用异步加载订配置头像
     *
     * @param rooms rooms
     */
    public void showRoomAvatars(List<AudienceInfo> rooms) {
        // Exactly one, two or three entries make that many views visible and load their avatars in
        // list order. Any other size changes nothing, and no view is ever hidden here.
        if (rooms.size() == 1) {
            // 一张
            imageOne.setVisibility(View.VISIBLE);
            ImageLoaderUtil.displayImageWithTag(imageLoader,
                    rooms.get(0).getAvatar(), imageOne, avatarOptions);
        } else if (rooms.size() == 2) {
            // 两张
            imageOne.setVisibility(View.VISIBLE);
            imageTwo.setVisibility(View.VISIBLE);
            ImageLoaderUtil.displayImageWithTag(imageLoader,
                    rooms.get(0).getAvatar(), imageOne, avatarOptions);
            ImageLoaderUtil.displayImageWithTag(imageLoader,
                    rooms.get(1).getAvatar(), imageTwo, avatarOptions);
        } else if (rooms.size() == 3) {
            // 三张
            imageOne.setVisibility(View.VISIBLE);
            imageTwo.setVisibility(View.VISIBLE);
            imageThree.setVisibility(View.VISIBLE);
            ImageLoaderUtil.displayImageWithTag(imageLoader,
                    rooms.get(0).getAvatar(), imageOne, avatarOptions);
            ImageLoaderUtil.displayImageWithTag(imageLoader,
                    rooms.get(1).getAvatar(), imageTwo, avatarOptions);
            ImageLoaderUtil.displayImageWithTag(imageLoader,
                    rooms.get(2).getAvatar(), imageThree, avatarOptions);
        }
    }

    /**
     * EventBus 用户在个人资料界面更新了个人信息
     *
     * @param event event
     */
    public void onEventMainThread(ShareInfo event) {
        System.out.println("---------------------TabMeActivity--PersonEvent------------");
        // The title selects the field: icon updates the avatar and background, name sets the
        // nickname from the subtitle, and remark sets the description from the link, with the
        // default text when it is empty.
        if ("icon".equals(event.getTitle())) {
            if (event.getThumbnail() != null) {
                // The event's thumbnail is copied into the static field and the copy is shown, since
                // the upload recycles the thumbnail. loadIcon and onClickSetPerson reuse this copy
                // instead of reloading the avatar.
                iconBitmap = event.getThumbnail().copy(Bitmap.Config.ARGB_8888, true);
                // The same copy is shown and later handed to the popup, so both display one bitmap
                // instance.
                iconImage.setImageBitmap(iconBitmap);
                // 更新背景
                Bitmap bitmap = ImageLoaderUtil.roundBitmap(iconBitmap, personalBgImage);
                if (bitmap != null) {
                    personalBgImage.setImageBitmap(bitmap);
                }
            }
        } else if ("name".equals(event.getTitle())) {
            nameText.setText(event.getSubtitle());
        } else if ("remark".equals(event.getTitle())) {
            if (TextUtils.isEmpty(event.getLink())) {
                remarkText.setText(getString(R.string.remark_mr));
            } else {
                remarkText.setText(event.getLink());
            }
        }
    }

    /**
     * EventBus 有新消息时显示小红点
     *
     * @param event TokenHolder
     */
    public void onEventMainThread(TokenHolder event) {
        System.out.println("---------------------TabMeActivity--WodeEvent------------");
        // Only the redIcon token shows the dot; other tokens are ignored, and nothing in this
        // handler hides it.
        if ("redIcon".equals(event.getToken())) {
            msgRedDot.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 登录
     *
     * @param v View
     */
    public void onClickLogin(View v) {
        openActivity(LoginActivity.class);
    }

    /**
     * 跳转到设置界面
     *
     * @param v View
     */
    public void gotoSetting(View v) {
        openActivity(WoDeSettingActivity.class);
    }

    /**
     * 跳转到消息界面
     *
     * @param v View
     */
    public void onClickMessage(View v) {
        openActivity(MessageActivity.class);
        // Clears the stored flag so the dot is hidden on the next refreshLoginState.
        prefsUtil.setRedIcon(false);
    }

    /**
     * 显示更换头像的悬浮窗口
     *
     * @param view view
     */
    public void onClickSetPerson(View view) {
        // Does nothing without a user object. The popup is created once and then reused; it shows
        // the cached avatar copy when one exists and otherwise calls userImage.
        if (MyApplication.userDTO != null) {
            if (photoImageWindow == null) {
                photoImageWindow = new PhotoImageWindow(this, clickListener);
            }
            if (iconBitmap != null) {
                photoImageWindow.setImage(iconBitmap);
            } else {
                photoImageWindow.userImage();
            }
            photoImageWindow.showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        }
    }

    /**
     * 从图库中加载图片
     */
    public void openGallery() {
        Intent getImage = new Intent(Intent.ACTION_GET_CONTENT);
        getImage.setType("image/*");
        // Request code typeSecond marks a gallery pick in onActivityResult.
        startActivityForResult(getImage, AppConstants.typeSecond);
    }

    /**
     * 照相之后，将图片发送给指定Activity去处理
     */
    public void openCamera() {
        File imageDir = new File(AppConstants.headImageDir);
        if (!imageDir.exists()) {
            imageDir.mkdirs();
        }
        tempFile = new File(AppConstants.headImageDir, "temp.png");
        // Any earlier temp.png is deleted and recreated empty so that an old photo is not read
        // back. A failed create is only logged, and the camera is still launched.
        tempFile.delete();
        if (!tempFile.exists()) {
            try {
                tempFile.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        Intent openCameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The camera writes the image into this file; onActivityResult then builds the Uri from
        // tempFile rather than from the result intent.
        openCameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(tempFile));
        // Request code typeFirst marks a camera capture in onActivityResult.
        startActivityForResult(openCameraIntent, AppConstants.typeFirst);
    }

    public void onClickLive(View v) {
        openActivity(WoDeLiveHistoryActivity.class);
    }

    /**
     * 进入我的关注界面，区别于别人的关注
     *
     * @param v v
     */
    public void onClickGZ(View v) {
        Bundle bundle = new Bundle();
        // The logged-in user's id and a fixed title are passed, so the follow screen lists this
        // user's own follows.
        bundle.putLong("userId", prefsUtil.getUserId());
        bundle.putString("userName", "我的关注");
        openActivity(WoDeFollowActivity.class, bundle);
    }

    /**
     * 进入我的粉丝界面，区别于别人的粉丝
     *
     * @param v v
     */
    public void onClickMiaofen(View v) {
        Bundle bundle = new Bundle();
        // Same pattern as onClickGZ, with the fans screen and its own title.
        bundle.putLong("userId", prefsUtil.getUserId());
        bundle.putString("userName", "我的粉丝");
        openActivity(WoDeFansActivity.class, bundle);
    }

    /**
     * 进入我的票房界面，区别于别人的票房界面
     *
     * @param v v
     */
    public void onClickBoxCoffice(View v) {
        Bundle bundle = new Bundle();
        // The flag value "0" is passed along with the user id; its meaning is decided by the
        // receiving screen.
        bundle.putString("flag", "0");
        bundle.putLong("userId", prefsUtil.getUserId());
        openActivity(WoDeBoxcofficeActivity.class, bundle);
    }

    /**
     * 进入钻石界面
     *
     * @param v v
     */
    public void onClickWoDeZuansi(View v) {
        openActivity(WoDeDiamandActivity.class);
    }

    /**
     * 我要充值
     *
     * @param v v
     */
    public void onClickGotoRecharge(View v) {
        openActivity(WoDeRechargeActivity.class);
    }

    /**
     * 点击我的等级跳转到等级界面
     *
     * @param v v
     */
    public void onClickWoDeDJ(View v) {
        openActivity(WoDeGradeActivity.class);
    }

    /**
     * 点击我的反馈
     *
     * @param v v
     * @throws UnsupportedEncodingException UnsupportedEncodingException
     */
    public void onClickWoDeFK(View v) throws UnsupportedEncodingException {
        // 进去Web界面，从web界面添加反馈
        long userId = MyApplication.userDTO.getUserId();
        // Each query value is URL-encoded as UTF-8 so spaces and non-ASCII nicknames survive in
        // the link. The device model is sent under appVersion and the OS string under
        // systemVersion, and the numeric id needs no encoding.
        String user_name = URLEncoder.encode(MyApplication.userDTO.getNickName(), "utf-8");
        String model = URLEncoder.encode(DeviceUtil.getDeviceModel(), "utf-8");
        String os = URLEncoder.encode("ANDROID " + Build.VERSION.RELEASE, "utf-8");
        openWebView(getString(R.string.feedback_title), "http://www.liveapp.example/appview/feedback.html?user_id="
                + userId + "&user_name=" + user_name + "&appVersion=" + model + "&systemVersion=" + os);
    }

    /**
     * 点击我的关于界面进入web界面显示
     *
     * @param v v
     */
    public void onClickWoDeGY(View v) {
        // 打开web关于界面
        openWebView(getString(R.string.about_title), "http://www.liveapp.example/appview/about_app.html");
    }

    /**
     * 打开WebView界面
     *
     * @param titleStr titleStr
     * @param urlStr urlStr
     */
    public void openWebView(String titleStr, final String urlStr) {
        // The title and address travel as the titleStr and urlStr extras.
        Intent intent = new Intent(this, WebViewActivity.class);
        intent.putExtra("titleStr", titleStr);
        intent.putExtra("urlStr", urlStr);
        startActivity(intent);
    }

    /**
     * 从图库或者拍照获取照片之后，照片路劲保存在data.getData,要根据照片路劲获取bitmap对象照片
     *
     * @param requestCode requestCode
     * @param resultCode resultCode
     * @param data data
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the gallery and camera request codes with RESULT_OK go on; cancelled picks and any
        // other code return early.
        if (!(requestCode == AppConstants.typeSecond || requestCode == AppConstants.typeFirst)
                || resultCode != RESULT_OK) {
            return;
        }
        Uri uri = null;
        // A gallery result carries the image Uri in its intent, while a camera result uses the
        // file that openCamera prepared.
        if (requestCode == AppConstants.typeSecond) {
            if (data != null) {
                uri = data.getData();
            }
        } else if (requestCode == AppConstants.typeFirst) {
            if (tempFile != null) {
                uri = Uri.fromFile(tempFile);
            }
        }
        // If neither source yields a Uri, nothing happens.
        if (uri != null) {
            // The rotation is read from the path or the media store before decoding, so rotating
            // afterwards works on the already scaled bitmap.
            rotationDegree = DeviceUtil.getImageRotation(getContentResolver(), uri);
            // The screen width is stored in prefs on first use while it is still 0, because it is
            // the target width for both loading and scaling.
            if (prefsUtil.getPhoneWidth() == 0) {
                DeviceUtil.initScreenLayout(TabMeActivity.this, prefsUtil);
            }
            try {
                Bitmap bitmap = BitmapUtil.loadBitmap(getContentResolver(), uri,
                        prefsUtil.getPhoneWidth());
                if (bitmap != null) {
                    // Example: on a phone width of 1080, a loaded bitmap 720 wide is passed
                    // through scaleBitmap and the 720-wide original is recycled, while one already
                    // 1080 wide is stored as is.
                    if (bitmap.getWidth() != prefsUtil.getPhoneWidth()) {
                        app.setCutBefore(BitmapUtil.scaleBitmap(bitmap,
                                prefsUtil.getPhoneWidth()));
                        bitmap.recycle();
                    } else {
                        app.setCutBefore(bitmap);
                    }
                    // A rotation other than 0 replaces the stored bitmap with a rotated one; a
                    // degree of 0 skips this step.
                    if (rotationDegree != 0) {
                        app.setCutBefore(BitmapUtil.rotateBitmap(app.getCutBefore(),
                                rotationDegree));
                    }
                    // The crop screen gets the image through the application object rather than
                    // through the intent; the extras mark it as a user avatar.
                    Intent intent = new Intent(TabMeActivity.this, CutImageActivity.class);
                    intent.putExtra("imgtype", "userImg");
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

    /**
     * Created at field initialisation with this activity and handed to the popup when
     * onClickSetPerson first builds it.
     */
    private View.OnClickListener clickListener = new PhotoPickDialogClickListener(this);

    /**
     * 返回键有返回首页功能
     */
    @Override
    public void onBackPressed() {
        // An open avatar popup is closed first. Otherwise the run-back flag is saved and the home
        // screen is launched, which sends this activity to the background instead of finishing it.
        if (photoImageWindow != null && photoImageWindow.isShowing()) {
            photoImageWindow.dismiss();
        } else {
            prefsUtil.setRunBack(true);
            Intent intent = new Intent(Intent.ACTION_MAIN);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addCategory(Intent.CATEGORY_HOME);
            startActivity(intent);
        }
    }
}
