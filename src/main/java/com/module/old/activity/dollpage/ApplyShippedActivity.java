/*
 * Shows a shipping request screen: it loads the user's default address and the list of shippable
 * dolls, lets the user pick dolls, and submits the picked ones for shipping. Every HTTP request
 * reports back through onSuccess or onError, which wrap the result in a Message for the handler;
 * the handler switches on the request code and updates the views. A selection change is not
 * applied on tap; requestSelection first asks the server for postage, and the 1512 reply then
 * applies the change to selectedMap. dollList and selectedMap are the same objects the adapter was
 * built with, so changing them and calling notifyDataSetChanged redraws the rows.
 */
package com.module.old.activity.dollpage;

import com.alibaba.android.arouter.launcher.ARouter;
import lib.core.base.config.AppConfig;
import lib.core.support.util.ToastUtil;
import PrilaVo.hQhlhhHH.Yllll.HHHlQlYlH.ShippedDollAdapter;
import app.core.common.net.api.ApiUrls;
import shared.lib.app.net.api.HandlerCallback;
import app.client.base.http.callback.BaseHttpCallback;
import app.client.base.http.callback.HttpRequest;
import app.core.common.prefs.PreferenceHelper;
import app.client.common.widget.dialog.ConfirmDialog;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.module.common.base.CommonApplication;
import com.module.common.user.UserInfoManager;
import com.module.old.R;
import com.module.old.activity.base.BaseActivity;
import com.module.old.bean.DollInfo;
import com.module.old.bean.PreOrderInfo;
import com.module.old.bean.UserAddressInfo;
import com.module.old.widget.MyListview;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 申请发货页面
 *
 */
public class ApplyShippedActivity extends BaseActivity implements View.OnClickListener, HandlerCallback {

    private RelativeLayout dollLayout;
    private LinearLayout addressLayout;
    private TextView addressText;
    private TextView nameAndPhoneText;
    private MyListview dollListView;
    private LinearLayout coinLayout;
    private TextView gameCoinText;
    private Button rechargeButton;
    private TextView postageExplainText;
    private ImageView allSelectImage;
    private TextView totalText;
    private Button commitButton;
    private RelativeLayout noAddressLayout;
    private TextView addAddressButton;
    private LinearLayout selectLayout;
    /**
     * Filled only by the 1510 reply; positions in this list are the keys used in selectedMap and
     * by the list view.
     */
    private List<DollInfo> dollList = new ArrayList<>();
    /**
     * Used as a set of selected positions in dollList: each key is stored with itself as the
     * value, so containsKey and size are all that matter.
     */
    private Map<Integer, Integer> selectedMap = new HashMap<>();
    /**
     * Built with the same dollList and selectedMap instances, so changes to them show up after
     * notifyDataSetChanged.
     */
    private ShippedDollAdapter dollAdapter;
    private RelativeLayout otherEmptyLayout;
    /**
     * Optional doll passed in by the caller; when present it is sent with the list request and
     * preselected once the list arrives.
     */
    private DollInfo defaultDoll;
    private TextView postageText;
    private UserAddressInfo addressInfo;
    /**
     * Last postage returned by the postage request; 0 means free shipping, and the commit button
     * uses it to choose between submitting directly and going to payment.
     */
    private int postage;
    private LinearLayout remarkLayout;
    private TextView remarkText;
    private ConfirmDialog dialog;
    private Intent intent;
    /**
     * Its visibility doubles as state: the commit handler checks it to learn whether every
     * selected doll cannot ship alone.
     */
    private TextView noAloneText;
    private TextView noAloneTipText;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.apply_shipped_layout);
        // The handler must exist before initData starts the requests, because their callbacks post
        // straight to it.
        initHandler();
        initView();
        initData();
    }

    @Override
    public void initView() {
        super.initView();
        initViews();
        dollLayout = (RelativeLayout) findViewById(R.id.doll_rl);
        addressLayout = (LinearLayout) findViewById(R.id.address_ll);
        addressText = (TextView) findViewById(R.id.addressTv);
        nameAndPhoneText = (TextView) findViewById(R.id.name_phone_tv);
        dollListView = (MyListview) findViewById(R.id.listview);
        coinLayout = (LinearLayout) findViewById(R.id.coinLL);
        gameCoinText = (TextView) findViewById(R.id.gameCoin);
        rechargeButton = (Button) findViewById(R.id.btn_recharge);
        postageExplainText = (TextView) findViewById(R.id.postageExplain);
        allSelectImage = (ImageView) findViewById(R.id.allSelect);
        totalText = (TextView) findViewById(R.id.total);
        commitButton = (Button) findViewById(R.id.btn_commit);
        noAddressLayout = (RelativeLayout) findViewById(R.id.noAddressRl);
        addAddressButton = (TextView) findViewById(R.id.btn_add_address);
        selectLayout = (LinearLayout) findViewById(R.id.select_ll);
        postageText = (TextView) findViewById(R.id.postageTv);
        remarkLayout = (LinearLayout) findViewById(R.id.remark_ll);
        remarkText = (TextView) findViewById(R.id.remark);
        noAloneText = (TextView) findViewById(R.id.noAlone);
        noAloneTipText = (TextView) findViewById(R.id.noAloneTip);
        otherEmptyLayout = (RelativeLayout) findViewById(R.id.otherEmpty);
    }

    @Override
    public void initData() {
        super.initData();
        // Read before loadDollList runs, since that request adds the doll's id when it is present.
        defaultDoll = (DollInfo) getIntent().getSerializableExtra("defaultdoll");
        titleTv.setText("申请发货");
        leftImg.setOnClickListener(this);
        selectLayout.setOnClickListener(this);
        rechargeButton.setOnClickListener(this);
        commitButton.setOnClickListener(this);
        addAddressButton.setOnClickListener(this);
        addressLayout.setOnClickListener(this);
        remarkLayout.setOnClickListener(this);
        remarkText.setOnClickListener(this);
        // The adapter keeps references to these collections, so they are cleared and refilled in
        // place, never replaced.
        dollAdapter = new ShippedDollAdapter(this, dollList, selectedMap);
        dollListView.setFocusable(false);
        dollListView.setAdapter(dollAdapter);
        dollListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
                // Picks a selection type so the header state stays consistent: adding the last
                // unselected item becomes select all (1), and removing the only selected item
                // becomes clear all (2). Example with 3 dolls and {0,1} selected: tapping 2 gives
                // 2+1 == 3, so type 1.
                if (!selectedMap.containsKey(position)) {
                    if (selectedMap.size() + 1 == dollList.size()) {
                        requestSelection(position, 1);
                    } else {
                        requestSelection(position, 0);
                    }
                } else {
                    // Example: with only {4} selected, tapping 4 gives type 2, and the postage
                    // request is sent with an empty array.
                    if (selectedMap.containsKey(position) && selectedMap.size() == 1) {
                        requestSelection(position, 2);
                    } else {
                        requestSelection(position, 0);
                    }
                }
            }
        });
        // The two requests run independently, and each shows the loading indicator; the first
        // reply to arrive hides it.
        loadDefaultAddress();
        loadDollList();
    }

    @Override
    public void initHandler() {
        // All server replies land here, keyed by the request code given to HttpRequest; 100000 is
        // the code onError uses.
        handler = new Handler() {
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // Drops replies that arrive after finish() so that views on a closing screen are
                // not touched.
                if (isFinishing()) {
                    return;
                }
                // Runs for every message, including 1512 replies whose request never showed the
                // indicator.
                hideLoading();
                switch (msg.what) {
                    // With no address, the doll area is hidden and the add-address prompt is shown
                    // instead.
                    case 1511:
                        if (msg.obj != null) {
                            addressInfo = (UserAddressInfo) msg.obj;
                            if (addressInfo == null) {
                                dollLayout.setVisibility(View.GONE);
                                noAddressLayout.setVisibility(View.VISIBLE);
                            } else {
                                addressText.setText(addressInfo.getProvince()
                                        + addressInfo.getCity() + addressInfo.getDistrict() + addressInfo.getFullAddress());
                                nameAndPhoneText.setText(addressInfo.getReceiver() + "  " + addressInfo.getPhone());
                                dollLayout.setVisibility(View.VISIBLE);
                                noAddressLayout.setVisibility(View.GONE);
                            }
                        } else {
                            dollLayout.setVisibility(View.GONE);
                            noAddressLayout.setVisibility(View.VISIBLE);
                        }
                        break;
                    case 1510:
                        // Refills the list in place so the adapter keeps seeing the same instance.
                        dollList.clear();
                        dollList.removeAll(dollList);
                        dollList.addAll((List<DollInfo>) msg.obj);
                        if (dollList.size() > 0) {
                            dollListView.setVisibility(View.VISIBLE);
                            selectLayout.setVisibility(View.VISIBLE);
                            otherEmptyLayout.setVisibility(View.GONE);
                        } else {
                            dollListView.setVisibility(View.GONE);
                            selectLayout.setVisibility(View.GONE);
                            otherEmptyLayout.setVisibility(View.VISIBLE);
                        }
                        // Preselects the doll passed in by the caller through the normal path, so
                        // its postage is fetched and the 1512 reply adds it to selectedMap.
                        for (int i = 0; i < dollList.size(); i++) {
                            if (defaultDoll != null && defaultDoll.getId() == dollList.get(i).getId()) {
                                requestSelection(i, 0);
                                break;
                            }
                        }
                        // Shows the tip if any doll has goodsType 0 and specType 1, the pair this
                        // screen treats as not shippable on its own.
                        boolean isNoAlone = false;
                        for (int i = 0; i < dollList.size(); i++) {
                            if ((dollList.get(i).getGoodsType() == 0) && dollList.get(i).getSpecType() == 1) {
                                isNoAlone = true;
                            }
                        }
                        if (isNoAlone) {
                            noAloneTipText.setVisibility(View.VISIBLE);
                        } else {
                            noAloneTipText.setVisibility(View.GONE);
                        }
                        dollAdapter.notifyDataSetChanged();
                        break;
                    case 1512:
                        // Assumes this reply's object is an Integer; unboxing a null would throw
                        // here.
                        int coin = (int) msg.obj;
                        // postage comes from arg1, which onSuccess fills with stateCode.
                        postage = msg.arg1;
                        if (postage == 0) {
                            postageExplainText.setVisibility(View.GONE);
                            postageText.setText("邮费：免邮");
                        } else {
                            if (coin < postage) {
                                postageExplainText.setVisibility(View.VISIBLE);
                                postageText.setText("邮费：" + postage + "元");
                                postageExplainText.setText("2件起包邮");
                            } else {
                                postageExplainText.setVisibility(View.VISIBLE);
                                postageText.setText("邮费：" + postage + "元");
                                postageExplainText.setText("2件起包邮");
                            }
                        }
                        // selectStatus carries the type that requestSelection passed to execute,
                        // and arg2 carries the position. 1 selects every index, 2 clears, and
                        // anything else toggles arg2. Example: {0,2} selected and arg2 2 leaves
                        // {0}.
                        if (msg.getData().getInt("selectStatus") == 1) {
                            selectedMap.clear();
                            for (int i = 0; i < dollList.size(); i++) {
                                selectedMap.put(i, i);
                            }
                        } else if (msg.getData().getInt("selectStatus") == 2) {
                            selectedMap.clear();
                        } else {
                            if (selectedMap.containsKey(msg.arg2)) {
                                selectedMap.remove(msg.arg2);
                            } else {
                                selectedMap.put(msg.arg2, msg.arg2);
                            }
                        }
                        // Drives the header tick and the commit button: all selected shows the
                        // ticked icon, none disables commit, and a partial selection enables
                        // commit with an unticked icon.
                        if (selectedMap.size() == dollList.size()) {
                            coinLayout.setVisibility(View.VISIBLE);
                            commitButton.setEnabled(true);
                            allSelectImage.setBackgroundResource(R.drawable.icon_ticked_orange);
                        } else if (selectedMap.size() == 0) {
                            allSelectImage.setBackgroundResource(R.drawable.icon_untick);
                            coinLayout.setVisibility(View.GONE);
                            commitButton.setEnabled(false);
                        } else {
                            coinLayout.setVisibility(View.VISIBLE);
                            allSelectImage.setBackgroundResource(R.drawable.icon_untick);
                            commitButton.setEnabled(true);
                        }
                        totalText.setText("合计：" + selectedMap.size() + "个");
                        dollAdapter.notifyDataSetChanged();
                        // Counts the selected dolls that cannot ship alone. If every selected doll
                        // is like that, for example {1,3} both with goodsType 0 and specType 1,
                        // noAlone equals the size, so the warning shows and the coin area hides,
                        // overriding the visibility set just above.
                        if (selectedMap.size() > 0) {
                            int noAlone = 0;
                            for (Integer i : selectedMap.keySet()) {
                                if (dollList.get(i).getGoodsType() == 0 && dollList.get(i).getSpecType() == 1) {
                                    noAlone += 1;
                                }
                            }
                            if (noAlone == selectedMap.size()) {
                                noAloneText.setVisibility(View.VISIBLE);
                                coinLayout.setVisibility(View.GONE);
                            } else {
                                coinLayout.setVisibility(View.VISIBLE);
                                noAloneText.setVisibility(View.GONE);
                            }
                        } else {
                            coinLayout.setVisibility(View.GONE);
                            noAloneText.setVisibility(View.GONE);
                        }
                        break;
                    // Successful submission: the message is shown, arg1 (the reply's stateCode) is
                    // stored as the coin preference, other screens listening for the refresh
                    // action are notified, and the screen closes with result 100.
                    case 1545:
                        ToastUtil.show((String) msg.obj);
                        PreferenceHelper.putInt(CommonApplication.getInstance(), "coin", msg.arg1);
                        Intent intent = new Intent("com.module.old.action.refresh_shipped");
                        sendBroadcast(intent);
                        setResult(100);
                        finish();
                        break;
                    // Every failed request ends here; only the error text is shown and no
                    // selection or view state changes.
                    case 100000:
                        ToastUtil.show((String) msg.obj);
                        break;
                }
            }
        };
    }

    /**
     * execute get default address
     */
    private void loadDefaultAddress() {
        // Sends the uid and loginKey kept in preferences; missing values go out as 0 and "" rather
        // than stopping the request.
        showLoading(R.string.loading_data, null);
        AppConfig appConfig = UserInfoManager.getInstance().getAppCnf();
        BaseHttpCallback request = new HttpRequest(CommonApplication.getInstance(), this, appConfig.getBaseUrl() + ApiUrls.DEFAULT_ADDRESS, 1511);
        HashMap<String, Object> params = new HashMap<>();
        params.put("uid", PreferenceHelper.getLong(CommonApplication.getInstance(), "uid", 0L));
        params.put("loginKey", PreferenceHelper.getString(CommonApplication.getInstance(), "loginKey", ""));
        request.send(params, 0, null);
    }

    private void loadDollList() {
        showLoading(R.string.loading_data, null);
        AppConfig appConfig = UserInfoManager.getInstance().getAppCnf();
        BaseHttpCallback request = new HttpRequest(CommonApplication.getInstance(), this, appConfig.getBaseUrl() + ApiUrls.SHIPPABLE_DOLL_LIST, 1510);
        HashMap<String, Object> params = new HashMap<>();
        params.put("uid", PreferenceHelper.getLong(CommonApplication.getInstance(), "uid", 0L));
        params.put("loginKey", PreferenceHelper.getString(CommonApplication.getInstance(), "loginKey", ""));
        // Adds the caller's doll id only when one was passed in; otherwise the request carries
        // just the credentials.
        if (defaultDoll != null) {
            params.put("udollId", defaultDoll.getId());
        }
        request.send(params, 0, null);
    }

    /***
     * @param position 点击的位置
     * @param type     0:切换该项选中 1:选中所有 2:全部不选
     */
    private void requestSelection(int position, int type) {
        // Builds the id/num list the selection would have after the change and asks the server for
        // its postage. selectedMap itself is left alone until the 1512 reply applies the same type
        // and position, so a failed request leaves the selection unchanged.
        try {
            JSONArray jsonArray = new JSONArray();
            // Type 0 toggles one position. If it is already selected, the others are sent without
            // it; if not, it is appended to the current ones.
            if (type == 0) {
                // With nothing selected yet, only the tapped doll is sent.
                if (selectedMap.size() > 0) {
                    if (selectedMap.containsKey(position)) {
                        for (int key : selectedMap.keySet()) {
                            if (key != position) {
                                JSONObject obj = new JSONObject();
                                obj.put("id", dollList.get(key).getId());
                                obj.put("num", dollList.get(key).getNum());
                                jsonArray.put(obj);
                            }
                        }
                    } else {
                        for (int key : selectedMap.keySet()) {
                            JSONObject obj = new JSONObject();
                            obj.put("id", dollList.get(key).getId());
                            obj.put("num", dollList.get(key).getNum());
                            jsonArray.put(obj);
                        }
                        JSONObject obj = new JSONObject();
                        obj.put("id", dollList.get(position).getId());
                        obj.put("num", dollList.get(position).getNum());
                        jsonArray.put(obj);
                    }
                } else {
                    JSONObject obj = new JSONObject();
                    obj.put("id", dollList.get(position).getId());
                    obj.put("num", dollList.get(position).getNum());
                    jsonArray.put(obj);
                }
            } else if (type == 1) {
                for (int i = 0; i < dollList.size(); i++) {
                    JSONObject obj = new JSONObject();
                    obj.put("id", dollList.get(i).getId());
                    obj.put("num", dollList.get(i).getNum());
                    jsonArray.put(obj);
                }
            }
            AppConfig appConfig = UserInfoManager.getInstance().getAppCnf();
            BaseHttpCallback request = new HttpRequest(CommonApplication.getInstance(), this, appConfig.getBaseUrl() + ApiUrls.CALCULATE_POSTAGE, 1512);
            HashMap<String, Object> params = new HashMap<>();
            params.put("uid", PreferenceHelper.getLong(CommonApplication.getInstance(), "uid", 0L));
            params.put("loginKey", PreferenceHelper.getString(CommonApplication.getInstance(), "loginKey", ""));
            // Each entry carries the doll's id and num; key iteration order is the HashMap's and
            // not list order.
            params.put("dollList", jsonArray);
            // position and type go to execute so the reply can report them back as arg2 and
            // selectStatus.
            request.send(params, position, type);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void ordersList() {
        try {
            JSONArray jsonArray = new JSONArray();
            // The submit request sends only ids, unlike the postage request, which also sends num.
            for (int key : selectedMap.keySet()) {
                JSONObject obj = new JSONObject();
                obj.put("id", dollList.get(key).getId());
                jsonArray.put(obj);
            }
            showLoading(R.string.loading_data, null);
            AppConfig appConfig = UserInfoManager.getInstance().getAppCnf();
            BaseHttpCallback request = new HttpRequest(CommonApplication.getInstance(), this, appConfig.getBaseUrl() + ApiUrls.APPLY_SHIPPED, 1545);
            HashMap<String, Object> params = new HashMap<>();
            params.put("uid", PreferenceHelper.getLong(CommonApplication.getInstance(), "uid", 0L));
            params.put("loginKey", PreferenceHelper.getString(CommonApplication.getInstance(), "loginKey", ""));
            params.put("dollList", jsonArray);
            // Needs addressInfo to be set; if it is null the exception is caught below and the
            // request is not sent.
            params.put("addressId", addressInfo.getId());
            params.put("remark", remarkText.getText());
            request.send(params, 0, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // These branches look only at resultCode, not requestCode, so behaviour depends on what
        // the returning screen sets. 100 reloads the default address from the server.
        if (resultCode == 100) {
            loadDefaultAddress();
        }
        // 101 takes the chosen address from the result Intent; data must be non-null here or
        // getSerializableExtra throws.
        if (resultCode == 101) {
            addressInfo = (UserAddressInfo) data.getSerializableExtra("useraddressinfo");
            if (addressInfo != null) {
                addressText.setText(addressInfo.getProvince()
                        + addressInfo.getCity() + addressInfo.getDistrict() + addressInfo.getFullAddress());
                nameAndPhoneText.setText(addressInfo.getReceiver() + "  " + addressInfo.getPhone());
            }
        }
        // 102 reruns the postage label logic with the stored postage and the coin preference; the
        // selection and the postage value are not requested again.
        if (resultCode == 102) {
            int coin = PreferenceHelper.getInt(CommonApplication.getInstance(), "coin", 0);
            if (postage == 0) {
                postageExplainText.setVisibility(View.GONE);
                postageText.setText("邮费：免邮");
            } else {
                if (coin < postage) {
                    postageExplainText.setVisibility(View.VISIBLE);
                    postageText.setText("邮费：" + postage + "元");
                    postageExplainText.setText("2件起包邮");
                } else {
                    postageExplainText.setVisibility(View.VISIBLE);
                    postageText.setText("邮费：" + postage + "元");
                    postageExplainText.setText("2件起包邮");
                }
            }
        }
        // 103 copies the edited remark back; like 101, it needs a non-null data Intent.
        if (resultCode == 103) {
            remarkText.setText(data.getStringExtra("remarkTv"));
        }
        // 104 ends the screen the same way a successful 1545 reply does: it broadcasts the refresh
        // action and finishes with result 100.
        if (resultCode == 104) {
            Intent intent = new Intent("com.module.old.action.refresh_shipped");
            sendBroadcast(intent);
            setResult(100);
            finish();
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.left_img) {
            finish();
        } else if (id == R.id.select_ll) {
            // The header toggles all selection through the same postage request: everything
            // selected sends type 2 (clear), otherwise type 1 (select all). Position 0 is only a
            // placeholder that those types ignore.
            if (selectedMap.size() == dollList.size()) {
                requestSelection(0, 2);
            } else {
                requestSelection(0, 1);
            }
        } else if (id == R.id.btn_commit) {
            // One dialog instance is created lazily and reused for every later commit tap.
            if (dialog == null) {
                dialog = new ConfirmDialog(this);
            }
            // If only dolls that cannot ship alone are selected, the user only gets an explanation
            // and nothing is submitted.
            if (noAloneText.getVisibility() == View.VISIBLE) {
                dialog.showMessage("小主选中的商品\u201C不单独发货\u201D，需与其他正常商品一起申请发货哟", "知道了", null, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
            } else {
                // With free postage, submission happens after a confirm dialog warns that the
                // address cannot be changed. Otherwise nothing is sent from here; the order
                // details are handed to the payment route instead.
                if (postage == 0) {
                    dialog.showConfirm(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ordersList();
                            dialog.dismiss();
                        }
                    }, "请确认地址无误，一经申请发货无法修改哦~~",
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    },
                    "取消", "确定", null);
                } else {
                    // Packs the postage, address id, selected doll ids as a JSON string, and
                    // remark into a PreOrderInfo for the payment screen. A null addressInfo throws
                    // inside this try, so no navigation happens.
                    try {
                        PreOrderInfo preOrderInfo = new PreOrderInfo();
                        preOrderInfo.setPostage(postage);
                        preOrderInfo.setAddressId(addressInfo.getId());
                        JSONArray jsonArray = new JSONArray();
                        for (int key : selectedMap.keySet()) {
                            JSONObject obj = new JSONObject();
                            obj.put("id", dollList.get(key).getId());
                            jsonArray.put(obj);
                        }
                        preOrderInfo.setJSONArray(jsonArray.toString());
                        preOrderInfo.setRemark(remarkText.getText().toString());
                        ARouter.getInstance().build("/user/recharge/pay")
                                .withSerializable("preOrderInfo", preOrderInfo)
                                .navigation();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        } else if (id == R.id.btn_add_address) {
            // Opened for a result; on return, resultCode 100 triggers a reload of the default
            // address.
            intent = new Intent(this, AddAddressActivity.class);
            startActivityForResult(intent, 100);
        } else if (id == R.id.address_ll) {
            // The current address is passed in so the picker can start from it; a new choice
            // returns with resultCode 101.
            intent = new Intent(this, SelectAddressActivity.class);
            intent.putExtra("useraddressinfo", addressInfo);
            startActivityForResult(intent, 101);
        } else if (id == R.id.remark_ll || id == R.id.remark) {
            // The current remark is passed in for editing; the edited text returns under the same
            // "remarkTv" extra with resultCode 103.
            intent = new Intent(this, DollAddRemarkActivity.class);
            intent.putExtra("remarkTv", remarkText.getText().toString());
            startActivityForResult(intent, 103);
        }
    }

    @Override
    public void onFailure(String errorMessage,
                        String responseResult,
                        int stateCode,
                        int method,
                        int requestCode, int totalNum) {
        // Errors go through the handler so the toast runs on its thread. arg1 and arg2 are filled,
        // but the 100000 case reads only obj.
        Message message = new Message();
        message.what = 100000;
        message.obj = errorMessage;
        message.arg1 = stateCode;
        message.arg2 = method;
        handler.sendMessage(message);
    }

    @Override
    public void onSuccess(Object object,
                          Object sign,
                          Object json,
                          Object url,
                          int requestCode,
                          int stateCode, int method, int totalNum) {
        // what is set to the request code, so the handler's switch sends each reply to the branch
        // for the request that produced it.
        Message msg = new Message();
        msg.what = requestCode;
        msg.obj = object;
        msg.arg1 = stateCode;
        msg.arg2 = method;
        // totalNum is stored under "selectStatus"; only the 1512 branch reads it, as the selection
        // type.
        msg.getData().putInt("selectStatus", totalNum);
        handler.sendMessage(msg);
    }
}
