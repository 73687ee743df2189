/*
 * Shows a custom notice near the top of the screen, built on a Snackbar over whichever activity is
 * currently resumed. Callers chain the with... setters to fill the fields, then call show().
 * show() looks up the resumed activity and passes the fields to showSnackbar. showSnackbar hides
 * the Snackbar's own text and background and inflates an icon, name and message layout into it.
 */
package app.ui.binding;

import app.image.loader.ImageLoader;
import app.core.lib.util.DisplayUtils;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.google.android.material.snackbar.Snackbar;
import com.module.common.R;
import com.module.common.base.CommonApplication;

public class SnackbarBuilder {

    private String name="App";//名称
    private String message; //消息
    public String imageUrl; //图片地址
    /**
     * -1 equals Snackbar.LENGTH_SHORT and is used when withDuration is never called.
     */
    private int duration=-1;  //Snackbar的View消失时间
    private View.OnClickListener clickListener;  //点击消息的事件

    //创建 snackbar builder，用于链式调用
    public static SnackbarBuilder create(){
        return new SnackbarBuilder();
    }

    public SnackbarBuilder withMessage(String message){
        this.message=message;
        return this;
    }

    public SnackbarBuilder  withName(String name){
        this.name=name;
        return this;
    }

    /**
     * name, message and duration come from the parameters, while imageUrl and clickListener are
     * read from the fields.
     */
    public void  showSnackbar(AppCompatActivity activity, String name, String message, int duration){
        ViewGroup contentView = activity.findViewById(android.R.id.content);

        Snackbar snackbar = Snackbar.make(contentView,"Replace with your own action", duration);
        FrameLayout.LayoutParams params;
        Snackbar.SnackbarLayout snackbarlayout = (Snackbar.SnackbarLayout)snackbar.getView();
        snackbarlayout.setBackgroundColor(Color.TRANSPARENT);
        snackbarlayout.setElevation(2.0f);
        snackbarlayout.setPadding(0,0,0,0);
        TextView snackbar_text= snackbarlayout.findViewById(R.id.snackbar_text);
        snackbar_text.setVisibility(View.INVISIBLE);
        // The cast assumes the Snackbar is placed in a FrameLayout parent.
        params=(FrameLayout.LayoutParams)snackbarlayout.getLayoutParams();

        params.topMargin = DisplayUtils.dpToPx(activity,60.0f);

        snackbar.setAnimationMode(Snackbar.ANIMATION_MODE_FADE);
        snackbarlayout.setAnimation( AnimationUtils.loadAnimation(activity,R.anim.snackbar_anim_in));
        // Inflating with a root attaches the layout to snackbarlayout and returns that root. So
        // view is the Snackbar layout itself, and the click listener and TOP gravity below apply
        // to the whole notice.
        View view = LayoutInflater.from(activity).inflate(R.layout.customer_snackbar_toast,snackbarlayout);

        AppCompatImageView iconImage= view.findViewById(R.id.iv_snack_icon);

        // Without an image URL, the application's icon is shown instead.
        if (TextUtils.isEmpty(imageUrl)){
            iconImage.setImageResource(activity.getApplicationInfo().icon);
        }else{
            ImageLoader.load(iconImage,imageUrl,0);
        }

        if (clickListener!=null){
            view.setOnClickListener(clickListener);
        }


        AppCompatTextView tvName= view.findViewById(R.id.tv_snack_name);
        tvName.setText(name);

        AppCompatTextView tvMessage= view.findViewById(R.id.tv_snack_message);
        tvMessage.setText(message);

        // These are the same layout params fetched above, so the 60dp top margin and TOP gravity
        // together place the notice just below the top edge.
        params=(FrameLayout.LayoutParams)view.getLayoutParams();
        params.gravity=Gravity.TOP;

        snackbar.setBackgroundTint(Color.TRANSPARENT);
        snackbar.show();
    }

    public SnackbarBuilder withClickListener(View.OnClickListener clickListener){
        this.clickListener=clickListener;
        return this;
    }

    //显示消息窗口，用的是resume Activity
    public void show(){
        AppCompatActivity activity= (AppCompatActivity)CommonApplication.getInstance().getResumeActivity();

        // With no resumed activity, the notice is silently dropped.
        if (activity==null){
            return;
        }
        showSnackbar(activity,name,message,duration);
    }

    public SnackbarBuilder withImageUrl(String imageUrl){
        this.imageUrl=imageUrl;
        return this;
    }

    public SnackbarBuilder withDuration(int duration){
        this.duration=duration;
        return this;
    }


}
