/*
 * Opens a screen whose layout is inflated through data binding and keeps the integer page code
 * that the launching intent carried under the key "code".
 */
package com.module.other;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.databinding.DataBindingUtil;

import com.module.common.base.BaseActivity;
import com.module.other.databinding.ActivityCommonFragmentBinding;

public class CommonActivity extends BaseActivity {

    private ActivityCommonFragmentBinding binding;
    /**
     * Stays 0 when the intent has no "code" extra, because onCreate passes 0 as the default.
     */
    private int pageCode = 0;

    public static void startWithCode(Context context, int code){
        Intent intent = new Intent(context, CommonActivity.class);
        // The key "code" here must match the key that onCreate reads back.
        intent.putExtra("code", code);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_common_fragment);
        pageCode = getIntent().getIntExtra("code",0);
    }
}
