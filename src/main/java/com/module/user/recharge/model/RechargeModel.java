/*
 * Drives the recharge screens. Each public method sends one RechargeApi request, stores the
 * response in a field and publishes a STEP_ code through setIntValue, so observers know which
 * getter now has fresh data. Only onSuccess is overridden, so nothing is stored or published on a
 * failed call. Buying goods takes two requests in order: placeOrder submits the order, then
 * payOrder pays it, ending in STEP_PAY_READY with getLastPayBean, or in STEP_PAY_FAILED.
 */
package com.module.user.recharge.model;

import app.base.data.remote.api.RechargeApi;
import app.net.intercept.ServiceLocator;
import app.base.common.util.DeviceInfo;
import lib.core.support.util.ToastUtil;
import app.core.base.rx.ResultObserver;

import io.reactivex.rxjava3.annotations.NonNull;
import io.reactivex.rxjava3.core.Observable;

import com.module.common.base.CommonApplication;
import com.module.common.model.BaseModel;
import com.module.common.rx.LifecycleObservable;
import com.module.common.user.UserInfoManager;
import com.module.old.bean.PreOrderInfo;
import com.module.user.bill.GameCoinBillBean;
import com.module.user.recharge.daily.OnGoingJson;
import com.module.user.recharge.daily.OnGoingResult;

import org.json.JSONArray;
import org.json.JSONException;

public class RechargeModel extends BaseModel {

	/**
	 * Step codes passed to setIntValue; each names the stored bean that changed, e.g.
	 * STEP_LIST_LOADED means getListBean is current.
	 */
	public static final int STEP_LIST_LOADED = 0;
	public static final int STEP_PAY_READY = 1;
	public static final int STEP_RESERVED = 2;
	public static final int STEP_CHARTER_LOADED = 3;
	public static final int STEP_COIN_BILL_LOADED = 4;
	public static final int STEP_CODE_LOADED = 5;
	public static final int STEP_PAY_FAILED = 6;
	public static final int STEP_PAY_DONE = 7;

	private RechargeApi api;

	/**
	 * Read once in the constructor, so a later login or logout isn't seen by this instance.
	 */
	private long userId;
	private String loginKey5;
	private RechargeCharterBean charterBean;
	private RechargeListBean listBean;
	private RechargePayBean payBean;
	private RechargePayBean lastPayBean;
	private RechargeCodeBean codeBean;
	private OnGoingResult onGoingResult;
	private GameCoinBillBean coinBill;

	public RechargeModel() {
		api = ServiceLocator.get(RechargeApi.class);
		userId = UserInfoManager.getInstance().getUid();
		loginKey5 = UserInfoManager.getInstance().getLoginKey();
	}

	/**
	 * Stores lastPayBean and signals STEP_PAY_READY for any successful response, without checking
	 * isState, unlike requestPayInfo.
	 */
	public void createAliPayment(int catalogId, int count, int cardId) {
		api.getAliPayInfo(userId, loginKey5, cardId, count, 0, catalogId, DeviceInfo.getDeviceId(CommonApplication.getInstance()))
				.compose(LifecycleObservable.bindLifecycle(getOwner())).subscribe(new ResultObserver<RechargePayBean>() {
					@Override
					public void onResult(@NonNull RechargePayBean bean) {
						lastPayBean = bean;
						setIntValue(STEP_PAY_READY);
					}
				});
	}

	/**
	 * Sends uid and loginKey rather than the userId and loginKey5 captured here, and puts its
	 * result in payBean with STEP_PAY_DONE instead of lastPayBean.
	 */
	public void createPayment(int catalogId, int count, int cardId) {
		api.getPayment(uid, loginKey, cardId, count, catalogId).compose(LifecycleObservable.bindLifecycle(getOwner())).subscribe(new ResultObserver<RechargePayBean>() {
			@Override
			public void onResult(@NonNull RechargePayBean bean) {
				payBean = bean;

				setIntValue(STEP_PAY_DONE);
			}
		});
	}

	public RechargeCodeBean getCodeBean() {
		return codeBean;
	}

	public GameCoinBillBean getCoinBill() {
		return coinBill;
	}

	public RechargeCharterBean getCharterBean() {
		return charterBean;
	}

	public RechargeListBean getListBean() {
		return listBean;
	}

	public OnGoingResult getOnGoingResultValue() {
		return onGoingResult;
	}

	public RechargePayBean getLastPayBean() {
		return lastPayBean;
	}

	public RechargePayBean getPayBean() {
		return payBean;
	}

	/**
	 * listBean is replaced even when isState is false, but STEP_LIST_LOADED is published only on a
	 * true state, so getListBean may hold a failed response.
	 */
	public void loadCatalogs(int type) {
		api.getCatalogs(userId, loginKey5, 0, type).compose(LifecycleObservable.bindLifecycle(getOwner())).subscribe(new ResultObserver<RechargeListBean>() {
			@Override
			public void onResult(@NonNull RechargeListBean bean) {
				listBean = bean;
				if (bean.isState()) {
					setIntValue(STEP_LIST_LOADED);
				}
			}
		});
	}

	/**
	 * Same pattern as loadCatalogs: charterBean always updated, STEP_CHARTER_LOADED only when
	 * isState is true.
	 */
	public void loadCharterList(int type) {
		api.getCharterList(userId, loginKey5, 0, type).compose(LifecycleObservable.bindLifecycle(getOwner())).subscribe(new ResultObserver<RechargeCharterBean>() {
			@Override
			public void onResult(@NonNull RechargeCharterBean bean) {
				charterBean = bean;
				if (bean.isState()) {
					setIntValue(STEP_CHARTER_LOADED);
				}
			}
		});
	}

	/**
	 * This and loadCodeBean publish their step without checking isState.
	 */
	public void loadCoinBill(int type) {
		api.getCoinBill(userId, loginKey5, type).compose(LifecycleObservable.bindLifecycle(getOwner())).subscribe(new ResultObserver<GameCoinBillBean>() {
			@Override
			public void onResult(@NonNull GameCoinBillBean bean) {
				coinBill = bean;
				setIntValue(STEP_COIN_BILL_LOADED);
			}
		});
	}

	public void loadCodeBean(int type) {
		api.getCodeBean(userId, loginKey5, type).compose(LifecycleObservable.bindLifecycle(getOwner())).subscribe(new ResultObserver<RechargeCodeBean>() {
			@Override
			public void onResult(@NonNull RechargeCodeBean bean) {
				codeBean = bean;
				setIntValue(STEP_CODE_LOADED);
			}
		});
	}

	/**
	 * When the response has no data, onGoingResult becomes null and nothing is published, so
	 * observers keep their old view while the getter returns null.
	 */
	public void loadOnGoing() {

		api.getOnGoing(uid).compose(LifecycleObservable.bindLifecycle(getOwner())).subscribe(new ResultObserver<OnGoingJson>() {
			@Override
			public void onResult(@NonNull OnGoingJson json) {
				onGoingResult = json.data;
				if (onGoingResult == null) {
					return;
				}
				// copy the response status onto the result
				onGoingResult.setResult(json.getResult());
				onGoingResult.setCode(json.getCode());
				onGoingResult.setMsg(json.getMsg());
				onGoingResult.setState(json.isState());
				// Publishes 100, which is none of the STEP_ constants, so observers must test for
				// this value itself.
				setIntValue(100);
			}
		});
	}

	/**
	 * Returns the request unsubscribed for the caller to observe; listBean is not updated and no
	 * step is published.
	 */
	public Observable<RechargeListBean> observeCatalogs(int type) {
		return api.getCatalogs(userId, loginKey5, 0, type).compose(LifecycleObservable.bindLifecycle(getOwner()));

	}

	/**
	 * Pays an existing order by number, called from placeOrder or directly; any successful
	 * response replaces lastPayBean.
	 */
	public void payOrder(int cardId, String orderNumber) {
		api.payOrder(userId, loginKey5, orderNumber, 0, cardId, DeviceInfo.getDeviceId(CommonApplication.getInstance()))
				.compose(LifecycleObservable.bindLifecycle(getOwner())).subscribe(new ResultObserver<RechargePayBean>() {
					@Override
					public void onResult(@NonNull RechargePayBean bean) {
						lastPayBean = bean;
						setIntValue(STEP_PAY_READY);
					}
				});
	}

	/**
	 * Building the JSONArray from the order can throw JSONException, which reaches the caller
	 * before any request is sent.
	 */
	public void placeOrder(int cardId, PreOrderInfo order) throws JSONException {
		api.submitOrder(userId, loginKey5, new JSONArray(order.getJSONArray()), order.getAddressId(), order.getRemark())
				.compose(LifecycleObservable.bindLifecycle(getOwner())).subscribe(new ResultObserver<RechargeShippingBean>() {
					@Override
					public void onResult(@NonNull RechargeShippingBean bean) {
						// On a failed submit the server message is shown and STEP_PAY_FAILED
						// published; payOrder runs only with the orderNum of a successful submit.
						if (bean.isState()) {
							payOrder(cardId, bean.orderNum);
						} else {
							ToastUtil.show(bean.getMsg());
							setIntValue(STEP_PAY_FAILED);
						}
					}
				});
	}

	/**
	 * Same request shape as createAliPayment, but a response with a false state is dropped:
	 * lastPayBean keeps its old value and no step is published.
	 */
	public void requestPayInfo(int catalogId, int count, int cardId) {
		api.getPayInfo(userId, loginKey5, cardId, count, 0, catalogId, DeviceInfo.getDeviceId(CommonApplication.getInstance()))
				.compose(LifecycleObservable.bindLifecycle(getOwner())).subscribe(new ResultObserver<RechargePayBean>() {
					@Override
					public void onResult(@NonNull RechargePayBean bean) {
						if (bean.isState()) {
							lastPayBean = bean;
							setIntValue(STEP_PAY_READY);
						}
					}
				});
	}

}
