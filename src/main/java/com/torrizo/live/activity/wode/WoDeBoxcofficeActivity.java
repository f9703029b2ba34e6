/*
 * Shows a paged ranking for the user named by the "userId" extra, in one of two modes picked by
 * the "flag" extra: "0" shows a box-office total with a header button, and any other value shows a
 * contribution total. Pages are queued through MessageQueueManager as message 13000 and answered
 * on the main thread through EventBus in onEventMainThread. That handler splits the first page
 * into a three-slot podium header and an adapter-backed list, and appends later pages to the list.
 * nextIndex, hasMore, firstVisibleItem and lastVisibleIndex are shared between the response
 * handler and the scroll callbacks, which request the next page when the list comes to rest at its
 * end. In contribution mode, outside room creation, a bar with the signed-in user's own place is
 * shown, and it slides in and out while scrolling when another user's list is viewed.
 */
package com.torrizo.live.activity.wode;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torrizo.live.R;
import com.torrizo.live.activity.base.BaseActivity;
import com.torrizo.live.activity.base.MyApplication;
import com.torrizo.live.db.UserDao;
import com.torrizo.live.view.RoundImageView;
import com.torrizo.live.view.refresh.PullToRefreshListView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.live.WoDeBoxofficeRefreshCallback;
import app.live.BoxofficeItemClickListener;
import app.live.BoxofficeLoadingAnimListener;
import app.live.BoxofficeHideAnimListener;
import app.live.BoxOfficeAdapter;
import app.live.ImageLoaderUtil;
import app.live.ResponseHolder;
import app.live.ProtocolRegistry;
import app.live.AudienceInfo;
import app.live.UserStartLenRequest;
import app.live.TicketRankingResponse;
import app.live.MessageQueueManager;
import app.live.ValidateUtil;
import app.live.GradeBadgeHelper;
import app.live.ToastUtil;
import app.live.ImageLoader;
import de.greenrobot.event.EventBus;

/**
 * Displays box-office ranking: top 3 (podium) + ranking list.
 */
public class WoDeBoxcofficeActivity extends BaseActivity implements View.OnClickListener, AbsListView.OnScrollListener {
    private LayoutInflater inflater;
    private PullToRefreshListView refreshListView;
    private ListView listView;

    private RelativeLayout headerView;
    private LinearLayout topThreeView;
    private LinearLayout emptyView;
    private TextView emptyText;
    private TextView headerLabel;
    private TextView headerValue;
    private TextView headerButton;

    /**
     * True while the empty view stands in for the podium header row. Both header swaps check it,
     * so each swap runs only once per change between empty and filled.
     */
    private boolean emptyShown;

    /**
     * Holds the "flag" extra. "0" selects the box-office title and header button, and "1" enables
     * the own-rank bar; other values get the contribution title but no bar.
     */
    private String listType;
    private long targetUserId;
    private boolean isCreateRoom;

    private LinearLayout myRankLayout;

    private RelativeLayout boxOneLayout;
    private RoundImageView boxOneIcon;
    private TextView boxOneName;
    private ImageView boxOneSexIcon;
    private ImageView boxOneGradeImage;
    private TextView boxOneGradeText;
    private TextView boxOneCount;
    private ImageView boxOneBgDj;
    private ImageView boxOneCertification;

    private RelativeLayout boxTwoLayout;
    private RoundImageView boxTwoIcon;
    private TextView boxTwoName;
    private ImageView boxTwoSexIcon;
    private ImageView boxTwoGradeImage;
    private TextView boxTwoGradeText;
    private TextView boxTwoCount;
    private ImageView boxTwoBgDj;
    private ImageView boxTwoCertification;

    private RelativeLayout boxThreeLayout;
    private RoundImageView boxThreeIcon;
    private TextView boxThreeName;
    private ImageView boxThreeSexIcon;
    private ImageView boxThreeGradeImage;
    private TextView boxThreeGradeText;
    private TextView boxThreeCount;
    private ImageView boxThreeBgDj;
    private ImageView boxThreeCertification;

    private RoundImageView myBoxofficeIcon;
    private TextView myBoxofficeName;
    private ImageView mySexIcon;
    private ImageView myGradeImage;
    private TextView myGradeText;
    private TextView myCountText;
    private TextView rankText;

    private List<AudienceInfo> topThreeList;
    private List<AudienceInfo> rankList;
    private BoxOfficeAdapter rankAdapter;

    private Dialog loadingDialog;

    private boolean isScrolling = false;
    private boolean animating = false;
    /**
     * The 1-based start offset sent with the next request. A response is treated as a fresh first
     * page only while this is still 1. Each non-empty page advances it by its row count: a full
     * page of 15 moves it from 1 to 16.
     */
    private long nextIndex = 1L;
    /**
     * Cleared once a page comes back shorter than pageSize or empty. While it is false, reaching
     * the end of the list requests nothing.
     */
    private boolean hasMore = true;
    private short pageSize = 15;
    /**
     * Set by onScroll. firstVisibleItem is restored after each data change, lastVisibleIndex is
     * one past the last visible row (header rows included), and lastVisibleCount is the visible
     * row count last seen while dragging.
     */
    private int firstVisibleItem = 0;
    private int lastVisibleIndex = 0;
    private int lastVisibleCount;

    /**
     * Tracks whether the activity is between onResume and onPause. Ranking responses arriving
     * outside that window are ignored.
     */
    private boolean isResumed;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wode_boxcoffice);

        listType = getIntent().getStringExtra("flag");
        targetUserId = getIntent().getLongExtra("userId", 0L);
        isCreateRoom = getIntent().getBooleanExtra("isCreateRoom", false);

        inflater = LayoutInflater.from(this);
        imageLoader = ImageLoader.getInstance();
        avatarOptions = ImageLoaderUtil.buildDisplayOptions(true, R.drawable.default_phone_icon);

        ProtocolRegistry.registerBoxOfficeSet();
        // Registers with EventBus so that onEventMainThread receives responses; onDestroy
        // unregisters it.
        EventBus.getDefault().register(this);

        initViews();
        initData();

        // Skip the initial request if userId is missing.
        if (targetUserId != 0L) {
            requestBoxList(targetUserId, nextIndex);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        isResumed = true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        isResumed = false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (null != loadingDialog && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        // Unregistering stops EventBus from delivering responses to the destroyed activity.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void initViews() {
        // The podium and the empty view are inflated with no parent because they are added to the
        // list as header rows, not placed in the layout.
        topThreeView = (LinearLayout) inflater.inflate(R.layout.activity_wode_boxcoffice_three, null);
        emptyView = (LinearLayout) inflater.inflate(R.layout.tab_live_rb_null, null);
        emptyText = (TextView) emptyView.findViewById(R.id.base_data_null_txt);

        boxOneLayout = (RelativeLayout) topThreeView.findViewById(R.id.box_one_all_layout);
        boxOneIcon = (RoundImageView) topThreeView.findViewById(R.id.box_one_icon);
        boxOneName = (TextView) topThreeView.findViewById(R.id.box_one_name);
        boxOneSexIcon = (ImageView) topThreeView.findViewById(R.id.box_one_set_all);
        boxOneBgDj = (ImageView) topThreeView.findViewById(R.id.box_one_bg_dj);
        boxOneCertification = (ImageView) topThreeView.findViewById(R.id.box_one_certification);
        boxOneCount = (TextView) topThreeView.findViewById(R.id.box_one_count);
        boxOneGradeImage = (ImageView) topThreeView.findViewById(R.id.box_one_bg_dj);
        boxOneGradeText = (TextView) topThreeView.findViewById(R.id.box_one_grade_tv);

        boxTwoLayout = (RelativeLayout) topThreeView.findViewById(R.id.box_two_all_layout);
        boxTwoIcon = (RoundImageView) topThreeView.findViewById(R.id.box_two_icon);
        boxTwoName = (TextView) topThreeView.findViewById(R.id.box_two_name);
        boxTwoSexIcon = (ImageView) topThreeView.findViewById(R.id.box_two_set_all);
        boxTwoBgDj = (ImageView) topThreeView.findViewById(R.id.box_two_bg_dj);
        boxTwoCertification = (ImageView) topThreeView.findViewById(R.id.box_two_certification);
        boxTwoCount = (TextView) topThreeView.findViewById(R.id.box_two_count);
        boxTwoGradeImage = (ImageView) topThreeView.findViewById(R.id.box_two_bg_dj);
        boxTwoGradeText = (TextView) topThreeView.findViewById(R.id.box_two_grade_tv);

        boxThreeLayout = (RelativeLayout) topThreeView.findViewById(R.id.box_three_all_layout);
        boxThreeIcon = (RoundImageView) topThreeView.findViewById(R.id.box_three_icon);
        boxThreeName = (TextView) topThreeView.findViewById(R.id.box_three_name);
        boxThreeSexIcon = (ImageView) topThreeView.findViewById(R.id.box_three_set_all);
        boxThreeBgDj = (ImageView) topThreeView.findViewById(R.id.box_three_bg_dj);
        boxThreeCertification = (ImageView) topThreeView.findViewById(R.id.box_three_certification);
        boxThreeCount = (TextView) topThreeView.findViewById(R.id.box_three_count);
        boxThreeGradeImage = (ImageView) topThreeView.findViewById(R.id.box_three_bg_dj);
        boxThreeGradeText = (TextView) topThreeView.findViewById(R.id.box_three_grade_tv);

        myRankLayout = (LinearLayout) findViewById(R.id.my_gx_pm_lin);
        myBoxofficeIcon = (RoundImageView) findViewById(R.id.my_boxcoffice_icon);
        myBoxofficeName = (TextView) findViewById(R.id.my_boxcoffice_name);
        mySexIcon = (ImageView) findViewById(R.id.my_boxcoffice_set_all);
        myGradeImage = (ImageView) findViewById(R.id.my_boxcoffice_grade_img);
        myGradeText = (TextView) findViewById(R.id.my_boxcoffice_grade_tv);
        myCountText = (TextView) findViewById(R.id.my_boxcoffice_count);
        rankText = (TextView) findViewById(R.id.gx_pm_tv);

        titleView = (TextView) findViewById(R.id.title_btn_center);
        refreshListView = (PullToRefreshListView) findViewById(R.id.boxcoffice_lv);
        listView = refreshListView.getRefreshableView();
        refreshListView.setOnRefreshListener(new WoDeBoxofficeRefreshCallback(this));

        headerView = (RelativeLayout) inflater.inflate(R.layout.activity_wode_diamand_top, null);
        headerLabel = (TextView) headerView.findViewById(R.id.wo_b_label);
        headerValue = (TextView) headerView.findViewById(R.id.wo_b_txt);
        headerLabel.setVisibility(View.VISIBLE);
        headerValue.setVisibility(View.VISIBLE);

        if ("0".equals(listType)) {
            titleView.setText(getString(R.string.wo_boxcoffice_title));
            headerLabel.setText(getString(R.string.wo_boxcoffice_total));
            headerButton = (TextView) headerView.findViewById(R.id.wo_b_btn);
            headerButton.setText(getString(R.string.wo_boxcoffice_tx));
            headerButton.setVisibility(View.VISIBLE);
        } else {
            headerLabel.setText(getString(R.string.wo_contribution_txt));
            titleView.setText(getString(R.string.wo_contribution_title));
        }

        // Header order matters: the total header sits at position 0 and the podium at 1. Both
        // count toward listView.getCount(), which the end-of-list check in onScrollStateChanged
        // compares against.
        listView.addHeaderView(headerView);
        listView.addHeaderView(topThreeView);
    }

    @Override
    protected void initData() {
        if (null == MyApplication.userDTO) {
            // Falls back to the stored user record when the cached user is missing. If none is
            // found either, the activity finishes and the rest of the setup is skipped.
            MyApplication.userDTO = UserDao.findUserDTOById(prefsUtil.getUserId());
        }
        if (MyApplication.userDTO == null) {
            finish();
            System.out.println("init error...");
            return;
        }

        // On the user's own list, the header total is the cached coin balance. For other users it
        // is filled from each response's getCurrency1().
        if (targetUserId == MyApplication.userDTO.getUserId()) {
            headerValue.setText("" + MyApplication.userDTO.getCoin());
        }

        emptyText.setText(getString(R.string.box_null));

        ImageLoaderUtil.displayImageWithTag(imageLoader, MyApplication.userDTO.getAvatar(), myBoxofficeIcon, avatarOptions);
        myBoxofficeName.setText(MyApplication.userDTO.getNickName());

        // Sex value 1 selects the male icon; every other value selects the female icon.
        if (MyApplication.userDTO.getSex() == 1) {
            mySexIcon.setImageResource(R.drawable.person_sex_m);
        } else {
            mySexIcon.setImageResource(R.drawable.person_sex_w);
        }

        GradeBadgeHelper.setGradeBadge(myGradeImage, myGradeText, MyApplication.userDTO.getLv());

        myRankLayout.setOnClickListener(this);
        boxOneLayout.setOnClickListener(this);
        boxTwoLayout.setOnClickListener(this);
        boxThreeLayout.setOnClickListener(this);

        // rankList is handed to the adapter here, but the first page can replace it with a new
        // list. showRankList therefore passes the current list to the adapter on every update.
        topThreeList = new ArrayList<AudienceInfo>();
        rankList = new ArrayList<AudienceInfo>();
        rankAdapter = new BoxOfficeAdapter(this, rankList);
        listView.setAdapter(rankAdapter);
        listView.setOnScrollListener(this);
        listView.setOnItemClickListener(new BoxofficeItemClickListener(this));
    }

    public void requestBoxList(long userId, long start) {
        // Builds message 13000 asking for pageSize rows of the given user's ranking, starting at
        // the 1-based offset start.
        UserStartLenRequest req = (UserStartLenRequest) ProtocolRegistry.createRequest(13000);
        req.setUserId(userId);
        req.setStart(start);
        req.setLen(pageSize);
        MessageQueueManager.getInstance().addRequest(req);
        ToastUtil.completeRefreshDelayed(refreshListView, 3000);
    }

    public void onEventMainThread(ResponseHolder event) {
        // Only ranking responses are handled, and only while the activity is resumed.
        if (13000 == event.getResponse().getMsgId() && isResumed) {
            refreshListView.onRefreshComplete();
            TicketRankingResponse response = (TicketRankingResponse) event.getResponse();
            System.out.println("-------------------------票房列表---------" + response.getList().length);

            if (targetUserId != MyApplication.userDTO.getUserId()) {
                headerValue.setText("" + response.getCurrency1());
            }

            // A first-page response replaces both lists. Later pages keep them and append.
            if (nextIndex == 1L) {
                rankList.clear();
                topThreeList.clear();
            }
            if (response.getList().length > 0) {
                if (nextIndex == 1L) {
                    listView.setDivider(getResources().getDrawable(R.color.color_bg));
                    // Coming back from the empty state, the podium row is re-added before the
                    // empty row is removed. This leaves the headers in the order total header,
                    // then podium.
                    if (emptyShown) {
                        listView.addHeaderView(topThreeView);
                    }
                    listView.removeHeaderView(emptyView);
                    emptyView.setVisibility(View.GONE);
                    emptyShown = false;

                    // The first three entries fill the podium and the rest go to the list. With 8
                    // entries, the podium gets indices 0 to 2 and the list gets 3 to 7. With 3 or
                    // fewer entries, all of them go to the podium and the list stays empty.
                    if (response.getList().length > 3) {
                        List<AudienceInfo> temp = Arrays.asList(response.getList());
                        topThreeList = new ArrayList<AudienceInfo>(temp.subList(0, 3));
                        // Both parts are copied into ArrayLists because a subList of Arrays.asList
                        // is fixed-size. Without the copy, the addAll for later pages would throw.
                        rankList = new ArrayList<AudienceInfo>(temp.subList(3, temp.size()));
                    } else {
                        topThreeList.addAll(Arrays.asList(response.getList()));
                    }

                    // The own-rank bar is filled only on the contribution list of another user
                    // outside room creation. The values -3, -2 and -1 each map to a fixed text;
                    // any other value is shown as a place, so 7 becomes "第7名".
                    if ("1".equals(listType) && targetUserId != MyApplication.userDTO.getUserId() && !isCreateRoom) {
                        if (response.getRanking() == -3) {
                            rankText.setText("查询失败");
                        } else if (response.getRanking() == -2) {
                            rankText.setText("未进榜");
                        } else if (response.getRanking() == -1) {
                            rankText.setText("200名开外");
                        } else {
                            rankText.setText("第" + response.getRanking() + "名");
                        }
                        myCountText.setText("" + response.getMyTicket());
                        myRankLayout.setVisibility(View.VISIBLE);
                    }
                } else {
                    rankList.addAll(Arrays.asList(response.getList()));
                    showRankList(rankList);
                }
                // The offset advances by the rows received. A page of 15 moves it from 1 to 16,
                // while a page of 9 moves it to 10 and clears hasMore, because 9 is less than
                // pageSize.
                nextIndex += response.getList().length;
                if (response.getList().length >= pageSize) {
                    hasMore = true;
                } else {
                    hasMore = false;
                }
            } else if (nextIndex != 1L) {
                // An empty later page ends the paging and leaves the list as it is.
                hasMore = false;
            } else {
                // An empty first page swaps the podium for the empty view. The emptyShown flag
                // keeps the header swap from running twice.
                if (!emptyShown) {
                    emptyShown = true;
                    listView.setDivider(null);
                    listView.removeHeaderView(topThreeView);
                    listView.addHeaderView(emptyView);
                    emptyView.setVisibility(View.VISIBLE);
                }
            }
            // The podium and the list are redrawn after every handled response, including an empty
            // one. After an empty one the podium keeps its earlier slots, because showTopThree
            // ignores a size of 0.
            showTopThree(topThreeList);
            showRankList(rankList);
        }
    }

    public void showRankList(List<AudienceInfo> list) {
        rankAdapter.setUsers(list);
        // Restores the scroll position that onScroll recorded, so appending a page does not jump
        // the list back to the top.
        listView.setSelection(firstVisibleItem);
        rankAdapter.notifyDataSetChanged();
    }

    public void onClickBtn(View v) {
        openActivity(WoDeExchangeActivity.class);
    }

    @Override
    public void onClick(View v) {
        // The intent is built before the switch, so the back button creates one that it never
        // uses.
        Intent intent = new Intent(this, UserDetailActivity.class);

        switch (v.getId()) {
        case R.id.title_btn_left_layout:
            finish();
            break;
        // A slot is visible, and so clickable, only while the podium holds its entry.
        case R.id.box_one_all_layout:
            // Slots one to three map to podium indices 0, 1 and 2.
            intent.putExtra("userId", topThreeList.get(0).getUserId());
            startActivity(intent);
            break;
        case R.id.box_two_all_layout:
            intent.putExtra("userId", topThreeList.get(1).getUserId());
            startActivity(intent);
            break;
        case R.id.box_three_all_layout:
            intent.putExtra("userId", topThreeList.get(2).getUserId());
            startActivity(intent);
            break;
        }
    }

    /**
     * Fills as many podium slots as there are entries and hides the others. Any size other than 1
     * to 3, including 0, leaves every slot unchanged.
     */
    public void showTopThree(List<AudienceInfo> topThreeList) {
        if (topThreeList.size() == 1) {
            bindTopOne(topThreeList.get(0));
            boxTwoLayout.setVisibility(View.GONE);
            boxThreeLayout.setVisibility(View.GONE);
        } else if (topThreeList.size() == 2) {
            bindTopOne(topThreeList.get(0));
            bindTopTwo(topThreeList.get(1));
            boxThreeLayout.setVisibility(View.GONE);
        } else if (topThreeList.size() == 3) {
            bindTopOne(topThreeList.get(0));
            bindTopTwo(topThreeList.get(1));
            bindTopThree(topThreeList.get(2));
        }
    }

    /**
     * Shows podium slot one and fills it from the entry: avatar, name, sex icon (1 is male,
     * anything else female), getNum count and level badge. bindTopTwo and bindTopThree do the same
     * for their slots.
     */
    public void bindTopOne(AudienceInfo info) {
        boxOneLayout.setVisibility(View.VISIBLE);
        ImageLoaderUtil.displayImageWithTag(imageLoader, info.getAvatar(), boxOneIcon, avatarOptions);
        boxOneName.setText(info.getNickName());
        if (info.getSex() == 1) {
            boxOneSexIcon.setImageResource(R.drawable.person_sex_m);
        } else {
            boxOneSexIcon.setImageResource(R.drawable.person_sex_w);
        }
        boxOneCount.setText("" + info.getNum());
        GradeBadgeHelper.setGradeBadge(boxOneGradeImage, boxOneGradeText, info.getLv());
    }

    public void bindTopTwo(AudienceInfo info) {
        boxTwoLayout.setVisibility(View.VISIBLE);
        ImageLoaderUtil.displayImageWithTag(imageLoader, info.getAvatar(), boxTwoIcon, avatarOptions);
        boxTwoName.setText(info.getNickName());
        if (info.getSex() == 1) {
            boxTwoSexIcon.setImageResource(R.drawable.person_sex_m);
        } else {
            boxTwoSexIcon.setImageResource(R.drawable.person_sex_w);
        }
        boxTwoCount.setText("" + info.getNum());
        GradeBadgeHelper.setGradeBadge(boxTwoGradeImage, boxTwoGradeText, info.getLv());
    }

    public void bindTopThree(AudienceInfo info) {
        boxThreeLayout.setVisibility(View.VISIBLE);
        ImageLoaderUtil.displayImageWithTag(imageLoader, info.getAvatar(), boxThreeIcon, avatarOptions);
        boxThreeName.setText(info.getNickName());
        if (info.getSex() == 1) {
            boxThreeSexIcon.setImageResource(R.drawable.person_sex_m);
        } else {
            boxThreeSexIcon.setImageResource(R.drawable.person_sex_w);
        }
        boxThreeCount.setText("" + info.getNum());
        GradeBadgeHelper.setGradeBadge(boxThreeGradeImage, boxThreeGradeText, info.getLv());
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        switch (scrollState) {
        case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
            isScrolling = false;
            if ("1".equals(listType)) {
                if (!isCreateRoom) {
                    // At rest at the very top with a filled podium, the contribution bar is shown
                    // at once, without the slide animation.
                    if (listView.getFirstVisiblePosition() == 0
                            && !ValidateUtil.isEmpty(topThreeList)) {
                        myRankLayout.setVisibility(View.VISIBLE);
                    }
                }
            }
            // Both list types load more once the list is scrolled to its end, the header rows
            // counted as in onScroll. A short page has already cleared hasMore.
            if (hasMore && lastVisibleIndex == listView.getCount()) {
                // A loading dialog is shown and handed to ToastUtil.dismissDelayed with 3000,
                // independently of when the response arrives.
                loadingDialog = ToastUtil.createLoadingDialog(this, "正在加载").build();
                ToastUtil.dismissDelayed(loadingDialog, 3000);
                if (targetUserId != 0L) {
                    requestBoxList(targetUserId, nextIndex);
                }
            }
            break;
        case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
            isScrolling = true;
            break;
        case AbsListView.OnScrollListener.SCROLL_STATE_FLING:
            isScrolling = false;
            break;
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // One past the last visible row, counting header rows. For example, first row 5 with 9
        // visible gives 14.
        lastVisibleIndex = firstVisibleItem + visibleItemCount;
        this.firstVisibleItem = firstVisibleItem;

        // The bar only animates on another user's contribution list outside room creation, and
        // only once the podium has entries.
        if ("1".equals(listType) && !isCreateRoom && targetUserId != MyApplication.userDTO.getUserId()
                && !ValidateUtil.isEmpty(topThreeList)) {
            // Only finger-driven scrolling moves the bar; flinging leaves isScrolling false.
            if (isScrolling) {
                // Slide the own-rank bar in or out as the visible item count changes.
                if (visibleItemCount < this.lastVisibleCount && myRankLayout.getVisibility() != View.VISIBLE
                        && !animating) {
                    myRankLayout.setVisibility(View.VISIBLE);
                    Animation animation = AnimationUtils.loadAnimation(this, R.anim.slide_up_in_box);
                    animation.setFillAfter(true);
                    myRankLayout.startAnimation(animation);
                    // This listener is attached only after the in-animation starts, and the
                    // out-animation's listener is attached the same way.
                    animation.setAnimationListener(new BoxofficeLoadingAnimListener(this));
                }
                if (visibleItemCount > this.lastVisibleCount && myRankLayout.getVisibility() != View.GONE
                        && !animating) {
                    Animation animation = AnimationUtils.loadAnimation(this, R.anim.slide_down_out_box);
                    animation.setFillAfter(true);
                    myRankLayout.startAnimation(animation);
                    animation.setAnimationListener(new BoxofficeHideAnimListener(this));
                }
                // Remembers the visible count so the next drag step can compare against it.
                if (visibleItemCount != this.lastVisibleCount) {
                    this.lastVisibleCount = visibleItemCount;
                }
            }
        }
    }

    /**
     * These static accessors let other classes read and set this activity's private paging, list
     * and animation state.
     */
    public static long getTargetUserId(WoDeBoxcofficeActivity activity) {
        return activity.targetUserId;
    }

    public static long setNextIndex(WoDeBoxcofficeActivity activity, long arg) {
        return activity.nextIndex = arg;
    }

    public static boolean setAnimating(WoDeBoxcofficeActivity activity, boolean arg) {
        return activity.animating = arg;
    }

    public static long getNextIndex(WoDeBoxcofficeActivity activity) {
        return activity.nextIndex;
    }

    public static List<AudienceInfo> getRankList(WoDeBoxcofficeActivity activity) {
        return activity.rankList;
    }

    public static LinearLayout getMyRankLayout(WoDeBoxcofficeActivity activity) {
        return activity.myRankLayout;
    }
}
