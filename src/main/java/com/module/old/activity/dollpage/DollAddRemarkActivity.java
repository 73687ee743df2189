/*
 * Edits a remark with a running count shown against 50 and returns the text to the caller. The
 * starting text arrives in the "remarkTv" extra. Tapping the right title text returns result code
 * 103 with the edited text under the same key, while the back icon closes the screen without
 * setting a result.
 */
package com.module.old.activity.dollpage;

import app.core.lib.util.AppUtils;
import app.core.lib.util.StringUtils;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.module.old.R;
import com.module.old.activity.base.BaseActivity;

public class DollAddRemarkActivity extends BaseActivity {

    private EditText remarkEdit;
    private TextView surplusNumView;

    private String remarkText;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.add_remark_activity);
        // Read before initData runs, because initData uses it to fill the field.
        remarkText = getIntent().getStringExtra("remarkTv");
        initView();
        initData();
    }

    @Override
    public void initView() {
        super.initView();
        initViews();
        titleTv.setText("添加备注");
        // This right title text is the done action, whose click is wired in initData.
        titleRightTv.setVisibility(View.VISIBLE);
        titleRightTv.setText("完成");
        remarkEdit = (EditText) findViewById(R.id.remark);
        surplusNumView = (TextView) findViewById(R.id.surplusTvNum);
    }

    @Override
    public void initData() {
        super.initData();
        leftImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Only non-blank text fills the field; otherwise the field and the counter keep their
        // layout defaults.
        if (!StringUtils.isBlank(remarkText)) {
            remarkEdit.setText(remarkText);
            surplusNumView.setText(remarkText.length() + "/50");
            // Places the cursor after the filled-in text.
            remarkEdit.setSelection(remarkEdit.length());
        }
        AppUtils.showKeyboard(this, remarkEdit);
        remarkEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @SuppressLint("SetTextI18n")
            @Override
            public void afterTextChanged(Editable s) {
                // The counter is recomputed from the whole text after each edit; for example,
                // typing "abc" into an empty field shows "3/50".
                surplusNumView.setText(s.toString().length() + "/50");
            }
        });

        titleRightTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.putExtra("remarkTv", remarkEdit.getText().toString());
                // The caller reads code 103 and the key "remarkTv"; the text is returned even when
                // it is empty.
                setResult(103, intent);
                finish();
            }
        });
    }
}
