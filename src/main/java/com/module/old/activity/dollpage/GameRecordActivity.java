/*
 * Shows the signed-in user's game records in a list, loads them page by page from the GAME_RECORDS
 * endpoint, and opens AppealActivity for a tapped record. Requests go through HttpRequest, whose
 * callbacks wrap each result in a Message and post it to the handler, so every list and view
 * update happens in handleMessage. The first page is requested with lastId 0. Later pages are
 * fetched on scroll-to-bottom using the optId of the last loaded record, and pull-to-refresh
 * reloads from 0. The dollInfos list is shared by the adapter, the item click listener and the
 * paging logic.
 */
package com.module.old.activity.dollpage;

import PrilaVo.hQhlhhHH.Yllll.HHHlQlYlH.GameRecordAdapter;
import app.client.base.http.callback.HttpRequest;
import app.client.base.http.callback.BaseHttpCallback;
import app.core.common.net.api.ApiUrls;
import shared.lib.app.net.api.HandlerCallback;
import app.core.common.prefs.PreferenceHelper;
import lib.core.base.config.AppConfig;
import lib.core.support.util.ToastUtil;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.module.common.base.CommonApplication;
import com.module.common.user.UserInfoManager;
import com.module.old.R;
import com.module.old.activity.base.BaseActivity;
import com.module.old.bean.DollInfo;
import com.module.game.view.MySwipeRefreshLayout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class GameRecordActivity extends BaseActivity implements HandlerCallback, AbsListView.OnScrollListener {

    private GameRecordAdapter adapter;
    private ListView listView;
    private TextView emptyView;
    private MySwipeRefreshLayout swipeRefreshLayout;

    /**
     * Backing list handed to the adapter; it is changed in place and never replaced, so the
     * adapter keeps showing it after notifyDataSetChanged.
     */
    private List<DollInfo> dollInfos = new ArrayList<>();
    /**
     * Set from the size of the latest page; it stays false until the first page arrives, which
     * keeps scroll paging off until then.
     */
    private boolean hasMore;

    /**
     * Errors are posted as what 100000 so the handler shows the message as a toast; tag and arg1
     * ride along in arg1 and arg2 but are not read there.
     */
    @Override
    public void onFailure(String message, String result,
                               int tag, int arg1, int arg2, int arg3) {
        Message msg = new Message();
        msg.what = 100000;
        msg.obj = message;
        msg.arg1 = tag;
        msg.arg2 = arg1;
        handler.sendMessage(msg);
    }

    /**
     * Posts the payload under its status code; arg1 carries pageNum, which the handler compares
     * with the last record's optId to decide whether to append.
     */
    @Override
    public void onSuccess(Object t, Object code, Object reason, Object extra,
                               int statusCode, int pageNum, int pageTotal, int pageSize) {
        Message msg = new Message();
        msg.what = statusCode;
        msg.obj = t;
        msg.arg2 = pageTotal;
        msg.arg1 = pageNum;
        handler.sendMessage(msg);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.game_record_layout);
        // Handler comes first so callbacks always have a target, then views so initData can wire
        // listeners and start the first load.
        initHandler();
        initView();
        initData();
    }

    @Override
    public void initData() {
        super.initData();
        leftImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        titleTv.setText("游戏记录");

        adapter = new GameRecordAdapter(this, dollInfos);
        listView.setAdapter(adapter);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(GameRecordActivity.this, AppealActivity.class);
                // The position indexes dollInfos directly, which matches because no header rows
                // are added to the list.
                intent.putExtra("dollinfo", (Serializable) dollInfos.get(position));
                startActivity(intent);
            }
        });

        listView.setOnScrollListener(this);


        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh restarts from lastId 0 without the dialog; the pull spinner is the
                // visible progress and is stopped in handleMessage.
                loadRecords(0, false);
            }
        });

        loadRecords(0, true);
    }

    // id is the optId of the last loaded record, 0 for the first page
    private void loadRecords(long id, boolean showDialog) {
        if (showDialog) {
            showLoading(R.string.loading_data, null);
        }
        // Marks a load in flight so onScrollStateChanged does not start a second page request.
        isLoading = true;
        AppConfig cnf = UserInfoManager.getInstance().getAppCnf();
        // Tag 1504 comes back as msg.what on success and selects the list branch in handleMessage.
        BaseHttpCallback httpRequest = new HttpRequest(CommonApplication.getInstance(), this, cnf.getBaseUrl() + ApiUrls.GAME_RECORDS, 1504);
        HashMap<String, Object> params = new HashMap<>();
        params.put("uid", PreferenceHelper.getLong(CommonApplication.getInstance(), "uid", 0L));
        params.put("loginKey", PreferenceHelper.getString(CommonApplication.getInstance(), "loginKey", ""));
        params.put("lastId", id);
        // The long lastId is narrowed to int and passed as the request's page argument.
        httpRequest.send(params, (int) id, null);

    }

    @Override
    public void initView() {
        super.initView();
        initViews();

        swipeRefreshLayout = findViewById(R.id.swipeRefreshLayout);
        listView = findViewById(R.id.listview);
        emptyView = findViewById(R.id.gameEmpty);
    }

    @Override
    public void initHandler() {
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // Messages that arrive after finish() are dropped so no view is touched on a
                // closing screen.
                if (isFinishing())
                    return;
                // Both progress indicators are cleared for every message, success or error.
                swipeRefreshLayout.setRefreshing(false);
                hideLoading();
                switch (msg.what) {
                    case 1504:
                        List<DollInfo> results = (List<DollInfo>) msg.obj;
                        // pageNum 0 marks a first-page or refresh result, and an empty list has
                        // nothing to append to, so either case replaces the content.
                        if (msg.arg1 == 0 || dollInfos.size() == 0) {
                            dollInfos.clear();
                            dollInfos.removeAll(dollInfos);
                            dollInfos.addAll(results);
                        } else {
                            // A later page is appended only if it was requested after the record
                            // that is still last. If a refresh replaced the list in the meantime,
                            // the stale page is dropped. For example, last optId 57 with arg1 57
                            // appends, while arg1 40 is ignored.
                            if (dollInfos.get(dollInfos.size() - 1).getOptId() == msg.arg1) {
                                dollInfos.addAll(results);
                            }
                        }
                        // A page of at least ten rows means more may follow: 10 results set
                        // hasMore, while 7 clear it and stop scroll paging.
                        if (results.size() > 9) {
                            hasMore = true;
                        } else {
                            hasMore = false;
                        }
                        if (dollInfos.size() == 0)
                            emptyView.setVisibility(View.VISIBLE);
                        else
                            emptyView.setVisibility(View.GONE);
                        adapter.notifyDataSetChanged();
                        break;

                    case 100000:
                        ToastUtil.show((String) msg.obj);
                        break;
                }

            }
        };
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Paging starts only once scrolling stops, no request is pending and the last page was
        // full.
        if (scrollState == SCROLL_STATE_IDLE && !isLoading && hasMore) {
            // Fires when the last row is on screen; with 20 rows, a last visible position of 19
            // loads the page after row 19's optId.
            if (dollInfos.size() > 0 && listView.getLastVisiblePosition() >= dollInfos.size() - 1) {
                loadRecords(dollInfos.get(dollInfos.size() - 1).getOptId(), false);
            }
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

        // With no rows laid out, refresh stays enabled.
        boolean enable = true;
        if (listView != null && listView.getChildCount() > 0) {
            // check if the first item of the list is visible
            boolean firstItemVisible = listView.getFirstVisiblePosition() == 0;
            // check if the top of the first item is visible
            boolean topOfFirstItemVisible = listView.getChildAt(0).getTop() == 0;
            // enabling or disabling the refresh layout
            enable = firstItemVisible && topOfFirstItemVisible;
        }
        // Pull-to-refresh is allowed only when the list sits exactly at its top, so a downward
        // drag in mid-list scrolls instead of refreshing.
        swipeRefreshLayout.setEnabled(enable);
    }

}
