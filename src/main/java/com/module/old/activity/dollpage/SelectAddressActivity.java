/*
 * The user's delivery addresses (收货地址): opened from settings to manage them, and from
 * ApplyShippedActivity (for a result, with the current address in "useraddressinfo") to pick one.
 * Each row shows receiver, phone and address, marks the default and the current choice, and has
 * set-default, edit (AddAddressActivity with the address) and delete (after a confirm) actions;
 * the add button opens AddAddressActivity empty. Tapping a row returns it with result code 101
 * when the screen was opened for a result, and opens it for editing otherwise. Any change sets
 * result 100 so the shipping page reloads its default address.
 */
package com.module.old.activity.dollpage;

import app.client.common.widget.dialog.ConfirmDialog;
import app.core.common.net.api.ApiUrls;
import app.core.common.prefs.PreferenceHelper;
import lib.core.app.net.http.DataHttpRequest;
import lib.core.base.config.AppConfig;
import lib.core.support.util.ToastUtil;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.module.common.base.CommonApplication;
import com.module.common.user.UserInfoManager;
import com.module.old.R;
import com.module.old.activity.base.BaseActivity;
import com.module.old.bean.UserAddressInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Every request goes through send, tagged with a request code that onSuccess turns into the
 * handler message, so replies are applied on the handler's thread.
 */
public class SelectAddressActivity extends BaseActivity implements View.OnClickListener {

    /**
     * The request codes come back as requestCode in onSuccess and become msg.what. REQUEST_FAILED
     * covers every failure, so a failure does not say which request it belongs to.
     */
    private static final int REQUEST_LIST = 1515;
    private static final int REQUEST_DELETE = 1517;
    private static final int REQUEST_DEFAULT = 1526;
    private static final int REQUEST_FAILED = 100000;

    private ListView listView;
    private TextView emptyView;
    /**
     * Backing list of AddressAdapter, cleared and refilled in place by each list reply.
     */
    private final List<UserAddressInfo> addresses = new ArrayList<>();
    private AddressAdapter adapter;
    /** The address the caller has chosen now, or null. */
    private UserAddressInfo currentAddress;
    /**
     * Created on the first delete and reused for later ones.
     */
    private ConfirmDialog dialog;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.select_address_layout);
        // The handler is created first, because initData already calls loadAddresses, whose
        // replies are posted to it.
        initHandler();
        initView();
        initData();
    }

    @Override
    public void initView() {
        super.initView();
        initViews();
        listView = findViewById(R.id.addressList);
        emptyView = findViewById(R.id.addressEmpty);
    }

    @Override
    public void initData() {
        super.initData();
        // Null when opened without the extra, as from settings; then no row is marked.
        currentAddress = (UserAddressInfo) getIntent().getSerializableExtra("useraddressinfo");
        titleTv.setText("收货地址");
        leftImg.setOnClickListener(this);
        findViewById(R.id.btn_add_address).setOnClickListener(this);
        adapter = new AddressAdapter();
        listView.setAdapter(adapter);
        listView.setOnItemClickListener((parent, view, position, id) -> {
            UserAddressInfo info = addresses.get(position);
            // getCallingActivity is non-null only when the screen was started for a result. That
            // decides between returning the address and editing it; the extra does not.
            if (getCallingActivity() != null) {
                Intent data = new Intent();
                data.putExtra("useraddressinfo", info);
                // Result 101 carries the picked address under the same "useraddressinfo" key it
                // was given.
                setResult(101, data);
                finish();
            } else {
                editAddress(info);
            }
        });
        loadAddresses();
    }

    @Override
    public void initHandler() {
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // Replies that arrive while the screen is finishing are dropped.
                if (isFinishing()) {
                    return;
                }
                // Hides the loading for every reply, including failures.
                hideLoading();
                switch (msg.what) {
                    case REQUEST_LIST:
                        addresses.clear();
                        // For a list request, obj is taken to be the parsed list of addresses.
                        addresses.addAll((List<UserAddressInfo>) msg.obj);
                        adapter.notifyDataSetChanged();
                        emptyView.setVisibility(addresses.isEmpty() ? View.VISIBLE : View.GONE);
                        break;
                    // Delete and set-default share one path: the server's message is shown as a
                    // toast, the caller is told through result 100, and the list reloads.
                    case REQUEST_DELETE:
                    case REQUEST_DEFAULT:
                        ToastUtil.show((String) msg.obj);
                        setResult(100);
                        loadAddresses();
                        break;
                    case REQUEST_FAILED:
                        ToastUtil.show((String) msg.obj);
                        break;
                }
            }
        };
    }

    private void loadAddresses() {
        showLoading(R.string.loading_data, null);
        // Passing 0 as the id sends no "id" parameter, which the list request does not need.
        send(ApiUrls.ADDRESS_LIST, REQUEST_LIST, 0);
    }

    private void send(String path, int requestCode, long addressId) {
        AppConfig cnf = UserInfoManager.getInstance().getAppCnf();
        DataHttpRequest request = new DataHttpRequest(CommonApplication.getInstance(), this,
                cnf.getBaseUrl() + path, requestCode);
        HashMap<String, Object> params = new HashMap<>();
        params.put("uid", PreferenceHelper.getLong(CommonApplication.getInstance(), "uid", 0L));
        params.put("loginKey", PreferenceHelper.getString(CommonApplication.getInstance(), "loginKey", ""));
        // An id of 0 is treated as no id and is left out.
        if (addressId != 0) {
            params.put("id", addressId);
        }
        // arg1 is always 0, because these replies need no extra tag.
        request.send(params, 0, null);
    }

    private void editAddress(UserAddressInfo info) {
        Intent intent = new Intent(this, AddAddressActivity.class);
        intent.putExtra("useraddressinfo", info);
        // Request code 102 is not checked when the result returns; onActivityResult looks only at
        // the result code.
        startActivityForResult(intent, 102);
    }

    private void deleteAddress(UserAddressInfo info) {
        if (dialog == null) {
            dialog = new ConfirmDialog(this);
        }
        dialog.showConfirm(v -> {
            // The dialog is dismissed before the delete is sent. The cancel side has no listener
            // and only closes the dialog.
            dialog.dismiss();
            showLoading(R.string.operationing, null);
            send(ApiUrls.DELETE_ADDRESS, REQUEST_DELETE, info.getId());
        }, "确定删除该收货地址？", null, "取消", "删除", null);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // AddAddressActivity answers 100 after adding and 102 after editing.
        if (resultCode == 100 || resultCode == 102) {
            // Any other result code, such as a cancel, leaves the list and this screen's result
            // unchanged.
            setResult(100);
            loadAddresses();
        }
    }

    @Override
    public void onSuccess(Object obj, Object obj2, Object obj3, Object obj4, int requestCode, int arg1, int arg2, int arg3) {
        Message msg = new Message();
        msg.what = requestCode;
        msg.obj = obj;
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
        } else if (id == R.id.btn_add_address) {
            // Opens an empty form; an address added there comes back with result 100.
            startActivityForResult(new Intent(this, AddAddressActivity.class), 100);
        }
    }

    private class AddressAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return addresses.size();
        }

        @Override
        public Object getItem(int position) {
            return addresses.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Uses the server address id as the row id.
            return addresses.get(position).getId();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Rows are reused, so every value and listener is set again on each bind and the
            // listeners capture this row's address.
            if (convertView == null) {
                convertView = View.inflate(SelectAddressActivity.this, R.layout.address_item, null);
            }
            UserAddressInfo info = addresses.get(position);
            ((TextView) convertView.findViewById(R.id.name_phone_tv)).setText(info.getReceiver() + "  " + info.getPhone());
            ((TextView) convertView.findViewById(R.id.addressTv)).setText(info.getProvince() + info.getCity()
                    + info.getDistrict() + info.getFullAddress());
            // Marked by matching id with the address passed in. INVISIBLE keeps the marker's space
            // so rows line up.
            convertView.findViewById(R.id.select_img).setVisibility(
                    currentAddress != null && currentAddress.getId() == info.getId() ? View.VISIBLE : View.INVISIBLE);
            TextView defaultView = convertView.findViewById(R.id.btn_set_default);
            // Only isDefault == 1 counts as the default.
            defaultView.setText(info.getIsDefault() == 1 ? "默认地址" : "设为默认");
            defaultView.setSelected(info.getIsDefault() == 1);
            defaultView.setOnClickListener(v -> {
                // Tapping the button on the current default does nothing.
                if (info.getIsDefault() != 1) {
                    showLoading(R.string.operationing, null);
                    send(ApiUrls.SET_DEFAULT_ADDRESS, REQUEST_DEFAULT, info.getId());
                }
            });
            convertView.findViewById(R.id.btn_edit).setOnClickListener(v -> editAddress(info));
            convertView.findViewById(R.id.btn_delete).setOnClickListener(v -> deleteAddress(info));
            return convertView;
        }
    }
}
