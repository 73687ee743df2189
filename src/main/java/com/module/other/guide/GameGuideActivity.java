/*
 * Shows the guide menu and turns each tap into a detail screen: onGuideClick maps the tapped
 * view's id to a number from 1 to 9 and passes it to GameGuideDetailActivity.startWithType, while
 * the back id closes this screen.
 */
package com.module.other.guide;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.module.common.base.BaseActivity;
import com.module.other.R;

public class GameGuideActivity extends BaseActivity {
    /**
     * Sends a plain intent with no extras, because this screen reads nothing from its intent.
     */
    public static void start(Context context) {
       context.startActivity(new Intent(context,GameGuideActivity.class));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The returned binding is not kept, and nothing in this class registers onGuideClick as a
        // listener, so clicks reach it only from outside this class.
        DataBindingUtil.setContentView(this,R.layout.activity_game_guide_main);
    }

    /**
     * guide_class_N always passes N, and GameGuideDetailActivity turns N into
     * activity_game_guide_detailN. Adding a guide means changing both places. Ids that match no
     * branch are ignored.
     */
    public void onGuideClick(View view){
        int id = view.getId();
        if(id == R.id.game_guide_back){
            finish();
        }else if(id == R.id.guide_class_1){
            GameGuideDetailActivity.startWithType(this,1);
        }
        else if(id == R.id.guide_class_2){
            GameGuideDetailActivity.startWithType(this,2);
        }
        else if(id == R.id.guide_class_3){
            GameGuideDetailActivity.startWithType(this,3);
        }
        else if(id == R.id.guide_class_4){
            GameGuideDetailActivity.startWithType(this,4);
        }
        else if(id == R.id.guide_class_5){
            GameGuideDetailActivity.startWithType(this,5);
        }
        else if(id == R.id.guide_class_6){
            GameGuideDetailActivity.startWithType(this,6);
        }
        else if(id == R.id.guide_class_7){
            GameGuideDetailActivity.startWithType(this,7);
        }
        else if(id == R.id.guide_class_8){
            GameGuideDetailActivity.startWithType(this,8);
        }
        else if(id == R.id.guide_class_9){
            GameGuideDetailActivity.startWithType(this,9);
        }
    }
}
