/*
 * Shows the reward a daily sign-in drew (SignInDialog passes it as the "signInInfo" extra): its
 * picture, name and amount, the server's title, message and description; OK closes it.
 */
package com.module.old.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.core.model.SignInResult;

import com.bumptech.glide.Glide;
import com.module.old.R;

/**
 * Expects a serialized SignInResult in the "signInInfo" extra and closes itself when it is absent.
 */
public class SignInResultDialogActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_in_result);
        SignInResult result = (SignInResult) getIntent().getSerializableExtra("signInInfo");
        TextView title = findViewById(R.id.sign_result_title);
        TextView name = findViewById(R.id.sign_result_name);
        TextView message = findViewById(R.id.sign_result_message);
        ImageView image = findViewById(R.id.sign_result_img);
        // The OK listener is set before the null check, so the button works in either case.
        findViewById(R.id.sign_result_ok).setOnClickListener(v -> finish());
        if (result == null) {
            finish();
            return;
        }
        // A null or empty server title falls back to the default success text.
        title.setText(TextUtils.isEmpty(result.getTitle()) ? "签到成功" : result.getTitle());
        // Type 1 is shown in yuan with two decimals in Locale.US, so 1.5 becomes "1.50元". Type 2
        // is cast to int, so 12.9 becomes "12币". Any other type adds no amount and no extra space.
        String amount = result.getType() == 1 ? String.format(java.util.Locale.US, "%.2f元", result.getAmount())
                : result.getType() == 2 ? (int) result.getAmount() + "币" : "";
        name.setText(result.getName() + (amount.isEmpty() ? "" : " " + amount));
        // The message and description are joined by a newline only when both are non-empty; a
        // missing message leaves only the description.
        String text = result.getMessage() == null ? "" : result.getMessage();
        if (!TextUtils.isEmpty(result.getDescription())) {
            text = text.isEmpty() ? result.getDescription() : text + "\n" + result.getDescription();
        }
        message.setText(text);
        // Without an image URL, Glide is not called and the layout's own image stays.
        if (!TextUtils.isEmpty(result.getImage())) {
            Glide.with(this).load(result.getImage()).into(image);
        }
    }
}
