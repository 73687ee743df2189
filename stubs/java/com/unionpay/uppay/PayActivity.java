/*
 * Stand-in for the UnionPay cashier screen (com.unionpay.uppay.PayActivity of UPPayPluginEx), started
 * by UPPayAssistEx.startPay. The real one lets the user pay transaction "tn"; here nothing can be
 * paid, so it returns at once as when the user closes the cashier: result data with
 * "pay_result" = "cancel".
 */
package com.unionpay.uppay;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class PayActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent data = new Intent();
        data.putExtra("pay_result", "cancel");
        setResult(RESULT_OK, data);
        finish();
    }
}
