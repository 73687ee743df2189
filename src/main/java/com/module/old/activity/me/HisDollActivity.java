/*
 * Shows the dolls a given user has in a grid that loads page by page. onCreate builds the handler,
 * then the views, then the data, and initData sends the first request. The HTTP reply comes back
 * through sendDataMessage, which posts a message to the handler. The handler merges that page into
 * dollList and refreshes the adapter. Scrolling to the bottom while idle asks for the next page,
 * keyed by the id of the last doll held. Toasts from showToast go through the same handler, so all
 * view updates run on the thread that created it.
 */
package com.module.old.activity.me;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.Glide;
import com.alreza.app.adapter.HisDollAdapter;
import app.client.base.http.callback.HttpRequest;
import app.client.base.http.callback.BaseHttpCallback;
import app.core.common.net.api.ApiUrls;
import app.core.common.prefs.PreferenceHelper;
import app.core.lib.util.CircleTransform;
import lib.core.base.config.AppConfig;
import lib.core.support.util.ToastUtil;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AbsListView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.module.common.base.CommonApplication;
import com.module.common.user.UserInfoManager;
import com.module.old.R;
import com.module.old.activity.base.BaseActivity;
import com.module.old.bean.DollInfo;
import com.module.old.bean.RankInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class HisDollActivity extends BaseActivity implements AbsListView.OnScrollListener{
    /**
     * Shared with the adapter, which reads it directly, so it is changed in place and never
     * replaced, and every change is followed by notifyDataSetChanged.
     */
    private List<DollInfo> dollList = new ArrayList<>();
    private HisDollAdapter adapter;
    private long userId;

    private ImageView userPhotoView;
    private TextView userNameView,getNumView,emptyView,userIdView;
    private GridView gridView;
    /**
     * Set from the size of the last page received and checked in onScrollStateChanged before
     * another page is requested.
     */
    private boolean hasMore;
    
    //加载数据
    private void loadDolls(boolean isFirst) {
        // Only the first load shows the loading dialog; isLoading is raised so that
        // onScrollStateChanged does not start a second request while this one is pending.
        if (isFirst) showLoading(R.string.loading_data,null);
        isLoading = true;
        AppConfig appConfig = UserInfoManager.getInstance().getAppCnf();
        // 1107 is the code the reply carries as msg.what in the handler.
        BaseHttpCallback request = new HttpRequest(CommonApplication.getInstance(), this, appConfig.getServerUrl() + ApiUrls.USER_DOLL_LIST, 1107);
        HashMap<String, Object> params = new HashMap<>();
        params.put("uid", PreferenceHelper.getLong(CommonApplication.getInstance(), "uid", 0L));
        params.put("loginKey", PreferenceHelper.getString(CommonApplication.getInstance(), "loginKey", ""));
        params.put("userId",userId);
        // lastId is the cursor: 0 when nothing is held yet, otherwise the id of the last doll
        // already in the list.
        params.put("lastId",dollList.size()>0?dollList.get(dollList.size() - 1).getId():0L);
        // The same cursor goes into send as an int; the handler treats arg1 as this cursor when
        // deciding between replacing and appending.
        request.send(params, (int)(dollList.size()>0?dollList.get(dollList.size() - 1).getId():0L), null);
    }

    @Override
    public void onFailure(String str, String str2, int i,int i1,int i2,int i3) {
        // Only the text and the first two ints are carried; the handler shows msg.obj as a toast
        // under code 100000.
        Message message = new Message();
        message.what = 100000;
        message.obj = str;
        message.arg1 = i;
        message.arg2 = i1;
        handler.sendMessage(message);
    }

    @Override
    public void initData() {
        super.initData();
        leftImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // The title depends on whether the viewed user is the logged-in user.
        if(getUid()==userId) {
            titleTv.setText("我的娃娃");
        }else{
            titleTv.setText("TA的娃娃");
        }
        userIdView.setText("ID: " + userId);
        adapter = new HisDollAdapter(this,dollList,screenWidth);
        gridView.setAdapter(adapter);
        gridView.setOnScrollListener(this);
        loadDolls(true);
    }

    @Override
    public void initHandler() {
        handler = new Handler(){
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // Messages that arrive after finish() are dropped so a closing activity's views
                // are not touched; every other message hides the loading dialog first.
                if (isFinishing()) {
                    return;
                }
                hideLoading();
                switch (msg.what) {
                    case 100000:
                        ToastUtil.show((String) msg.obj);
                        break;
                    case 1107:
                        // The header is filled only when the reply carried a RankInfo, which
                        // sendDataMessage stores in the bundle under "rankInfo".
                        if (msg.getData().getSerializable("rankInfo") != null) {
                            RankInfo rankInfo = (RankInfo) msg.getData().getSerializable("rankInfo");
                            ((RequestBuilder) ((RequestBuilder) Glide.with(CommonApplication.getInstance())
                                    .load(rankInfo.getUserPhoto())
                                    .transform(new CircleTransform(CommonApplication.getInstance())))
                                    .placeholder(R.mipmap.pic_avatar_round))
                                    .into(userPhotoView);
                            userNameView.setText(rankInfo.getUserName());
                            getNumView.setText("共抓中:" + rankInfo.getGetNum() + "次");
                        }
                        List<DollInfo> list = (List<DollInfo>) msg.obj;
                        // The reply replaces the list when nothing is held yet or its cursor arg1
                        // is 0, and otherwise is appended only if arg1 still equals the current
                        // last id. For example, if the list ends at id 42, a reply with arg1 42 is
                        // appended and a reply with arg1 30 is ignored.
                        if(dollList.size()==0||msg.arg1==0){
                            dollList.clear();
                            dollList.removeAll(dollList);
                            dollList.addAll(list);
                        }else{
                            if(dollList.get(dollList.size()-1).getId()==msg.arg1){
                                dollList.addAll(list);
                            }
                        }
                        // A page of 10 or more items means another page may exist. For example, 10
                        // items set hasMore, while 6 clear it and stop further scroll loads.
                        if(list.size()>9){
                            hasMore = true;
                        }else{
                            hasMore = false;
                        }
                        if(dollList.size()==0){
                            emptyView.setVisibility(View.VISIBLE);
                        }else{
                            emptyView.setVisibility(View.GONE);
                        }
                        adapter.notifyDataSetChanged();
                        break;
                }
            }
        };
    }

    @Override
    public void initView() {
        super.initView();
        initViews();
        // userId has to be read here, before initData uses it for the title, the id label and the
        // request; if the extra is missing it is 0.
        userId = getIntent().getLongExtra("userId",0);
        userPhotoView = findViewById(R.id.userPhoto);
        userNameView = findViewById(R.id.userName);
        getNumView = findViewById(R.id.getNum);
        gridView = findViewById(R.id.gridView);
        emptyView = findViewById(R.id.empty);
        userIdView = findViewById(R.id.tv_userId);

    }

    @Override
    public void onSuccess(Object obj, Object obj2, Object obj3, Object obj4, int what,int arg1, int arg2,int extra5) {
        Message message = new Message();
        message.what = what;
        message.obj = obj;
        message.arg1 = arg1;
        if(obj2 != null ){
            message.getData().putSerializable("rankInfo", (RankInfo) obj2);
        }
        handler.sendMessage(message);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // The handler must exist before initData, which starts the request whose reply is posted
        // to it, and initView must run before initData, which uses the views and userId.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.his_doll_layout);
        initHandler();
        initView();
        initData();
        
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // A next page is requested only when scrolling has stopped, no request is pending, the
        // last page was full, the list is not empty and the last cell is visible. For example,
        // with 20 dolls the load starts once position 19 is showing.
        if(scrollState==SCROLL_STATE_IDLE&&!isLoading&&hasMore&&dollList.size()>0){
            if(gridView.getLastVisiblePosition()>=dollList.size()-1) {
                loadDolls(false);
            }
        }

    }
}
