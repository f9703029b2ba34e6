/*
 * Search screen for users. When the input is empty it shows a recommendation list (message 14001);
 * otherwise it shows paged search hits (message 14000), with follow and unfollow actions
 * (12002/12005) on rows. Requests go out through ProtocolRegistry and MessageQueueManager, and
 * replies come back through onEventMainThread, which fills results and refreshes the adapter
 * through showResults. Paging state (pageNum, lastZbSize, loaded) is shared by search, onResume,
 * the scroll listener and the reply handler. The static messages list caches recommendations
 * across instances and is cleared in onDestroy.
 */
package com.torrizo.live.activity.main;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torrizo.live.R;
import com.torrizo.live.activity.base.BaseActivity;
import com.torrizo.live.view.refresh.PullToRefreshListView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.live.DualListResponse;
import de.greenrobot.event.EventBus;
import app.live.ItemListResponseB;
import app.live.MessageQueueManager;
import app.live.ProtocolRegistry;
import app.live.RelationCheckResponse;
import app.live.RelationStatusResponse;
import app.live.ResponseHolder;
import app.live.SearchAdapter;
import app.live.SearchCallback;
import app.live.SearchItemClickListener;
import app.live.SearchPageRequest;
import app.live.SearchTextWatcher;
import app.live.EmptyRequest14001;
import app.live.ToastUtil;
import app.live.UserDetail2;
import app.live.UserIdNotifyRequest;
import app.live.UserInfo3;
import app.live.UserQueryRequest;
import app.live.ValidateUtil;

/**
 * 搜索页面
 */
public class MainSearchActivity extends BaseActivity implements AbsListView.OnScrollListener, AdapterView.OnItemClickListener {
    /**
     * Static, so it outlives the activity: it holds the last non-empty recommendation reply and is
     * restored into results when a search finds nothing. onDestroy empties it, so the next search
     * page asks for recommendations again.
     */
    public static List<UserInfo3> messages = new ArrayList<UserInfo3>();

    private EditText search_edt;            //搜索栏
    private Dialog mLoadingDialog;
    private PullToRefreshListView mPullSearch;
    private ListView lv_search;
    private ImageView deleteView;               //删除按钮
    /**
     * The list the adapter shows: search pages are appended to it, while a recommendation reply
     * replaces it.
     */
    private List<UserInfo3> results = new ArrayList<UserInfo3>();
    private SearchAdapter adapter;

    /**
     * Scroll position saved by onScroll and restored by showResults after each refresh.
     */
    private int firstVisibleItem = 0;
    /**
     * Row index of the latest follow or unfollow call. A second call before the reply overwrites
     * it, and the reply then updates whichever row it points to.
     */
    private int pendingPosition;
    private LinearLayout nullLay;          //空搜索界面
    private ImageView nullImg;
    private TextView nullTxt;

    /**
     * Used as a 1-based item offset, not a page count: it starts at 1 and grows by the size of
     * each non-empty search reply, giving 1, 16 and then 31 with full pages of 15.
     */
    private short pageNum = 1;
    /**
     * A reply with at least this many items allows load-more, and scrolling triggers it only once
     * 15 or more rows lead to the visible end.
     */
    private short pageSize = 15;
    private int lastVisibleItem = 0;
    /**
     * Size of the latest non-empty search reply; onResume subtracts it from pageNum to fetch that
     * page again.
     */
    private int lastZbSize;
    /**
     * Gates scroll-triggered loading: requestSearch clears it, and a full reply sets it again.
     */
    private boolean loaded = true;      //是否可以加载更多

    private RelativeLayout pmtjLay;        //推荐界面

    /**
     * Set from outside through setKeyword; when non-empty, onResume reruns the search with it.
     * search() reads the edit text into searchText instead.
     */
    private String keyword = "";
    private String searchText = "";

    /**
     * Static accessors give code outside the class read and write access to private fields; each
     * setter returns the value it stored.
     */
    public static String setKeyword(MainSearchActivity activity, String keyword) {
        activity.keyword = keyword;
        return keyword;
    }

    public static List getResults(MainSearchActivity activity) {
        return activity.results;
    }

    public static short setPageNum(MainSearchActivity activity, short pageNum) {
        activity.pageNum = pageNum;
        return pageNum;
    }

    public static String getKeyword(MainSearchActivity activity) {
        return activity.keyword;
    }

    public static String setSearchText(MainSearchActivity activity, String searchText) {
        activity.searchText = searchText;
        return searchText;
    }

    public static ImageView getDeleteView(MainSearchActivity activity) {
        return activity.deleteView;
    }

    public static short getPageNum(MainSearchActivity activity) {
        return activity.pageNum;
    }

    public static LinearLayout getNullLay(MainSearchActivity activity) {
        return activity.nullLay;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_search);
        //注册
        ProtocolRegistry.registerSearchSet();
        initViews();
        initData();

    }

    @Override
    protected void onResume() {
        //注册
        EventBus.getDefault().register(this);
        // 有关键字，则是搜索结果
        if (!ValidateUtil.isAnyEmpty(keyword)) {
            deleteView.setVisibility(View.VISIBLE);
            // Rewinds to the start of the last fetched page, e.g. 31 − 15 = 16 after two full
            // pages. The reply then refreshes that page instead of appending the next one.
            if (pageNum > 1) {
                pageNum = (short) (pageNum - lastZbSize);
            }
            requestSearch(keyword, pageNum);
        } else {
            // 没有关键字
            if (ValidateUtil.isEmpty(messages)) {
                nullLay.setVisibility(View.GONE);
                deleteView.setVisibility(View.GONE);
                // 默认列表
                requestRecommend();
            } else {
                // 搜索后关闭
                showResults(messages);
            }
        }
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
        // A dialog still showing when its activity is destroyed would leak its window, so it is
        // dismissed here.
        if (null != mLoadingDialog && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
        if (!ValidateUtil.isEmpty(messages)) {
            messages.clear();
        }
    }

    @Override
    protected void initViews() {
        search_edt = (EditText) findViewById(R.id.m_search_edit);
        mPullSearch = (PullToRefreshListView) findViewById(R.id.m_search_lv);
        deleteView = (ImageView) findViewById(R.id.m_search_delete);
        pmtjLay = (RelativeLayout) findViewById(R.id.m_search_tj_rl);
        nullLay = (LinearLayout) findViewById(R.id.rb_null_layout);
        nullImg = (ImageView) findViewById(R.id.base_data_null_iv);
        nullTxt = (TextView) findViewById(R.id.base_data_null_txt);
        // The scroll listener goes on the inner ListView, while the refresh callback goes on the
        // pull-to-refresh wrapper.
        lv_search = mPullSearch.getRefreshableView();
        lv_search.setOnScrollListener(this);
        mPullSearch.setOnRefreshListener(new SearchCallback(this));
    }


    @SuppressLint("HandlerLeak")
    @Override
    protected void initData() {
        //提示图
        nullImg.setBackgroundResource(R.drawable.search_null_img);
        nullTxt.setText(R.string.wo_search_null_msg);
        adapter = new SearchAdapter(this, results);
        lv_search.setOnItemClickListener(this);
        lv_search.setAdapter(adapter);
        // A ListView keeps one item-click listener, so this one replaces the listener set two
        // lines above.
        lv_search.setOnItemClickListener(new SearchItemClickListener(this));

        search_edt.addTextChangedListener(new SearchTextWatcher(this));
    }


    /**
     * The row is stored before message 12002 is queued, so the reply can update that row's
     * relation.
     */
    public void followUser(int positon, long userId) {
        pendingPosition = positon;
        UserQueryRequest rsp6 = (UserQueryRequest) ProtocolRegistry.createRequest(12002);
        rsp6.setUserId(userId);
        MessageQueueManager.getInstance().addRequest(rsp6);
    }

    public void unfollowUser(int position, long userId) {
        pendingPosition = position;
        UserIdNotifyRequest req = (UserIdNotifyRequest) ProtocolRegistry.createRequest(12005);
        req.setUserId(userId);
        MessageQueueManager.getInstance().addRequest(req);
    }


    /**
     * 请求网络搜索
     *
     * @param isPull 是否是下拉刷新
     */
    public void search(boolean isPull) {
        searchText = search_edt.getText().toString();
        // With nothing to search, a pull refresh is ended at once so its spinner stops, and no
        // request is sent.
        if (ValidateUtil.isAnyEmpty(searchText)) {
            if (isPull) {
                mPullSearch.onRefreshComplete(); 
            }
            return;
        }
        hideKeyboard();
        // A pageNum of 0 is raised to 1, the first item offset.
        if (pageNum == 0) {
            pageNum = 1;
        }
        requestSearch(searchText, pageNum);
        // A pull refresh is force-completed after 3000 ms, and a button search gets a loading
        // dialog that is dismissed after 3000 ms. A reply closes either one sooner.
        if (isPull) {
            ToastUtil.completeRefreshDelayed(mPullSearch, 3000);
        } else {
            mLoadingDialog = ToastUtil.createLoadingDialog(this, "正在加载").build();
            mLoadingDialog.show();
            ToastUtil.dismissDelayed(mLoadingDialog, 3000);
        }
    }


    //请求默认界面
    public void requestRecommend() {
        EmptyRequest14001 req3 = (EmptyRequest14001) ProtocolRegistry.createRequest(14001);
        MessageQueueManager.getInstance().addRequest(req3);
    }

    //搜索请求
    public void requestSearch(String qs, short pageNum) {
        // Load-more is held off until the reply for this page sets it again.
        loaded = false;
        // The message-14000 request carries the query and the current item offset; its reply is
        // handled in the 14000 branch below.
        SearchPageRequest req = (SearchPageRequest) ProtocolRegistry.createRequest(14000);
        req.setQs(qs);
        req.setPageNum(pageNum);
        MessageQueueManager.getInstance().addRequest(req);
    }


    public void onEventMainThread(ResponseHolder responseHolder) {
        if (14001 == responseHolder.getResponse().getMsgId()) {//默认界面
            if (null != mLoadingDialog && mLoadingDialog.isShowing()) {
                mLoadingDialog.dismiss();
            }
            mPullSearch.onRefreshComplete();
            ItemListResponseB rsp = (ItemListResponseB) responseHolder.getResponse();
            System.out.println("------------------------默认界面，粉丝前十的主播-----------------" + rsp.getItems().length);
            // results is cleared even for an empty reply, but messages is replaced only when the
            // reply has items, so an empty reply keeps the previous cache.
            results.clear();
            if (rsp.getItems().length > 0) {
                messages.clear();
                // Each UserDetail2 is copied field by field into a UserInfo3, the type that
                // results and messages hold.
                for (UserDetail2 detail : rsp.getItems()) {
                    UserInfo3 info = new UserInfo3();
                    info.setUserId(detail.getUserId());
                    info.setNickName(detail.getNickName());
                    info.setSex(detail.getSex());
                    info.setAvatar(detail.getAvatar());
                    info.setLevel(detail.getLevel());
                    info.setDesc(detail.getDesc());
                    info.setRelation(detail.getRelation());
                    info.setFansNum(detail.getFansNum());
                    results.add(info);
                }
                messages.addAll(results);
            }
            showResults(results);
        } else if (14000 == responseHolder.getResponse().getMsgId()) {//搜索
            if (null != mLoadingDialog && mLoadingDialog.isShowing()) {
                mLoadingDialog.dismiss();
            }
            mPullSearch.onRefreshComplete();
            DualListResponse rsp = (DualListResponse) responseHolder.getResponse();
            System.out.println(rsp.getItems1().length + "------------------------搜索列表-----------------" + rsp.getItems2().length);

            // A page replaces the results from its start on: page 1 all of them, a later page
            // none, unless it is the last page asked for again by onResume.
            results.subList(Math.min(pageNum - 1, results.size()), results.size()).clear();

            // A full page of 15 or more items allows loading more on scroll; a shorter page marks
            // the end.
            if (rsp.getItems1().length >= pageSize) {
                loaded = true;
            } else {
                loaded = false;
            }

            if (rsp.getItems1().length > 0) {
                lastZbSize = rsp.getItems1().length;
                // Example: after two full pages pageNum is 31 and results has 30 rows. onResume
                // rewinds to 16, the clear above starts at min(15, 30) = 15 and drops those 15
                // rows, and this reply re-adds them and sets pageNum back to 31.
                pageNum += lastZbSize;

                pmtjLay.setVisibility(View.GONE);
                nullLay.setVisibility(View.GONE);

                results.addAll(Arrays.asList(rsp.getItems1()));

                showResults(results);
            } else if (pageNum == 1) {
                // Only an empty first page means no hits; an empty later page keeps the rows.
                nullLay.setVisibility(View.VISIBLE);
                pmtjLay.setVisibility(View.VISIBLE);

                if (ValidateUtil.isEmpty(messages)) {
                    // 为空，则默认列表
                    requestRecommend();
                } else {
                    // 搜索不到
                    clearResults();
                }
            }

        } else if (12002 == responseHolder.getResponse().getMsgId()) {//添加关注
            RelationStatusResponse rsp2 = (RelationStatusResponse) responseHolder.getResponse();
            System.out.println("------------------------关注-----------------" + rsp2.getRes());
            if (rsp2.getRes() == 1) {
                // The saved position is checked against the current size, since results may have
                // been cleared or shortened before the reply arrived. The row is only updated when
                // res is 1.
                if (!ValidateUtil.isEmpty(results) && results.size() > pendingPosition) {
                    results.get(pendingPosition).setRelation(rsp2.getRelation());
                    showResults(results);
                }
            }
        } else if (12005 == responseHolder.getResponse().getMsgId()) {//取消关注
            RelationCheckResponse req1 = (RelationCheckResponse) responseHolder.getResponse();
            System.out.println("------------------------取消关注-----------------" + req1.getRes());
            if (req1.getRes() == 1) {
                if (!ValidateUtil.isEmpty(results) && results.size() > pendingPosition) {
                    results.get(pendingPosition).setRelation(req1.getRelation());
                    showResults(results);
                }
            }
        }
    }

    /**
     * 显示搜索结果
     */
    public void showResults(List<UserInfo3> results) {
        // Pushes the list into the adapter, restores the saved scroll position and redraws; it
        // does nothing before initViews has set lv_search.
        if (null != lv_search) {
            adapter.setItems(results);
            lv_search.setSelection(firstVisibleItem);
            adapter.notifyDataSetChanged();
        }
    }


    /** 清空搜索结果，回到推荐列表 */
    public void clearResults() {
        // Replaces the rows with the cached recommendations and shows the recommendation header.
        results.clear();
        results.addAll(messages);
        pmtjLay.setVisibility(View.VISIBLE);
        showResults(results);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    }

    //取消
    public void onClickCannel(View view) {
        finish();
    }

    //清空输入
    public void onClickDelete(View view) {
        search_edt.setText("");
    }

    public void onClickCannelLin(View view) {
        finish();
    }

    /**
     * 监听listview滚动结束，判断是否需要加载更多
     */
    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        switch (scrollState) {
            case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
                // Three conditions must all hold: no search is outstanding and the last reply was
                // full, the last row is on screen (lastVisibleItem equals the item count), and at
                // least one full page is listed.
                if (loaded && lastVisibleItem == adapter.getCount() && lastVisibleItem >= pageSize) {
                    mLoadingDialog = ToastUtil.createLoadingDialog(this, "正在加载").build();
                    ToastUtil.dismissDelayed(mLoadingDialog, 3000);
                    requestSearch(searchText, pageNum);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Number of rows up to and including the last visible one, which onScrollStateChanged
        // compares with the adapter count to detect the end of the list.
        lastVisibleItem = firstVisibleItem + visibleItemCount;
        this.firstVisibleItem = firstVisibleItem;
    }

    /**
     * 隐藏键盘
     */
    public void hideKeyboard() {
        try {
            // getCurrentFocus() is null when no view has focus; the resulting exception, like any
            // other, is caught and ignored.
            InputMethodManager inputMethodManager = (InputMethodManager) this.getSystemService(INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        } catch (Exception e) {
            e.getStackTrace();
        }
    }


}
