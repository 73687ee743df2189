/*
 * Shows one of nine fixed guide pages. startWithType stores the chosen number under the "type"
 * extra, onCreate reads it back and inflates the matching activity_game_guide_detailN layout, and
 * onGuideDetailClick finishes the screen when its back view is tapped.
 */
package com.module.other.guide;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.module.common.base.BaseActivity;
import com.module.other.R;

public class GameGuideDetailActivity extends BaseActivity {

    public static void startWithType(Context context, int type){
        Intent intent = new Intent(context,GameGuideDetailActivity.class);
        // This key must match the one read in onCreate, or every launch falls back to the first
        // page.
        intent.putExtra("type",type);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A missing extra reads as 1, so a launch without a type shows the first page.
        int type = getIntent().getIntExtra("type",1);
        // Starts with the first page so that values outside 1..9 match no case and still get a
        // valid layout. For example, type 12 or 0 shows detail1.
        int layoutId = R.layout.activity_game_guide_detail1;
        switch (type){
            case 1 :
                layoutId = R.layout.activity_game_guide_detail1;
                break;
            case 2 :
                layoutId = R.layout.activity_game_guide_detail2;
                break;
            case 3 :
                layoutId = R.layout.activity_game_guide_detail3;
                break;
            case 4 :
                layoutId = R.layout.activity_game_guide_detail4;
                break;
            case 5 :
                layoutId = R.layout.activity_game_guide_detail5;
                break;
            case 6 :
                layoutId = R.layout.activity_game_guide_detail6;
                break;
            case 7 :
                layoutId = R.layout.activity_game_guide_detail7;
                break;
            case 8 :
                layoutId = R.layout.activity_game_guide_detail8;
                break;
            case 9 :
                layoutId = R.layout.activity_game_guide_detail9;
                break;
        }
        DataBindingUtil.setContentView(this,layoutId);
    }

    /**
     * All nine layouts share this one handler, so each one must give its back view the id
     * game_guide_back. Other ids do nothing.
     */
    public void onGuideDetailClick(View view){
        int id = view.getId();
        if(id == R.id.game_guide_back){
            finish();
        }
    }
}
