/*
 * Screen for creating a new delivery address or editing one passed in as "useraddressinfo".
 * onCreate sets the layout, then builds the handler, binds views and fills the form, in that
 * order. The region field can only be filled through a city picker popup and stores
 * "province/city/district" text, which save splits back into request fields. Save validates the
 * form and sends an add or edit request. Network callbacks turn results into handler messages that
 * show a toast, set a result code and close the screen.
 */
package com.module.old.activity.dollpage;

import app.client.common.widget.dialog.CommitPopup;
import app.lib.core.widget.city.CityPopup;
import app.core.lib.util.AppUtils;
import app.core.lib.util.StringUtils;
import app.client.base.http.callback.BaseHttpCallback;
import app.client.base.http.callback.HttpRequest;
import app.core.common.net.api.ApiUrls;
import shared.lib.app.net.api.HandlerCallback;
import app.core.common.prefs.PreferenceHelper;
import lib.core.base.config.AppConfig;
import lib.core.support.util.ToastUtil;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.module.common.base.CommonApplication;
import com.module.common.user.UserInfoManager;
import com.module.old.R;
import com.module.old.activity.base.BaseActivity;
import com.module.old.bean.UserAddressInfo;

import java.util.HashMap;

/**
 * 添加地址
 * 
 */
public class AddAddressActivity extends BaseActivity implements HandlerCallback, View.OnClickListener {
	private RelativeLayout parentLayout;
	private EditText nameEdit;
	private EditText phoneEdit;
	private EditText addressEdit;
	private EditText detailEdit;
	private TextView saveButton;
	/**
	 * Non-null only in edit mode; its presence makes save call updateAddress instead of
	 * addAddress.
	 */
	private UserAddressInfo addressInfo;

	private CommitPopup cityPicker;
	private View popupView;
	private CityPopup cityPopup;

	/**
	 * Posts code 100000 with method as the toast text; arg2 is not forwarded.
	 */
	@Override
	public void onFailure(String method, String data, int sta, int arg1, int what, int arg2) {
		Message msg = new Message();
		msg.what = 100000;
		msg.obj = method;
		msg.arg1 = sta;
		msg.arg2 = arg1;
		handler.sendMessage(msg);
	}

	@Override
	public void initData() {
		super.initData();
		titleTv.setText("新增地址");
		leftImg.setOnClickListener(this);
		saveButton.setOnClickListener(this);
		// The region field takes no focus or cursor, so it can't be typed into; a click opens the
		// city picker instead.
		addressEdit.setCursorVisible(false);
		addressEdit.setFocusable(false);
		addressEdit.setFocusableInTouchMode(false);
		addressEdit.setOnClickListener(this);
		parentLayout.setOnClickListener(this);
		// Rebuilds the region text from the stored parts. For province P, city C and district D
		// this gives "P/C/D"; with only C or only D it gives "P/C/" or "P/D".
		if (getIntent().getSerializableExtra("useraddressinfo") != null) {
			addressInfo = (UserAddressInfo) getIntent().getSerializableExtra("useraddressinfo");
			nameEdit.setText(addressInfo.getReceiver());
			phoneEdit.setText(addressInfo.getPhone() + "");
			String address = addressInfo.getProvince();
			if (!StringUtils.isBlank(addressInfo.getCity()) && !StringUtils.isBlank(addressInfo.getDistrict())) {
				address = address + "/" + addressInfo.getCity() + "/" + addressInfo.getDistrict();
			} else {
				if (!StringUtils.isBlank(addressInfo.getCity())) {
					address = address + "/" + addressInfo.getCity() + "/";
				} else if (!StringUtils.isBlank(addressInfo.getDistrict())) {
					address = address + "/" + addressInfo.getDistrict();
				}
			}
			addressEdit.setText(address);
			detailEdit.setText(addressInfo.getFullAddress());
		}
		AppUtils.showKeyboard(this, nameEdit);
	}

	@Override
	public void initHandler() {
		// Results arrive through this handler. Codes 1514 and 1516 match the codes given to the
		// add and edit requests and return results 100 and 102; 100000 is a failure and keeps the
		// screen open.
		handler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				// Drops results that arrive after the activity has started finishing.
				if (isFinishing())
					return;
				hideLoading();
				switch (msg.what) {
					case 1514:
						ToastUtil.show((String) msg.obj);
						setResult(100);
						finish();
						break;
					case 1516:
						ToastUtil.show((String) msg.obj);
						setResult(102);
						finish();
						break;
					case 100000:
						ToastUtil.show((String) msg.obj);
						break;
				}
			}
		};
	}

	@Override
	public void initView() {
		super.initView();
		// Binds the base header views first, since initData uses titleTv and leftImg.
		initViews();
		parentLayout = (RelativeLayout) findViewById(R.id.parent_rl);
		nameEdit = (EditText) findViewById(R.id.nameEt);
		phoneEdit = (EditText) findViewById(R.id.phoneEt);
		addressEdit = (EditText) findViewById(R.id.addressEt);
		detailEdit = (EditText) findViewById(R.id.detailEt);
		saveButton = (TextView) findViewById(R.id.btn_save);
		popupView = View.inflate(this, R.layout.pop_select_city, null);
		cityPopup = new CityPopup(popupView, this);
		// The popup view is inflated once; cityPopup fills it and cityPicker shows it.
		cityPicker = new CommitPopup(this);
	}

	@Override
	public void onSuccess(Object data, Object arg, Object object2, Object object3, int sta, int arg1, int what,
					   int arg2) {
		// what takes sta, so the handler's switch picks the branch from the request code; data
		// becomes the toast text.
		Message msg = new Message();
		msg.what = sta;
		msg.obj = data;
		msg.arg1 = arg1;
		handler.sendMessage(msg);
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.left_img) {
			finish();
		} else if (id == R.id.btn_save) {
			if (StringUtils.isBlank(nameEdit.getText().toString())) {
				ToastUtil.show("请填写收货人");
				return;
			} else if (StringUtils.isBlank(phoneEdit.getText().toString())) {
				ToastUtil.show("请填写联系电话");
				return;
			} else if (phoneEdit.getText().toString().length() < 6 || phoneEdit.getText().toString().length() > 20) {
				ToastUtil.show("请填写正确的联系电话");
				return;
			} else if (StringUtils.isBlank(addressEdit.getText().toString())) {
				ToastUtil.show("请填写地区");
				return;
			} else if (StringUtils.isBlank(detailEdit.getText().toString())) {
				ToastUtil.show("请填写详细地址");
				return;
			}
			if (addressInfo != null) {
				updateAddress();
			} else {
				addAddress();
			}
		} else if (id == R.id.addressEt) {
			AppUtils.hideKeyboard(this, nameEdit);
			AppUtils.hideKeyboard(this, phoneEdit);
			AppUtils.hideKeyboard(this, detailEdit);
			syncCitySelection();
		} else if (id == R.id.parent_rl) {
			AppUtils.hideKeyboard(this, nameEdit);
			AppUtils.hideKeyboard(this, phoneEdit);
			AppUtils.hideKeyboard(this, detailEdit);
		}
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// initHandler runs before any request can call back, and initView before initData, which
		// reads the bound views.
		setContentView(R.layout.add_address_layout);
		initHandler();
		initView();
		initData();
	}

	private void addAddress() {
		showLoading(R.string.operationing, null);
		AppConfig appCnf = UserInfoManager.getInstance().getAppCnf();
		BaseHttpCallback httpReq = new HttpRequest(CommonApplication.getInstance(), this,
				appCnf.getBaseUrl() + ApiUrls.ADD_ADDRESS, 1514);
		HashMap<String, Object> paramMap = new HashMap<String, Object>();
		paramMap.put("uid", PreferenceHelper.getLong(CommonApplication.getInstance(), "uid", 0L));
		paramMap.put("loginKey",
				PreferenceHelper.getString(CommonApplication.getInstance(), "loginKey", ""));
		paramMap.put("receiver", nameEdit.getText().toString().trim());
		paramMap.put("phone", Long.parseLong(phoneEdit.getText().toString().trim()));
		// Two-part text such as "P/X" sends X as district with no city, matching how
		// syncCitySelection reads it. "P/C/D" sends all three parts, and "P/C/" a city without
		// a district.
		String[] address = addressEdit.getText().toString().trim().split("/", -1);
		paramMap.put("province", address[0]);
		if (address.length > 2) {
			paramMap.put("city", address[1]);
			paramMap.put("district", address[2]);
		} else {
			if (address.length > 1) {
				paramMap.put("district", address[1]);
			}
		}
		paramMap.put("fullAddress", detailEdit.getText().toString().trim());
		// New addresses are sent with isDefault 1; edits send 0.
		paramMap.put("isDefault", 1);
		httpReq.send(paramMap, 0, null);
	}

	private void updateAddress() {
		showLoading(R.string.operationing, null);
		AppConfig appCnf = UserInfoManager.getInstance().getAppCnf();
		BaseHttpCallback httpReq = new HttpRequest(CommonApplication.getInstance(), this,
				appCnf.getBaseUrl() + ApiUrls.EDIT_ADDRESS, 1516);
		HashMap<String, Object> paramMap = new HashMap<String, Object>();
		paramMap.put("uid", PreferenceHelper.getLong(CommonApplication.getInstance(), "uid", 0L));
		paramMap.put("loginKey",
				PreferenceHelper.getString(CommonApplication.getInstance(), "loginKey", ""));
		paramMap.put("id", addressInfo.getId());
		paramMap.put("receiver", nameEdit.getText().toString().trim());
		paramMap.put("phone", Long.parseLong(phoneEdit.getText().toString().trim()));

		String[] address = addressEdit.getText().toString().trim().split("/", -1);
		paramMap.put("province", address[0]);
		if (address.length > 2) {
			paramMap.put("city", address[1]);
			paramMap.put("district", address[2]);
		} else {
			if (address.length > 1) {
				paramMap.put("district", address[1]);
			}
		}
		paramMap.put("fullAddress", detailEdit.getText().toString().trim());
		paramMap.put("isDefault", 0);
		httpReq.send(paramMap, 0, null);
	}

	/**
	 * Opens the picker preset to the current region text. "P/C/D" selects all three, "P/D" selects
	 * province and district, and "P" selects only the province. Empty text or a preset that throws
	 * falls back to a fixed province and district.
	 */
	private void syncCitySelection() {
		cityPicker.setPopupView(popupView);
		String strTmp = addressEdit.getText().toString().trim();
		if (!TextUtils.isEmpty(strTmp)) {
			String[] tmp = strTmp.split("/");
			try {
				if (tmp.length > 2) {
					cityPopup.setArea(tmp[0], tmp[1], tmp[2]);
				} else if (tmp.length > 1) {
					cityPopup.setArea(tmp[0], "", tmp[1]);
				} else {
					cityPopup.setArea(tmp[0], "", "");
				}
			} catch (Exception e) {
				cityPopup.setArea("北京市", "", "东城区");
			}
		} else {
			cityPopup.setArea("北京市", "", "东城区");
		}
		cityPicker.show(addressEdit);
		// A new listener is set on each open, so only the latest one copies the result.
		cityPicker.setCommitListener(new CityPickListener());
	}

	public class CityPickListener implements CommitPopup.CommitListener {

		private CityPickListener() {
		}

		@Override
		public void onCommit(View anchor) {
			// Only the region field is updated, and only when the picker returns a nonempty area.
			if (anchor == getAddressEdit(AddAddressActivity.this)) {
				String address = getCityPopup(AddAddressActivity.this).getArea();
				if (!TextUtils.isEmpty(address)) {
					getAddressEdit(AddAddressActivity.this).setText(address);
				}
			}
		}
	}

	/**
	 * Static accessors let CityPickListener read the activity's private fields through the outer
	 * instance.
	 */
	public static EditText getAddressEdit(AddAddressActivity activity) {
		return activity.addressEdit;
	}

	public static CityPopup getCityPopup(AddAddressActivity activity) {
		return activity.cityPopup;
	}
}
