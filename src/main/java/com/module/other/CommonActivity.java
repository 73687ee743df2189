/*
 * Opens a screen whose layout is inflated through data binding and keeps the integer page code
 * that the launching intent carried under the key "code"; the screen shows that code's page.
 */
package com.module.other;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.module.common.base.BaseActivity;
import com.module.old.activity.act.DailyActFragment;
import com.module.rank.RankingFragment;
import com.module.rank.battle.BattleRankingFragment;
import com.module.other.databinding.ActivityCommonFragmentBinding;

import lib.core.base.config.AppConfig;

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
        if (savedInstanceState == null) {
            // The page of the main screen's tab with this number: 1 ranking, 2 daily activities.
            Fragment page = pageCode == 1 ? (AppConfig.battleRankingEnabled ? new BattleRankingFragment() : new RankingFragment())
                    : new DailyActFragment();
            getSupportFragmentManager().beginTransaction().replace(binding.commonFragmentContainer.getId(), page).commit();
        }
    }
}
