/*
 * Shows another user's profile: it fetches the profile, top three ranking entries and posts for
 * the "userId" extra, and lets the viewer follow, block, message, share, copy the id or open the
 * user's live room. Each action only queues a request on MessageQueueManager, and the replies come
 * back through EventBus to onEventMainThread, which dispatches on the message id that matches the
 * id passed to ProtocolRegistry.createRequest. userInfo, set from the profile reply, is the shared
 * state most handlers check and update. The profile is drawn twice, into the main layout and into
 * headerView, the first header of the posts list, so both tabs show the same data.
 */
package com.torrizo.live.activity.wode;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.torrizo.live.R;
import com.torrizo.live.activity.base.BaseActivity;
import com.torrizo.live.activity.base.MyApplication;
import com.torrizo.live.activity.main.LiveRoomActivity;
import com.torrizo.live.activity.main.MainSearchActivity;
import com.torrizo.live.activity.message.ChatActivity;
import com.torrizo.live.tencent.model.CurLiveInfo;
import com.torrizo.live.tencent.model.MySelfInfo;
import com.torrizo.live.view.RoundImageView;
import com.torrizo.live.view.window.BirthdayWindow;
import com.torrizo.live.view.window.UserDetailShareWindow;

import java.math.BigInteger;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Random;

import app.live.AppConstants;
import app.live.AudienceInfo;
import app.live.AudienceSummary;
import app.live.CodeIdResponse;
import app.live.DisplayOptions;
import de.greenrobot.event.EventBus;
import app.live.GradeBadgeHelper;
import app.live.IdRequest13212;
import app.live.ImageLoader;
import app.live.ImageLoaderUtil;
import app.live.MessageQueueManager;
import app.live.OrderRequest;
import app.live.ProtocolRegistry;
import app.live.RecordListResponse;
import app.live.RelationCheckResponse;
import app.live.RelationSetResponse;
import app.live.RelationStatusResponse;
import app.live.RelationUpdateResponse;
import app.live.ReplayAdapter;
import app.live.ResponseHolder;
import app.live.TicketRankingResponse;
import app.live.ToastUtil;
import app.live.UserDetailBlackClickListener;
import app.live.UserDetailSureClickListener;
import app.live.UserIdNotifyRequest;
import app.live.UserIdRequest;
import app.live.UserIdRequest12011;
import app.live.UserIdRequest12013;
import app.live.UserInfo3;
import app.live.UserQueryRequest;
import app.live.UserStartLenRequest;
import app.live.ValidateUtil;
import app.live.VideoRecord;
import app.live.VideoUserInfoResponse;

/**
 * 个人信息
 */
public class UserDetailActivity extends BaseActivity implements View.OnClickListener {
    private ImageView bigIcon;
    private TextView nameText;
    private ImageView sexIcon;
    private ImageView gradeImage;
    private TextView gradeText;
    private TextView levelText;
    private TextView followCountText;
    private TextView fansCountText;
    private TextView collectCountText;
    private RoundImageView  icon;
    private ImageView authIcon;
    private LinearLayout authLayout;
    private ImageView followIcon;
    private TextView  followText;
    private TextView dynamicTabText;
    private TextView infoTabText;
    private RoundImageView  boxOneIcon;
    private RoundImageView  boxTwoIcon;
    private RoundImageView  boxThreeIcon;
    private RelativeLayout  boxOneLayout;
    private RelativeLayout  boxTwoLayout;
    private RelativeLayout  boxThreeLayout;
    /**
     * Boxes shown in the three avatar slots; rebuilt from scratch on every 13000 reply and never
     * longer than three.
     */
    private List<AudienceInfo> displayedBoxes;
    /**
     * Full ranking list, filled only when a 13000 reply has more than three entries; otherwise it
     * stays empty after being cleared.
     */
    private List<AudienceInfo> allBoxes;
    private TextView idText;
    private TextView ageText;
    private ImageView constellationIcon;
    private TextView cityText;
    private TextView remarkText;
    /**
     * Profile owner's id from the intent; 0 means no id was passed, and the profile request and
     * the list-opening handlers are skipped in that case.
     */
    private long userId=0;
    /**
     * The same list instance is handed to postAdapter, so clearing or refilling it here changes
     * what the adapter holds before notifyDataSetChanged is called.
     */
    private List<VideoRecord> posts= new ArrayList<VideoRecord>();
    private ImageView headerBigIcon;
    private TextView headerNameText;
    private ImageView headerSexIcon;
    private ImageView headerGradeImage;
    private TextView headerGradeText;
    private TextView headerLevelText;
    private LinearLayout headerAuthLayout;
    private TextView headerFollowCountText;
    private TextView headerFansCountText;
    private TextView headerCollectCountText;
    private RoundImageView headerIcon;
    private ImageView headerAuthIcon;
    private ImageView headerFollowIcon;
    private TextView headerFollowText;
    private TextView headerInfoTabText;
    private TextView headerDynamicTabText;
    private LayoutInflater layoutInflater;
    private ScrollView infoScrollView;
    private LinearLayout headerView;
    private LinearLayout labelView;
    private ImageView newIcon;
    private TextView newText;
    private ImageView hortIcon;
    private TextView hortText;
    private ListView dynamicListView;
    private ReplayAdapter postAdapter;
    private VideoUserInfoResponse userInfo;
    private String userName;
    private DisplayOptions backgroundOptions;
    /**
     * Set to 1 by the dynamic tab and the "new" label, and to 2 by the "hort" label; sent as the
     * order type of the 13210 request.
     */
    private short tabType;
    private UserDetailShareWindow shareWindow;
    private View shareContainer;
    private TextView blackTipText;
    private Random random;
    private Dialog blackDialog;
    /**
     * True while emptyView is attached as a list header, so repeated empty replies add it only
     * once and a non-empty reply knows to remove it.
     */
    private boolean emptyHeaderAdded;
    private LinearLayout emptyView;
    private TextView emptyText;
    private LinearLayout titleRightLayout;
    private LinearLayout headerTitleRightLayout;
    private LinearLayout bottomLayout;
    private LinearLayout bottomFollowLayout;
    private LinearLayout headerFollowLayout;
    private Dialog deleteDialog;
    /**
     * Id of the post awaiting delete confirmation, stored by showDeleteDialog and read back
     * through getPendingDeleteId.
     */
    private BigInteger pendingDeleteId;
    /**
     * Both confirm listeners are built with this activity so they can reach its private state
     * through the static accessors below.
     */
    private View.OnClickListener deleteConfirmListener = new UserDetailSureClickListener(this);
    private View.OnClickListener blackConfirmListener = new UserDetailBlackClickListener(this);

    /**
     * Order matters: views must be found before initData configures them, and image options must
     * exist before any reply is drawn. The profile request is skipped for id 0, but the ranking
     * request is sent for any id, including 0.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_friend_detail);
        layoutInflater = LayoutInflater.from(this);
        userId =getIntent().getLongExtra("userId", 0L);
        imageLoader = ImageLoader.getInstance();
        avatarOptions = ImageLoaderUtil.buildDisplayOptions(true, R.drawable.default_phone_icon);
        backgroundOptions = ImageLoaderUtil.buildDisplayOptions(true, R.drawable.person_bg);
        ProtocolRegistry.registerUserDetailSet();
        initViews();
        initData();
        random = new Random();
        if (userId!=0){
            requestUserInfo(userId);
        }
        requestBoxList(userId);
    }

    @Override
    protected void onResume() {
        // Registering only while resumed means replies posted while the activity is paused do not
        // reach onEventMainThread.
        EventBus.getDefault().register(this);
        super.onResume();
    }

    @Override
    protected void onPause() {
        EventBus.getDefault().unregister(this);
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissing a still-showing block dialog here keeps its window from outliving the
        // destroyed activity.
        if (blackDialog != null && blackDialog.isShowing()) {
            blackDialog.dismiss();
        }
    }

    @Override
    protected void initViews() {
        bottomLayout=(LinearLayout)findViewById(R.id.friend_bottom_layout);
        bottomFollowLayout=(LinearLayout)findViewById(R.id.friend_lin_gz);
        infoScrollView=(ScrollView)findViewById(R.id.friend_base_info);
        titleRightLayout=(LinearLayout)findViewById(R.id.title_btn_right_layout);
        dynamicListView=(ListView)findViewById(R.id.friend_huifang_lv);
        shareContainer=findViewById(R.id.set_friend_view);
        bigIcon = (ImageView)findViewById(R.id.f_icon_big);
        nameText=(TextView)findViewById(R.id.f_name);
        sexIcon=(ImageView)findViewById(R.id.f_sex);
        gradeImage = (ImageView)findViewById(R.id.i_f_grade_img);
        gradeText=(TextView)findViewById(R.id.i_f_grade_tv);
        levelText=(TextView)findViewById(R.id.f_jibie);
        authLayout=(LinearLayout)findViewById(R.id.f_rz_lin);
        followCountText=(TextView)findViewById(R.id.f_gz);
        fansCountText=(TextView)findViewById(R.id.f_fs);
        collectCountText=(TextView)findViewById(R.id.f_sc);
        icon=(RoundImageView)findViewById(R.id.f_icon);
        authIcon=(ImageView)findViewById(R.id.f_rz);
        followIcon=(ImageView)findViewById(R.id.f_gz_ic);
        followText=(TextView)findViewById(R.id.f_gz_txt);
        dynamicTabText=(TextView)findViewById(R.id.f_jchf_txt);
        infoTabText=(TextView)findViewById(R.id.f_zbzl_txt);
        boxOneIcon=(RoundImageView)findViewById(R.id.box_one_icon);
        boxTwoIcon=(RoundImageView)findViewById(R.id.box_two_icon);
        boxThreeIcon=(RoundImageView)findViewById(R.id.box_three_icon);
        boxOneLayout=(RelativeLayout)findViewById(R.id.box_one_icon_re);
        boxTwoLayout=(RelativeLayout)findViewById(R.id.box_two_icon_re);
        boxThreeLayout=(RelativeLayout)findViewById(R.id.box_three_icon_re);
        blackTipText=(TextView)findViewById(R.id.wode_tab_txt_black);
        displayedBoxes =new ArrayList<AudienceInfo>();
        allBoxes =new ArrayList<AudienceInfo>();
        idText=(TextView)findViewById(R.id.f_id);
        ageText=(TextView)findViewById(R.id.f_age);
        constellationIcon=(ImageView)findViewById(R.id.f_xz);
        cityText=(TextView)findViewById(R.id.f_city);
        remarkText=(TextView)findViewById(R.id.f_remark);
        // headerView repeats the main profile views under the same ids, so each header field is
        // found on headerView rather than on the activity.
        headerView =(LinearLayout)layoutInflater.inflate(R.layout.tab_friend_top1, null);
        headerTitleRightLayout=(LinearLayout)headerView.findViewById(R.id.title_btn_right_layout);
        headerBigIcon = (ImageView)headerView.findViewById(R.id.f_icon_big);
        headerNameText=(TextView)headerView.findViewById(R.id.f_name);
        headerSexIcon=(ImageView)headerView.findViewById(R.id.f_sex);
        headerGradeImage = (ImageView)headerView.findViewById(R.id.i_f_grade_img);
        headerGradeText=(TextView)headerView.findViewById(R.id.i_f_grade_tv);
        headerLevelText=(TextView)headerView.findViewById(R.id.f_jibie);
        headerAuthLayout=(LinearLayout)headerView.findViewById(R.id.f_rz_lin);
        headerFollowCountText=(TextView)headerView.findViewById(R.id.f_gz);
        headerFansCountText=(TextView)headerView.findViewById(R.id.f_fs);
        headerCollectCountText=(TextView)headerView.findViewById(R.id.f_sc);
        headerIcon=(RoundImageView)headerView.findViewById(R.id.f_icon);
        headerAuthIcon=(ImageView)headerView.findViewById(R.id.f_rz);
        headerFollowIcon=(ImageView)headerView.findViewById(R.id.f_gz_ic);
        headerFollowText=(TextView)headerView.findViewById(R.id.f_gz_txt);
        headerFollowLayout=(LinearLayout)headerView.findViewById(R.id.friend_lin_gz);
        headerDynamicTabText=(TextView)headerView.findViewById(R.id.f_jchf_txt);
        headerInfoTabText=(TextView)headerView.findViewById(R.id.f_zbzl_txt);
        labelView =(LinearLayout)layoutInflater.inflate(R.layout.tab_friend_new_hort_label, null);
        newIcon=(ImageView)labelView.findViewById(R.id.person_new_icon);
        newText=(TextView)labelView.findViewById(R.id.person_new_txt);
        hortIcon=(ImageView)labelView.findViewById(R.id.person_hort_icon);
        hortText=(TextView)labelView.findViewById(R.id.person_hort_txt);
        emptyView=(LinearLayout)layoutInflater.inflate(R.layout.tab_live_rb_null, null);
        emptyText=(TextView)emptyView.findViewById(R.id.base_data_null_txt);
        // Both live-entry layouts start hidden and are only shown by postLoginUpdate when the
        // profile reports the user as live.
        titleRightLayout.setVisibility(View.GONE);
        headerTitleRightLayout.setVisibility(View.GONE);
    }

    @Override
    @SuppressLint("SimpleDateFormat") protected void initData() {
        // Viewing one's own profile hides the follow and bottom action bars in both the main
        // layout and the list header.
        if (prefsUtil.getUserId()==userId){
            bottomLayout.setVisibility(View.GONE);
            bottomFollowLayout.setVisibility(View.GONE);
            headerFollowLayout.setVisibility(View.GONE);
        }else{
            bottomLayout.setVisibility(View.VISIBLE);
            bottomFollowLayout.setVisibility(View.VISIBLE);
            headerFollowLayout.setVisibility(View.VISIBLE);
        }

        emptyText.setText("什么都没有哦");
        // Headers are attached before setAdapter because ListView on older platform versions
        // rejects addHeaderView after an adapter is set.
        dynamicListView.addHeaderView(headerView);
        dynamicListView.addHeaderView(labelView);
        newText.setOnClickListener(this);
        hortText.setOnClickListener(this);
        postAdapter = new ReplayAdapter(this,posts,prefsUtil.getPhoneWidth());
        dynamicListView.setAdapter(postAdapter);
    }

    /**
     * Copies userInfo into both view sets. In the main set the avatar and background load only
     * when their URL is non-empty, while the header set loads them unconditionally. Does nothing
     * before the first successful 10021 reply.
     */
    private void postLoginUpdate() {
        if (userInfo != null) {
            if (!ValidateUtil.isAnyEmpty(new String[]{userInfo.getAvatarUrl()})){
                ImageLoaderUtil.displayImageWithTag(imageLoader, userInfo.getAvatarUrl(), icon, avatarOptions);
            }
            if (!ValidateUtil.isAnyEmpty(new String[]{userInfo.getBgPic()})){
                ImageLoaderUtil.displayImageWithTag(imageLoader, userInfo.getBgPic(), bigIcon, backgroundOptions);
            }
            GradeBadgeHelper.setGradeBadge(gradeImage, gradeText, userInfo.getLv());
            if (!ValidateUtil.isAnyEmpty(new String[]{userInfo.getNickName()})) {
                nameText.setText(userInfo.getNickName());
                // userName is set only from a non-empty nickname; the follow and fans handlers
                // fall back to plain titles while it is null or empty.
                userName=userInfo.getNickName();
            }
            // Certification 0 hides the badge; any other value shows it with the number as text,
            // e.g. 2 shows "2".
            if (userInfo.getCertification()==0){
                authLayout.setVisibility(View.GONE);
            }else{
                authLayout.setVisibility(View.VISIBLE);
                levelText.setText(""+userInfo.getCertification());
            }
            followCountText.setText(""+userInfo.getConcernNum());
            fansCountText.setText(""+userInfo.getFansNum());
            collectCountText.setText(""+userInfo.getGiveDonate());
            // Only sex 1 picks the male icon; 0 and every other value fall through to the female
            // icon.
            if (userInfo.getSex()==1){
                sexIcon.setImageResource(R.drawable.person_sex_m);
            }else{
                sexIcon.setImageResource(R.drawable.person_sex_w);
            }
            // Relations 1 and 3 render as followed; every other value, including 4, renders as not
            // followed.
            if (userInfo.getRelation()==1||userInfo.getRelation()==3){
                showFollowedState();
            }else {
                showUnfollowedState();
            }
            // A non-zero live flag shows the title-right layout, whose click in onClick enters the
            // live room.
            if (userInfo.getIsLiving()==0){
                titleRightLayout.setVisibility(View.GONE);
                headerTitleRightLayout.setVisibility(View.GONE);
            }else{
                titleRightLayout.setVisibility(View.VISIBLE);
                headerTitleRightLayout.setVisibility(View.VISIBLE);
            }
            // Relation 4 is the value for which onClickFriendBlack sends the 12013 request instead
            // of asking to block, so the tip text switches to the blocked string.
            if (userInfo.getRelation()==4){
                blackTipText.setText(getString(R.string.friend_yblack));
            }
            ImageLoaderUtil.displayImageWithTag(imageLoader, userInfo.getAvatarUrl(), headerIcon, avatarOptions);
            ImageLoaderUtil.displayImageWithTag(imageLoader, userInfo.getBgPic(), headerBigIcon, backgroundOptions);
            GradeBadgeHelper.setGradeBadge(headerGradeImage, headerGradeText, userInfo.getLv());
            headerNameText.setText(userInfo.getNickName());
            if (userInfo.getCertification()==0){
                headerAuthLayout.setVisibility(View.GONE);
            }else{
                headerAuthLayout.setVisibility(View.VISIBLE);
                headerLevelText.setText(""+userInfo.getCertification());
            }
            headerFollowCountText.setText(""+userInfo.getConcernNum());
            headerFansCountText.setText(""+userInfo.getFansNum());
            headerCollectCountText.setText(""+userInfo.getGiveDonate());
            if (userInfo.getSex()==1){
                headerSexIcon.setImageResource(R.drawable.person_sex_m);
            }else{
                headerSexIcon.setImageResource(R.drawable.person_sex_w);
            }
            if (userInfo.getRelation()==1||userInfo.getRelation()==3){
                showFollowedHeaderState();
            }else {
                showUnfollowedHeaderState();
            }
            idText.setText(""+userInfo.getUserId());
            // Age defaults to 18 when the birthday is empty or BirthdayWindow.dateChange yields an
            // empty string; otherwise it is computed from the converted date.
            String age="18";
            if (!ValidateUtil.isAnyEmpty(new String[]{userInfo.getBirthday()})){
                String bir = BirthdayWindow.dateChange(userInfo.getBirthday());
                if (!ValidateUtil.isAnyEmpty(new String[]{bir})) {
                    age=BirthdayWindow.calculateDatePoor(bir);
                }
            }
            ageText.setText(age+"岁");
            // The birthday is parsed as eight digits, e.g. "19900315" gives month index 2 and day
            // 15. Date.getMonth is zero-based, hence the +1, so getAstroDrawable receives (3, 15)
            // and its result indexes AppConstants.zodiacIcons. A ParseException is only logged,
            // leaving the previous icon.
            SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
            Date d1 = null;
            try {
                d1 = format.parse(userInfo.getBirthday());
                constellationIcon.setImageResource(AppConstants.zodiacIcons[BirthdayWindow.getAstroDrawable(d1.getMonth() + 1, d1.getDate())]);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            // The placeholder text is used only when both location parts are empty; otherwise they
            // are concatenated with no separator, e.g. "A" and "B" give "AB".
            if (ValidateUtil.isAnyEmpty(new String[]{userInfo.getLocation1()})&&ValidateUtil.isAnyEmpty(new String[]{userInfo.getLocation2()})){
                cityText.setText("火星");
            }else{
                cityText.setText(userInfo.getLocation1()+userInfo.getLocation2());
            }
            remarkText.setText(userInfo.getDesc());
        }
    }

    /**
     * Relation 4 only shows a toast; 0 or 2 sends the follow request; every other value sends the
     * unfollow request. The UI changes only when the reply arrives.
     */
    public void onClickgz(View v) {
        if (userInfo != null) {
            if (userInfo.getRelation()==4){
                ToastUtil.showToast(this, getString(R.string.wo_follow_balack));
            }else if (userInfo.getRelation() == 0 || userInfo.getRelation() == 2) {
                followUser(userInfo.getUserId());
            } else {
                unfollowUser(userInfo.getUserId());
            }
        }
    }

    /**
     * 请求主播信息
     */
    public void requestUserInfo(long u) {
        UserIdRequest req = (UserIdRequest) ProtocolRegistry.createRequest(10021);
        req.setUserId(u);
        MessageQueueManager.getInstance().addRequest(req);
    }

    /**
     * 票房请求
     */
    public void requestBoxList(long u) {
        // Asks for three entries starting at 1, matching the three avatar slots filled by
        // showBoxes.
        UserStartLenRequest ranking = (UserStartLenRequest) ProtocolRegistry.createRequest(13000);
        ranking.setUserId(u);
        ranking.setStart(1L);
        ranking.setLen((short) 3);
        MessageQueueManager.getInstance().addRequest(ranking);
    }

    /**
     * 动态列表
     */
    private void requestTabContent(long u,short type) {
        // The reply, id 13210, replaces the whole posts list rather than appending to it.
        OrderRequest orderRequest = (OrderRequest) ProtocolRegistry.createRequest(13210);
        orderRequest.setTarId(u);
        orderRequest.setOrderType(type);
        MessageQueueManager.getInstance().addRequest(orderRequest);
    }

    /**
     * Private, and called from outside only through the static sendDeleteRequest(activity, id)
     * bridge used after the delete is confirmed.
     */
    private void sendDeleteRequest(BigInteger id) {
        IdRequest13212 req = (IdRequest13212) ProtocolRegistry.createRequest(13212);
        req.setId(id);
        MessageQueueManager.getInstance().addRequest(req);
    }

    public void followUser(long u) {
        UserQueryRequest req = (UserQueryRequest) ProtocolRegistry.createRequest(12002);
        req.setUserId(u);
        MessageQueueManager.getInstance().addRequest(req);
    }

    public void unfollowUser(long u) {
        UserIdNotifyRequest req = (UserIdNotifyRequest) ProtocolRegistry.createRequest(12005);
        req.setUserId(u);
        MessageQueueManager.getInstance().addRequest(req);
    }

    public void onClickBlack(long u) {
        UserIdRequest12011 req = (UserIdRequest12011) ProtocolRegistry.createRequest(12011);
        req.setUserId(u);
        MessageQueueManager.getInstance().addRequest(req);
    }

    public void unblackUser(long u) {
        UserIdRequest12013 req = (UserIdRequest12013) ProtocolRegistry.createRequest(12013);
        req.setUserId(u);
        MessageQueueManager.getInstance().addRequest(req);
    }

    /**
     * Each branch casts the response to the type matching its message id, so a new request type
     * needs its own branch with the right cast. Relation replies overwrite userInfo's relation
     * with the server value rather than toggling locally.
     */
    public void onEventMainThread(ResponseHolder holder) {
        if (10021 == holder.getResponse().getMsgId()) {
            VideoUserInfoResponse result = (VideoUserInfoResponse) holder.getResponse();
            System.out.println("------------------获取其它人信息-----" + result.toString());
            // Result 1 stores the reply as userInfo and redraws; 2 and any other result only show
            // a toast and keep the previous profile.
            if (result.getResult() == 1) {
                userInfo=result;
                postLoginUpdate();
            } else if (result.getResult() == 2) {
                ToastUtil.showToast(this, "账号被封");
            } else {
                ToastUtil.showToast(this, "获取失败");
            }
        }
        else if (13000 == holder.getResponse().getMsgId()) {
            TicketRankingResponse result = (TicketRankingResponse) holder.getResponse();
            System.out.println("-------------------------票房列表---------"+result.getList().length);
            allBoxes.clear();
            displayedBoxes.clear();
            if (result.getList().length>0){
                // When there are more than three entries, only the first three are displayed.
                // displayedBoxes then holds its own copy of those three entries, separate from
                // allBoxes.
                if (result.getList().length>3){
                    allBoxes.addAll(Arrays.asList(result.getList()));
                    displayedBoxes.addAll(allBoxes.subList(0, 3));
                }else{
                    displayedBoxes.addAll(Arrays.asList(result.getList()));
                }
            }
            showBoxes(displayedBoxes);
        }
        else if (13210 == holder.getResponse().getMsgId()) {
            RecordListResponse result = (RecordListResponse) holder.getResponse();
            // The list is cleared before the branch, so an empty reply also wipes any posts shown
            // from an earlier tab.
            posts.clear();
            if (result.getItems().length>0){
                // A non-empty reply detaches the empty header and shows the sort labels again,
                // resetting the flag so a later empty reply can re-add it.
                dynamicListView.removeHeaderView(emptyView);
                labelView.setVisibility(View.VISIBLE);
                emptyView.setVisibility(View.GONE);
                emptyHeaderAdded=false;
                posts.addAll(Arrays.asList(result.getItems()));
            }else{
                if (!emptyHeaderAdded){
                    emptyHeaderAdded=true;
                    dynamicListView.addHeaderView(emptyView);
                    labelView.setVisibility(View.GONE);
                    emptyView.setVisibility(View.VISIBLE);
                }
            }
            showPosts(posts);
        }
        else if (13212 == holder.getResponse().getMsgId()) {
            CodeIdResponse result = (CodeIdResponse) holder.getResponse();
            if (result.getCode() == 1) {
                // Removes only the first post whose video id matches the reply's id by int value,
                // then redraws. A failed code leaves the list untouched.
                Iterator<VideoRecord> iterator = posts.iterator();
                while (iterator.hasNext()) {
                    VideoRecord info = iterator.next();
                    if (info.getVideoId().intValue()==result.getId().intValue()){
                        iterator.remove();
                        break;
                    }
                }
                showPosts(posts);
            } else {
                ToastUtil.showToast(this, "删除失败,请重试。");
            }
        }
        else if (12002 == holder.getResponse().getMsgId()) {
            System.out.println("----------------------关注--------------" + holder.getResponse().getMsgId());
            RelationStatusResponse resp = (RelationStatusResponse) holder.getResponse();
            if (resp.getRes() == 1) {
                // After a successful follow, the matching entry in MainSearchActivity.messages
                // gets the same relation so the search list agrees. The loop variable shadows the
                // userInfo field, so inside the loop the name means the search entry.
                userInfo.setRelation(resp.getRelation());
                showFollowedState();
                showFollowedHeaderState();
                if (!ValidateUtil.isEmpty(MainSearchActivity.messages)) {
                    for (UserInfo3 userInfo : MainSearchActivity.messages) {
                        if (userInfo.getUserId() == resp.getUserId()) {
                            userInfo.setRelation(resp.getRelation());
                            break;
                        }
                    }
                }
            } else {
                ToastUtil.showToast(this, "关注失败");
            }
        } else if (12005 == holder.getResponse().getMsgId()) {
            System.out.println("----------------------取消关注--------------" + holder.getResponse().getMsgId());
            RelationCheckResponse resp = (RelationCheckResponse) holder.getResponse();
            if (resp.getRes() == 1) {
                // Mirrors the follow branch: the new relation goes to userInfo and to the matching
                // search entry, and both view sets switch to not followed.
                userInfo.setRelation(resp.getRelation());
                showUnfollowedState();
                showUnfollowedHeaderState();
                if (!ValidateUtil.isEmpty(MainSearchActivity.messages)) {
                    for (UserInfo3 userInfo : MainSearchActivity.messages) {
                        if (userInfo.getUserId() == resp.getUserId()) {
                            userInfo.setRelation(resp.getRelation());
                            break;
                        }
                    }
                }
            } else {
                ToastUtil.showToast(this, "取消关注失败");
            }
        } else if (12011 == holder.getResponse().getMsgId()) {
            System.out.println("----------------------拉黑--------------" + holder.getResponse().getMsgId());
            RelationSetResponse resp = (RelationSetResponse) holder.getResponse();
            // A successful block sets the blocked tip and draws both follow controls as not
            // followed, whatever relation the reply carries.
            if (resp.getRes() == 1) {
                blackTipText.setText(getString(R.string.friend_yblack));
                userInfo.setRelation(resp.getRelation());
                showUnfollowedState();
                showUnfollowedHeaderState();
            } else {
                ToastUtil.showToast(this, "拉黑失败");
            }
        } else if (12013 == holder.getResponse().getMsgId()) {
            System.out.println("----------------------取消拉黑--------------" + holder.getResponse().getMsgId());
            RelationUpdateResponse resp = (RelationUpdateResponse) holder.getResponse();
            if (resp.getRes() == 1) {
                blackTipText.setText(getString(R.string.friend_black));
                userInfo.setRelation(resp.getRelation());
                // After unblocking, the state is chosen from the returned relation: 0 or 2 means
                // not followed, and any other value means followed.
                if (resp.getRelation()==0 || resp.getRelation() == 2){
                    showUnfollowedState();
                    showUnfollowedHeaderState();
                }else {
                    showFollowedState();
                    showFollowedHeaderState();
                }
            } else {
                ToastUtil.showToast(this, "取消拉黑失败");
            }
        }
    }

    /**
     * Fills the slots in order and makes only the used ones visible. Sizes other than 1 to 3,
     * including 0, change nothing, so slots shown by an earlier reply stay as they were.
     */
    public void showBoxes(List<AudienceInfo> items) {
        if (items.size()==1){
            boxOneLayout.setVisibility(View.VISIBLE);
            ImageLoaderUtil.displayImageWithTag(imageLoader, items.get(0).getAvatar(), boxOneIcon, avatarOptions);
        }else if (items.size()==2){
            boxOneLayout.setVisibility(View.VISIBLE);
            boxTwoLayout.setVisibility(View.VISIBLE);
            ImageLoaderUtil.displayImageWithTag(imageLoader, items.get(0).getAvatar(), boxOneIcon, avatarOptions);
            ImageLoaderUtil.displayImageWithTag(imageLoader, items.get(1).getAvatar(), boxTwoIcon, avatarOptions);
        }else if (items.size()==3){
            boxOneLayout.setVisibility(View.VISIBLE);
            boxTwoLayout.setVisibility(View.VISIBLE);
            boxThreeLayout.setVisibility(View.VISIBLE);
            ImageLoaderUtil.displayImageWithTag(imageLoader, items.get(0).getAvatar(), boxOneIcon, avatarOptions);
            ImageLoaderUtil.displayImageWithTag(imageLoader, items.get(1).getAvatar(), boxTwoIcon, avatarOptions);
            ImageLoaderUtil.displayImageWithTag(imageLoader, items.get(2).getAvatar(), boxThreeIcon, avatarOptions);
        }
    }

    /**
     * This pair and the two followed variants below set icon, text and color on one view set each;
     * callers invoke both so the main layout and the list header stay in step.
     */
    private void showUnfollowedState() {
        followIcon.setImageResource(R.drawable.main_gz_ic);
        followText.setText(getString(R.string.wo_follow_gz));
        followText.setTextColor(getResources().getColor(R.color.color_huise));
    }

    private void showUnfollowedHeaderState() {
        headerFollowIcon.setImageResource(R.drawable.main_gz_ic);
        headerFollowText.setText(getString(R.string.wo_follow_gz));
        headerFollowText.setTextColor(getResources().getColor(R.color.color_huise));
    }

    private void showFollowedState() {
        followIcon.setImageResource(R.drawable.main_ygz_ic);
        followText.setText(getString(R.string.wo_follow_ygz));
        followText.setTextColor(getResources().getColor(R.color.color_huise_two));
    }

    private void showFollowedHeaderState() {
        headerFollowIcon.setImageResource(R.drawable.main_ygz_ic);
        headerFollowText.setText(getString(R.string.wo_follow_ygz));
        headerFollowText.setTextColor(getResources().getColor(R.color.color_huise_two));
    }

    /**
     * The dialog only stores the id; the request is sent later when deleteConfirmListener fires,
     * so pendingDeleteId must be set before show.
     */
    public void showDeleteDialog(BigInteger id) {
        pendingDeleteId=id;
        deleteDialog=ToastUtil.createConfirmDialog(true, true,this,getString(R.string.wo_live_delete),deleteConfirmListener).build();
        deleteDialog.show();
    }

    /**
     * These static accessors give code holding an activity reference read access to private state,
     * and let it call the private delete request.
     */
    public static Dialog getBlackDialog(UserDetailActivity activity) {
        return activity.blackDialog;
    }

    public static Dialog getDeleteDialog(UserDetailActivity activity) {
        return activity.deleteDialog;
    }

    public static VideoUserInfoResponse getUserInfo(UserDetailActivity activity) {
        return activity.userInfo;
    }

    public static BigInteger getPendingDeleteId(UserDetailActivity activity) {
        return activity.pendingDeleteId;
    }

    public static void sendDeleteRequest(UserDetailActivity activity, BigInteger id) {
        activity.sendDeleteRequest(id);
    }

    /**
     * The title passed on is "<name>的关注" once a nickname has loaded, otherwise the bare word;
     * nothing opens for id 0.
     */
    public void onClickFollow(View v) {
        if (userId!=0){
            Bundle bundle = new Bundle();
            bundle.putLong("userId", userId);
            if (ValidateUtil.isAnyEmpty(new String[]{userName})) {
                bundle.putString("userName", "关注");
            }else{
                bundle.putString("userName",userName+"的关注");
            }
            openActivity(WoDeFollowActivity.class, bundle);
        }
    }

    /**
     * Same pattern as onClickFollow, with the fans list and a "的粉丝" title suffix.
     */
    public void onClickFans(View v) {
        if (userId!=0){
            Bundle bundle = new Bundle();
            bundle.putLong("userId", userId);
            if (ValidateUtil.isAnyEmpty(new String[]{userName})) {
                bundle.putString("userName", "粉丝");
            }else{
                bundle.putString("userName",userName+"的粉丝");
            }
            openActivity(WoDeFansActivity.class, bundle);
        }
    }

    /**
     * Passes flag "1" along with the profile owner's id to the ranking activity.
     */
    public void onClickGongxianbang(View v) {
        if (userId!=0){
            Bundle bundle = new Bundle();
            bundle.putString("flag", "1");
            bundle.putLong("userId", userId);
            openActivity(WoDeBoxcofficeActivity.class, bundle);
        }
    }

    /**
     * Switches to the posts list and requests order type 1, but only once a profile with a
     * non-zero id has loaded. Earlier taps show the list without fetching.
     */
    public void onClickFriendDynamic(View v) {
        infoScrollView.setVisibility(View.GONE);
        dynamicListView.setVisibility(View.VISIBLE);
        headerDynamicTabText.setTextColor(getResources().getColor(R.color.color_yellow_two));
        headerInfoTabText.setTextColor(getResources().getColor(R.color.color_black_two));
        dynamicTabText.setTextColor(getResources().getColor(R.color.color_yellow_two));
        infoTabText.setTextColor(getResources().getColor(R.color.color_black_two));
        tabType=1;
        if (userInfo!=null&&userInfo.getUserId()!=0) {
            requestTabContent(userInfo.getUserId(),tabType);
        }
    }

    /**
     * Only swaps visibility and tab colors; no request is sent because the info views are filled
     * by postLoginUpdate.
     */
    public void onClickFriendInfo(View v) {
        infoScrollView.setVisibility(View.VISIBLE);
        dynamicListView.setVisibility(View.GONE);
        infoTabText.setTextColor(getResources().getColor(R.color.color_yellow_two));
        dynamicTabText.setTextColor(getResources().getColor(R.color.color_black_two));
        headerInfoTabText.setTextColor(getResources().getColor(R.color.color_yellow_two));
        headerDynamicTabText.setTextColor(getResources().getColor(R.color.color_black_two));
    }

    /**
     * 复制Id
     */
    public void gotoCopy(View view) {
        // Copies whatever idText shows, which postLoginUpdate sets to the user id; before the
        // profile loads it is the layout's own text.
        ClipboardManager manager = (ClipboardManager) this.getSystemService(Context.CLIPBOARD_SERVICE);
        manager.setText(idText.getText().toString().trim());
        ToastUtil.showToast(this, "已复制");
    }

    public void onClickableFalserb(View v) {//点击无效
    }

    public void onClickFriendFX(View v) {
        // The window is built once, with the avatar, name and thumbnail known at that moment, or
        // "" if userInfo was still null; later taps reuse it without rebuilding.
        if (shareWindow == null) {
            shareWindow = new UserDetailShareWindow(this, shareContainer,false,userInfo==null?"":userInfo.getAvatarUrl(),userInfo==null?"":userInfo.getNickName(),
            		userInfo==null?"":userInfo.getThumbImage());
        }
        shareWindow.setOutsideTouchable(true);
        shareWindow.setTouchable(true);
        shareWindow.setFocusable(true);
        shareWindow.update();
        // The window is shown only when a background picture exists; the id and background are
        // refreshed on every showing tap.
        if (userInfo!=null&&!ValidateUtil.isAnyEmpty(new String[]{userInfo.getBgPic()})){
            shareWindow.setUserID(userId);
            shareWindow.setBGimg(userInfo.getBgPic());
            shareContainer.setVisibility(View.VISIBLE);
            shareWindow.showAtLocation(v, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        }
       
    }

    /**
     * 私信
     */
    public void onClickFriendSX(View v) {
        // Messaging oneself is skipped; the chat screen receives the current relation along with
        // the target's id, name and avatar.
        if (userInfo!=null&&prefsUtil.getUserId() != userInfo.getUserId()) {
            Intent intent = new Intent(this, ChatActivity.class);
            intent.putExtra("flag","1");
            intent.putExtra("touserId", userInfo.getUserId());
            intent.putExtra("name", userInfo.getNickName());
            intent.putExtra("headUrl", userInfo.getAvatarUrl());
            intent.putExtra("relation", userInfo.getRelation());
            this.startActivity(intent);
        }
    }

    public void onClickFriendBlack(View v) {
        if (userInfo!=null&&prefsUtil.getUserId() != userInfo.getUserId()) {
            // Unblocking needs no confirmation and goes straight to the 12013 request; blocking
            // first shows a dialog that is kept in blackDialog so onDestroy can dismiss it.
            if (userInfo.getRelation() == 4) {
                unblackUser(userInfo.getUserId());
            }else{
                blackDialog=ToastUtil.createConfirmDialog(true, true,this,getString(R.string.win_black_msg),blackConfirmListener).build();
                blackDialog.show();
            }
        }
    }

    /**
     * Passes the profile owner's id to the adapter along with the items before asking it to
     * redraw.
     */
    public void showPosts(List<VideoRecord> items) {
        postAdapter.setItems(items);
        postAdapter.setCurrentUserId(userId);
        postAdapter.notifyDataSetChanged();
    }

    /**
     * 点击事件监听方法
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // The two labels act as radio buttons: the chosen one gets the red text and visible
            // icon, its tabType is stored, and posts are re-requested if a profile is loaded.
            case R.id.person_hort_txt:
                hortIcon.setVisibility(View.VISIBLE);
                newIcon.setVisibility(View.INVISIBLE);
                hortText.setTextColor(getResources().getColor(R.color.color_red));
                newText.setTextColor(getResources().getColor(R.color.color_black_two));
                tabType=2;
                if (userInfo!=null&&userInfo.getUserId()!=0) {
                    requestTabContent(userInfo.getUserId(),tabType);
                }
                break;
            case R.id.person_new_txt:
                newIcon.setVisibility(View.VISIBLE);
                hortIcon.setVisibility(View.INVISIBLE);
                newText.setTextColor(getResources().getColor(R.color.color_red));
                hortText.setTextColor(getResources().getColor(R.color.color_black_two));
                tabType=1;
                if (userInfo!=null&&userInfo.getUserId()!=0) {
                    requestTabContent(userInfo.getUserId(),tabType);
                }
                break;
            case R.id.title_btn_left_layout:
                finish();
                break;//退出
            // Global live-room state is written before the activity starts. A null video id
            // becomes BigInteger zero (one zero byte), and the room number is the user id cast to
            // int. If the platform login flag is false, only a toast is shown and no activity
            // opens.
            case R.id.title_btn_right_layout://直播
                if (userInfo!=null){
                    MyApplication.livIngUserDTO=new AudienceSummary();
                    CurLiveInfo.setTitle(" ");
                    CurLiveInfo.setHostID(userInfo.getTxcloudAccname());
                    MyApplication.livIngUserDTO.setTarId(userInfo.getUserId());
                    MyApplication.livIngUserDTO.setTotalCoin(userInfo.getCoin());
                    MyApplication.livIngUserDTO.setAudienceNum(1L);
                    if (userInfo.getVideoId()!=null) {
                    	LiveRoomActivity.pendingRoomId=userInfo.getVideoId();
                    } else {
                    	LiveRoomActivity.pendingRoomId= new BigInteger( new byte[] { 0 });
                    }
                    MySelfInfo.getInstance().setIdStatus(0);
                    CurLiveInfo.setRoomNum((int)userInfo.getUserId());
                    if (!prefsUtil.isTencentLogin()) {
                        ToastUtil.showToast(this, "初始化配置失败");
                        return;
                    }
                    Intent intent = new Intent(this, LiveRoomActivity.class);
                    intent.putExtra("headUrl", userInfo.getAvatarUrl());
                    intent.putExtra("isCreateRoom",false);
                    intent.putExtra("isFastInRoom", false);
                    intent.putExtra("userId", userInfo.getUserId());
                    intent.putExtra("name", userInfo.getNickName());
                    startActivity(intent);
                }
                break;
            default:
                break;
        }
    }

}
