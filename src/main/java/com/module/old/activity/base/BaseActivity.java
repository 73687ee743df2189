/*
 * Base activity that other screens extend for a shared header, a loading dialog, cached login
 * values and remote closing. onCreate clears a translucent window's fixed orientation on Android
 * 8.0, records the screen size, registers a receiver that finishes the activity on a fixed
 * broadcast action, and sets up the status bar unless statusBarDisabled is true. Subclasses call
 * initViews after setContentView to bind the header views and size statusView, and override the
 * empty initHandler, initView, initData and network callbacks. onDestroy closes the dialog,
 * unregisters the receiver and drops pending handler messages.
 */
package com.module.old.activity.base;

import app.core.lib.util.StatusBarUtils;
import app.core.lib.util.StringUtils;
import shared.lib.app.net.api.HandlerCallback;
import app.core.common.prefs.PreferenceHelper;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.res.TypedArray;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.module.old.R;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class BaseActivity extends AppCompatActivity implements HandlerCallback {
    public TextView titleTv;
    public Handler handler;
    public ImageButton leftImg;
    /**
     * Cached by getUid; 0 means not loaded yet.
     */
    private long uid;
    public ImageButton rightImg;
    public TextView titleImg;
    private String loginKey;
    private TextView dialogText;
    /**
     * Pixel size of the default display, filled in onCreate before any subclass code that runs
     * after super.onCreate.
     */
    public int screenWidth, screenHeight;
    private String userName;
    private ProgressBar progressBar;
    public View statusView;
    public TextView titleRightTv;
    /**
     * Created once by showLoadingDialog and reused for every later message, so its context is the
     * one passed on the first call.
     */
    private Dialog loadingDialog;

    /**
     * Set by showLoading and cleared by hideLoading; showLoadingTip opens the same dialog without
     * setting it.
     */
    public boolean isLoading = false;
    public String callBackData1 = "call_back_data1";
    public String callBackData2 = "call_back_data2";
    public String callBackDataInt = "call_back_data_int";

    /**
     * Read in onCreate, so a subclass must set it before calling super.onCreate or status bar
     * setup still runs.
     */
    public boolean statusBarDisabled = false;

    /**
     * Reads the theme's window attributes through the internal styleable array and passes them to
     * the hidden ActivityInfo.isTranslucentOrFloating by reflection. Any reflection failure is
     * logged and treated as not translucent.
     */
    private boolean isTranslucentWindow() {
        boolean isTranslucentWindow = false;
        try {
            Class<?> aClass = Class.forName("com.android.internal.R$styleable");
            Field field = aClass.getField("Window");
            int[] o = (int[]) field.get(null);
            TypedArray typedArray = obtainStyledAttributes(o);
            Method method = ActivityInfo.class.getMethod("isTranslucentOrFloating", TypedArray.class);
            method.setAccessible(true);
            isTranslucentWindow = (boolean) method.invoke(null, typedArray);
            typedArray.recycle();
            method.setAccessible(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isTranslucentWindow;
    }

    /**
     * Sets the private mActivityInfo.screenOrientation to -1 (unspecified), so the fixed
     * orientation is no longer applied. Returns false if the field cannot be reached.
     */
    private boolean resetScreenOrientation() {
        try {
            Field activityInfo = Activity.class.getDeclaredField("mActivityInfo");
            activityInfo.setAccessible(true);
            ActivityInfo d = (ActivityInfo) activityInfo.get(this);
            d.screenOrientation = -1;
            activityInfo.setAccessible(false);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Must run after setContentView, because findViewById finds nothing before the layout exists;
     * header views missing from a layout stay null.
     */
    public void initViews() {
        leftImg = (ImageButton) findViewById(R.id.left_img);
        titleImg = (TextView) findViewById(R.id.title_img);
        titleTv = (TextView) findViewById(R.id.title_tv);
        rightImg = (ImageButton) findViewById(R.id.right_img);
        titleRightTv = (TextView) findViewById(R.id.title_right_tv);
        setupStatusView();
    }

    public void initData() {

    }

    public void initHandler() {

    }

    public void initView() {

    }


    /**
     * The orientation reset has to happen before super.onCreate, where Android 8.0 rejects a fixed
     * orientation on a translucent or floating window.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        //8.0 透明主题下重置屏幕方向
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
            // 判断是否透明主题
            if (isTranslucentWindow()) {
                resetScreenOrientation();
            }
        }

        super.onCreate(savedInstanceState);
        //去掉activity的title
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        screenWidth = metrics.widthPixels;
        screenHeight = metrics.heightPixels;
        getIntent().getBooleanExtra("fromNotification", false);
        IntentFilter filter = new IntentFilter();
        // 添加你想监听的 广播类型
        filter.addAction("com.module.old.action.activity.finish");
        // Every open activity of this base class listens for the same action, so one broadcast
        // closes all of them; the receiver is removed again in onDestroy.
        registerReceiver(finishReceiver, filter);

        if (!statusBarDisabled) {
            StatusBarUtils.initStatusBar(this);
        }
    }

    private BroadcastReceiver finishReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals("com.module.old.action.activity.finish")) {
                finish();
            }
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismisses the dialog so it does not outlive the activity's window.
        hideLoading();
        if (finishReceiver != null) unregisterReceiver(finishReceiver);
        // A null token removes every pending callback and message, so results posted by network
        // callbacks are not handled after destruction.
        if (handler != null) handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * On Android 8.0 translucent windows, orientation requests are dropped instead of passed on,
     * keeping the cleared orientation from onCreate.
     */
    @Override
    public void setRequestedOrientation(int requestedOrientation) {
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
            // 判断是否透明主题
            if (isTranslucentWindow()) {
                return;
            }
        }
        super.setRequestedOrientation(requestedOrientation);
    }


    public void showLoading(int resId, String t) {
        isLoading = true;
        showLoadingDialog(this, t, resId);
    }

    /**
     * Always dismisses, even when isLoading was already false, so it also closes dialogs opened by
     * showLoadingTip.
     */
    public void hideLoading() {
        if (isLoading) {
            isLoading = false;
        }

        dismissLoadingDialog();
    }

    public void showLoadingTip(int resId, String t) {
        showLoadingDialog(this, t, resId);
    }

    public void dismissLoadingDialog() {
        try {
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * msg wins over resId; resId is used only when msg is null. The cancel listener is set again
     * on each call and dismisses the dialog on back. An OutOfMemoryError while building the dialog
     * requests garbage collection and skips showing it; other exceptions are ignored.
     */
    public void showLoadingDialog(Context context, String msg, int resId) {
        try {
            if (loadingDialog == null) {
                loadingDialog = new Dialog(context, R.style.MyDialogStyle);
                View view = LayoutInflater.from(context).inflate(R.layout.loading_dialog, null);
                dialogText = (TextView) view.findViewById(R.id.dialog_text);
                progressBar = (ProgressBar) view.findViewById(R.id.progress);
                progressBar.setVisibility(View.VISIBLE);
                loadingDialog.setContentView(view);

            }
            if (msg == null) {
                dialogText.setText(resId);
            } else {
                dialogText.setText(msg);
            }

            loadingDialog.setCancelable(true);
            loadingDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {

                @Override
                public void onCancel(DialogInterface dialog) {
                    if (dialog != null) {
                        dialog.dismiss();
                    }

                }
            });
            loadingDialog.show();
        } catch (OutOfMemoryError error) {
            System.gc();
        } catch (Exception e) {
        }
    }

    @Override
    public void onFailure(String method, String data, int sta, int arg1, int what, int arg2) {

    }

    @Override
    public void onSuccess(Object method, Object data, Object object, Object object2, int sta, int arg1, int what, int arg2) {

    }

    /**
     * The preference is read again on each call while the cached value is 0. Once a nonzero uid is
     * read, it is kept for the activity's lifetime and later preference changes are not seen.
     */
    public long getUid() {
        if (uid == 0) {
            uid = PreferenceHelper.getLong(this, "uid", 0L);
        }
        return uid;
    }

    /**
     * As with getUid, a blank cached name causes a fresh preference read; a nonblank one is never
     * refreshed.
     */
    public String getUserName() {
        if (StringUtils.isBlank(userName)) {
            userName = PreferenceHelper.getString(this, "name", "");
        }
        return userName;
    }


    /**
     * Same caching rule as getUserName, keyed by "loginKey".
     */
    public String getLoginKey() {
        if (StringUtils.isBlank(loginKey))
            loginKey = PreferenceHelper.getString(this, "loginKey", "");
        return loginKey;
    }

    /**
     * 配置状态栏头部View，如果没有则需要在布局中添加
     */
    public void setupStatusView() {
        //如果SDK版本大于等于21，则设置状态栏颜色
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // The view is optional. When the layout has it, it is shown in ui_main color with a
            // height equal to the status bar's, so the content starts below the bar.
            statusView = findViewById(R.id.statusView);
            if (null == statusView) return;
            statusView.setVisibility(View.VISIBLE);
            statusView.setBackgroundColor(getResources().getColor(R.color.ui_main));
            ViewGroup.LayoutParams layoutParams = statusView.getLayoutParams();
            layoutParams.height = StatusBarUtils.getStatusBarHeight(this);
            statusView.setLayoutParams(layoutParams);
        }
    }
}
