/*
 * Stand-in for the UnionPay payment control (com.unionpay, UPPayPluginEx). The real startPay opens
 * the UnionPay cashier for the transaction number tn and delivers its outcome to the caller's
 * onActivityResult (request code 10) with the extra "pay_result" = success | fail | cancel. Here
 * the cashier is com.unionpay.uppay.PayActivity, a stand-in that answers "cancel" at once: no
 * order is ever paid.
 */
package com.unionpay;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.unionpay.uppay.PayActivity;

public class UPPayAssistEx {

    /** The request code the real control starts its cashier with. */
    public static final int REQUEST_CODE = 10;

    /** 0 when the cashier was started. spId and sysProvider are unused, as in the SDK's usual call. */
    public static int startPay(Context context, String spId, String sysProvider, String tn, String mode) {
        Intent intent = new Intent(context, PayActivity.class);
        intent.putExtra("tn", tn);
        intent.putExtra("mode", mode);
        if (context instanceof Activity) {
            ((Activity) context).startActivityForResult(intent, REQUEST_CODE);
        } else {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
        return 0;
    }
}
