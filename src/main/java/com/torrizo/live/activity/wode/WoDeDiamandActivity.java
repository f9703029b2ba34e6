/*
 * Shows the signed-in user's diamond balance in a header row above a paged list. The list is
 * queued as message 13001 with the same start/length paging as the box-office screen, but carries
 * no user id. Responses return through EventBus on the main thread: a first page replaces the
 * list, or adds an empty-view header when it has no rows, and later pages append. A CountHolder
 * event with value 3 refreshes the balance from the cached user. The title's right button opens
 * the detail screen, and onClickBtn opens the recharge screen.
 */
package com.torrizo.live.activity.wode;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torrizo.live.R;
import com.torrizo.live.activity.base.BaseActivity;
import com.torrizo.live.activity.base.MyApplication;
import com.torrizo.live.view.refresh.PullToRefreshListView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.live.WoDeDiamandRefreshCallback;
import app.live.DiamandItemClickListener;
import app.live.DiamondAdapter;
import app.live.CountHolder;
import app.live.ResponseHolder;
import app.live.ProtocolRegistry;
import app.live.AudienceBrief;
import app.live.StartLenRequest;
import app.live.CurrencyListResponse;
import app.live.MessageQueueManager;
import app.live.ToastUtil;
import de.greenrobot.event.EventBus;

/**
 * Diamond balance screen with a paged list.
 */
public class WoDeDiamandActivity extends BaseActivity implements View.OnClickListener, AbsListView.OnScrollListener {
    private LayoutInflater inflater;
    private PullToRefreshListView refreshListView;
    private ListView listView;

    private RelativeLayout headerView;
    private LinearLayout emptyView;
    private TextView emptyText;

    private TextView headerLabel;
    private TextView headerValue;
    private TextView headerButton;

    /**
     * True while the empty view is a header row, so it is added only once.
     */
    private boolean emptyShown;

    private List<AudienceBrief> diamondList;
    private DiamondAdapter diamondAdapter;

    private Dialog loadingDialog;

    /**
     * The 1-based start of the next page. A response counts as a first page only while this is 1,
     * and each non-empty page advances it by its row count.
     */
    private long nextIndex = 1L;
    private boolean hasMore = true;
    private short pageSize = 15;
    private int firstVisibleItem = 0;
    private int lastVisibleIndex = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wode_diamand);

        inflater = LayoutInflater.from(this);

        ProtocolRegistry.registerDiamondSet();
        EventBus.getDefault().register(this);

        initViews();
        initData();

        // The first page is requested at once; it needs no user id.
        requestDiamondList(nextIndex);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (null != loadingDialog && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void initViews() {
        emptyView = (LinearLayout) inflater.inflate(R.layout.tab_live_rb_null, null);
        emptyText = (TextView) emptyView.findViewById(R.id.base_data_null_txt);

        headerView = (RelativeLayout) inflater.inflate(R.layout.activity_wode_diamand_top, null);

        titleView = (TextView) findViewById(R.id.title_btn_center);
        contentLayout = (LinearLayout) findViewById(R.id.title_btn_right_layout);
        rightTextView = (TextView) findViewById(R.id.title_btn_right);

        headerLabel = (TextView) headerView.findViewById(R.id.wo_b_label);
        headerValue = (TextView) headerView.findViewById(R.id.wo_b_txt);
        headerButton = (TextView) headerView.findViewById(R.id.wo_b_btn);

        refreshListView = (PullToRefreshListView) findViewById(R.id.diamand_lv);
        listView = refreshListView.getRefreshableView();
        refreshListView.setOnRefreshListener(new WoDeDiamandRefreshCallback(this));
        listView.addHeaderView(headerView);
    }

    @Override
    protected void initData() {
        // Reads the balance from MyApplication.userDTO, which must already be loaded when this
        // activity starts.
        headerValue.setText("" + MyApplication.userDTO.getDiamond());
        emptyText.setText(getString(R.string.diamand_null));

        titleView.setText(getString(R.string.wo_diamand_title));
        contentLayout.setVisibility(View.VISIBLE);
        rightTextView.setText(getString(R.string.wo_tab_diamand_mx));
        rightTextView.setOnClickListener(this);

        headerLabel.setVisibility(View.VISIBLE);
        headerValue.setVisibility(View.VISIBLE);
        headerButton.setVisibility(View.VISIBLE);

        headerLabel.setText(getString(R.string.wo_diamand_surplus));
        headerButton.setText(getString(R.string.wo_diamand_recharge));

        diamondList = new ArrayList<AudienceBrief>();
        diamondAdapter = new DiamondAdapter(this, diamondList);
        listView.setAdapter(diamondAdapter);
        listView.setOnScrollListener(this);
        listView.setOnItemClickListener(new DiamandItemClickListener(this));
    }

    public void requestDiamondList(long start) {
        StartLenRequest req = (StartLenRequest) ProtocolRegistry.createRequest(13001);
        req.setStart(start);
        req.setLen(pageSize);
        MessageQueueManager.getInstance().addRequest(req);
        ToastUtil.completeRefreshDelayed(refreshListView, 3000);
    }

    public void onEventMainThread(ResponseHolder event) {
        System.out.println("-------------------------钻石列表---------" + event.getResponse().getMsgId());
        // Unlike the box-office screen, responses are handled whether or not the activity is
        // resumed.
        if (13001 == event.getResponse().getMsgId()) {
            refreshListView.onRefreshComplete();
            CurrencyListResponse response = (CurrencyListResponse) event.getResponse();
            if (nextIndex == 1L) {
                diamondList.clear();
            }
            if (response.getList().length > 0) {
                if (nextIndex == 1L) {
                    listView.removeHeaderView(emptyView);
                    listView.setDivider(getResources().getDrawable(R.color.color_bg));
                    emptyView.setVisibility(View.GONE);
                    emptyShown = false;
                }
                // A full page of 15 moves the offset from 1 to 16 and keeps hasMore set. A page of
                // 4 moves it to 5 and clears hasMore.
                nextIndex += response.getList().length;
                if (response.getList().length >= pageSize) {
                    hasMore = true;
                } else {
                    hasMore = false;
                }
                // Rows are appended to the same list the adapter was created with.
                diamondList.addAll(Arrays.asList(response.getList()));
            } else if (nextIndex != 1L) {
                // An empty later page ends the paging and leaves the list as it is.
                hasMore = false;
            } else {
                // An empty first page adds the empty view as a header row once; emptyShown keeps
                // later empty responses from adding it again.
                if (!emptyShown) {
                    listView.setDivider(null);
                    emptyShown = true;
                    listView.addHeaderView(emptyView);
                    emptyView.setVisibility(View.VISIBLE);
                }
            }
            showDiamondList(diamondList);
        }
    }

    public void onEventMainThread(CountHolder holder) {
        System.out.println("---------------------钻石变化------------");
        // Only a CountHolder value of 3 updates the balance here. The new value is read from the
        // cached user, not from the event.
        if (holder.getValue() == 3) {
            headerValue.setText("" + MyApplication.userDTO.getDiamond());
        }
    }

    public void showDiamondList(List<AudienceBrief> list) {
        diamondAdapter.setUsers(list);
        listView.setSelection(firstVisibleItem);
        diamondAdapter.notifyDataSetChanged();
    }

    public void onClickBtn(View v) {
        openActivity(WoDeRechargeActivity.class);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.title_btn_left_layout:
            finish();
            break;
        case R.id.title_btn_right:
            openActivity(WoDeDiamandMXActivity.class);
            break;
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        switch (scrollState) {
        case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
            // Loads more only at the end of a list at least one page long. With the header and 15
            // rows, getCount() is 16, and scrolling to the end gives lastVisibleIndex 16. With the
            // header and 10 rows, the count of 11 is below pageSize, so nothing is requested.
            if (hasMore && lastVisibleIndex == listView.getCount() && lastVisibleIndex >= pageSize) {
                loadingDialog = ToastUtil.createLoadingDialog(this, "正在加载").build();
                ToastUtil.dismissDelayed(loadingDialog, 3000);
                requestDiamondList(nextIndex);
            }
            break;
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // One past the last visible row, with the header row counted. firstVisibleItem is kept so
        // showDiamondList can restore the scroll position.
        lastVisibleIndex = firstVisibleItem + visibleItemCount;
        this.firstVisibleItem = firstVisibleItem;
    }

    /**
     * These static accessors let other classes read and set this activity's paging offset and
     * list.
     */
    public static long getNextIndex(WoDeDiamandActivity activity) {
        return activity.nextIndex;
    }

    public static long setNextIndex(WoDeDiamandActivity activity, long arg) {
        return activity.nextIndex = arg;
    }

    public static List<AudienceBrief> getDiamondList(WoDeDiamandActivity activity) {
        return activity.diamondList;
    }
}
