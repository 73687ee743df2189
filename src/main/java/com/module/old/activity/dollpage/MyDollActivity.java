/*
 * "My dolls" (我的娃娃), reached from the Me tab, the settings page and the claw-machine room. Three
 * tabs list the dolls the user won, in a grid drawn by DollGridAdapter: kept (寄存中, status 0,
 * with the exchange or recycle terms), shipping (发货, status 1 preparing, 2 shipped, 4 refused)
 * and exchanged (已兑换, status 3 exchanged for coins, 5 recycled). Each tab is loaded from
 * MY_DOLL_LIST with its type; a reply for a tab that is no longer shown is dropped. A tapped doll
 * opens DollDetailActivity with its record id; the apply button opens ApplyShippedActivity; the
 * right title text opens the game records. The refresh broadcasts the doll screens send after an
 * exchange, recycle, claim or shipping request reload the current tab.
 */
package com.module.old.activity.dollpage;

import com.alreza.app.adapter.DollGridAdapter;
import app.core.common.net.api.ApiUrls;
import app.core.common.prefs.PreferenceHelper;
import lib.core.app.net.http.DataHttpRequest;
import lib.core.base.config.AppConfig;
import lib.core.support.util.ToastUtil;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.module.common.base.CommonApplication;
import com.module.common.user.UserInfoManager;
import com.module.old.R;
import com.module.old.activity.base.BaseActivity;
import com.module.old.bean.DollInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MyDollActivity extends BaseActivity implements View.OnClickListener {

    private static final int REQUEST_DOLLS = 1503;
    private static final int REQUEST_FAILED = 100000;
    /** Grid mode of DollGridAdapter for each tab: terms, shipping state, exchanged amounts. */
    private static final int[] TAB_MODES = {1, 2, 3};

    private TextView[] tabViews;
    private GridView dollGrid;
    private TextView emptyView;
    private Button applyButton;
    private DollGridAdapter adapter;
    /** The adapter's list, refilled in place. */
    private final List<DollInfo> dolls = new ArrayList<>();
    private int currentTab;

    private final BroadcastReceiver refreshReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            loadDolls();
        }
    };

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_doll_layout);
        initHandler();
        initView();
        initData();
    }

    @Override
    public void initView() {
        super.initView();
        initViews();
        tabViews = new TextView[]{findViewById(R.id.tab_keep), findViewById(R.id.tab_shipping),
                findViewById(R.id.tab_exchanged)};
        dollGrid = findViewById(R.id.dollGrid);
        emptyView = findViewById(R.id.dollEmpty);
        applyButton = findViewById(R.id.btn_apply);
    }

    @Override
    public void initData() {
        super.initData();
        titleTv.setText("我的娃娃");
        titleRightTv.setVisibility(View.VISIBLE);
        titleRightTv.setText("游戏记录");
        leftImg.setOnClickListener(this);
        titleRightTv.setOnClickListener(this);
        applyButton.setOnClickListener(this);
        for (TextView tab : tabViews) {
            tab.setOnClickListener(this);
        }
        dollGrid.setOnItemClickListener((parent, view, position, id) -> {
            Intent intent = new Intent(MyDollActivity.this, DollDetailActivity.class);
            intent.putExtra("id", dolls.get(position).getId());
            startActivity(intent);
        });
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.module.old.action.refresh_page");
        filter.addAction("com.module.old.action.refresh_shipped");
        filter.addAction("com.module.old.action.refresh_page_select_all");
        registerReceiver(refreshReceiver, filter);
        selectTab(0);
    }

    @Override
    public void initHandler() {
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                if (isFinishing()) {
                    return;
                }
                hideLoading();
                if (msg.what == REQUEST_DOLLS) {
                    // arg1 is the tab the reply belongs to; a reply for another tab is stale.
                    if (msg.arg1 != currentTab) {
                        return;
                    }
                    dolls.clear();
                    dolls.addAll((List<DollInfo>) msg.obj);
                    adapter.notifyDataSetChanged();
                    emptyView.setVisibility(dolls.isEmpty() ? View.VISIBLE : View.GONE);
                    applyButton.setVisibility(currentTab == 0 && !dolls.isEmpty() ? View.VISIBLE : View.GONE);
                } else if (msg.what == REQUEST_FAILED) {
                    ToastUtil.show((String) msg.obj);
                }
            }
        };
    }

    private void selectTab(int tab) {
        currentTab = tab;
        for (int i = 0; i < tabViews.length; i++) {
            tabViews[i].setSelected(i == tab);
        }
        // The grid's mode is fixed per adapter, so each tab gets its own over the same list.
        dolls.clear();
        adapter = new DollGridAdapter(this, dolls, screenWidth, TAB_MODES[tab]);
        dollGrid.setAdapter(adapter);
        applyButton.setVisibility(View.GONE);
        emptyView.setVisibility(View.GONE);
        loadDolls();
    }

    private void loadDolls() {
        showLoading(R.string.loading_data, null);
        AppConfig cnf = UserInfoManager.getInstance().getAppCnf();
        DataHttpRequest request = new DataHttpRequest(CommonApplication.getInstance(), this,
                cnf.getBaseUrl() + ApiUrls.MY_DOLL_LIST, REQUEST_DOLLS);
        HashMap<String, Object> params = new HashMap<>();
        params.put("uid", PreferenceHelper.getLong(CommonApplication.getInstance(), "uid", 0L));
        params.put("loginKey", PreferenceHelper.getString(CommonApplication.getInstance(), "loginKey", ""));
        params.put("type", currentTab);
        request.send(params, currentTab, null);
    }

    @Override
    public void onSuccess(Object obj, Object obj2, Object obj3, Object obj4, int requestCode, int arg1, int arg2, int arg3) {
        Message msg = new Message();
        msg.what = requestCode;
        msg.obj = obj;
        msg.arg1 = arg1;
        handler.sendMessage(msg);
    }

    @Override
    public void onFailure(String message, String data, int result, int requestCode, int arg1, int arg2) {
        Message msg = new Message();
        msg.what = REQUEST_FAILED;
        msg.obj = message;
        handler.sendMessage(msg);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.left_img) {
            finish();
        } else if (id == R.id.title_right_tv) {
            startActivity(new Intent(this, GameRecordActivity.class));
        } else if (id == R.id.btn_apply) {
            startActivity(new Intent(this, ApplyShippedActivity.class));
        } else if (id == R.id.tab_keep) {
            selectTab(0);
        } else if (id == R.id.tab_shipping) {
            selectTab(1);
        } else if (id == R.id.tab_exchanged) {
            selectTab(2);
        }
    }

    @Override
    public void onDestroy() {
        unregisterReceiver(refreshReceiver);
        super.onDestroy();
    }
}
