/*
 * Language selection (Settings and the Me tab): lists "follow the system", 简体中文, English and
 * ภาษาไทย with a mark on the stored choice. A tap stores the language code under "app_language"
 * ("" follows the system), applies it to the application's and this screen's resources through
 * LocaleUtils, and closes the screen; screens opened afterwards use the new language.
 */
package com.module.other;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import app.locale.LocaleUtils;

import com.app.base.util.PrefsHelper;
import com.module.common.base.BaseActivity;
import com.module.other.databinding.LanguageSelectedActivityBinding;

public class LanguageSelectedActivity extends BaseActivity {

    public static final String KEY_LANGUAGE = "app_language";

    private LanguageSelectedActivityBinding binding;

    public static void start(Context context) {
        context.startActivity(new Intent(context, LanguageSelectedActivity.class));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.language_selected_activity);
        String language = PrefsHelper.getString(KEY_LANGUAGE);
        mark(binding.languageSystem, language == null || language.isEmpty());
        mark(binding.languageZh, "zh".equals(language));
        mark(binding.languageEn, "en".equals(language));
        mark(binding.languageTh, "th".equals(language));
    }

    private void mark(TextView row, boolean selected) {
        row.setCompoundDrawablesWithIntrinsicBounds(0, 0, selected ? android.R.drawable.checkbox_on_background : 0, 0);
    }

    public void onLanguageClick(View view) {
        int id = view.getId();
        if (id == R.id.language_back) {
            finish();
            return;
        }
        String language;
        if (id == R.id.language_zh) {
            language = "zh";
        } else if (id == R.id.language_en) {
            language = "en";
        } else if (id == R.id.language_th) {
            language = "th";
        } else if (id == R.id.language_system) {
            language = "";
        } else {
            return;
        }
        PrefsHelper.putString(KEY_LANGUAGE, language);
        String applied = language.isEmpty() ? Resources.getSystem().getConfiguration().locale.getLanguage() : language;
        LocaleUtils.setAppLocale(getApplicationContext(), applied);
        LocaleUtils.setAppLocale(this, applied);
        finish();
    }
}
