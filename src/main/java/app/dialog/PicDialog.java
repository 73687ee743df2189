/*
 * Dialog showing a logo, a message, a description line and up to two buttons, all from one layout
 * inflated in the constructor. showConfirm and showCustom reset the shared views, set text, logo
 * and listeners, then install the layout as window content and show it. The countdown methods only
 * rewrite the description line of those same views.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.module.common.R;

/**
 * 应用自定义对话框.
 *
 */

public class PicDialog extends Dialog {

    /**
     * 父级容器, 应用内容均添在此容器上.
     */
    private ViewGroup contentView = null;

    /**
     * Dialog 上下文.
     */
    private Context context;

    private ImageView logoImage;
    /**
     * Dialog 第一个按钮(默认:取消).
     */
    private TextView vButton1;

    /**
     * Dialog 第二个按钮(默认:确定).
     */
    private TextView vButton2;

    /**
     * Dialog 内容文本.
     */
    private TextView vContentText;

    /**
     * Dialog 描述文本.
     */
    private TextView vDecText;

    /**
     * Views are looked up once here and reused by every show call, so values from a previous call
     * remain unless they are overwritten.
     */
    public PicDialog(Context context) {
        super(context, R.style.GameMyDialogStyle);
        this.context = context;

        contentView = (ViewGroup) LayoutInflater.from(context).inflate(
                R.layout.include_comm_dialog_pic, null);
        vButton1 = contentView.findViewById(R.id.btn_dialog1);
        vButton2 = contentView.findViewById(R.id.btn_dialog2);
        vContentText = contentView.findViewById(R.id.content_text);
        vDecText = contentView.findViewById(R.id.dec_text);
        logoImage=contentView.findViewById(R.id.logo_img);

        this.setCanceledOnTouchOutside(true);

    }

    /**
     * 显示自动放弃抓娃娃的倒计时
     *
     * @param description 需要显示的秒数
     */
    public void showGiveUpCountdown(int description) {
        // For example, 5 shows "5秒后自动放弃抓娃娃", a countdown in seconds before giving up.
        vDecText.setText(description + "秒后自动放弃抓娃娃");
    }


    public void showExitCountdown(int description) {
        vDecText.setText(description + "秒后自动放弃弹珠机");
    }

    /**
     * Shows one button only: vButton2, labelled button1Text (or the default confirm string) and
     * wired to button1ClickListener. The dialog cannot be closed with back or an outside touch.
     */
    public void showConfirm(View.OnClickListener button1ClickListener, String contentText, String button1Text, String desc, int logo) {
        vButton1.setVisibility(View.GONE);
        vButton2.setVisibility(View.VISIBLE);

        vButton1.setText(R.string.cancel);
        vButton2.setText(R.string.sure);

        vDecText.setText(desc==null?"":desc);

        if(contentText != null){
            if(contentText.contains("<")){
                vContentText.setText(Html.fromHtml(contentText));
            }else{
                vContentText.setText(contentText);
            }
        }else{
            vContentText.setText("");
        }


        this.setCancelable(false);
        logoImage.setImageResource(logo);



        vButton2.setOnClickListener(button1ClickListener);
        if (button1Text != null) {
            vButton2.setText(button1Text);
        }




        getWindow().setContentView(contentView);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        show();

    }

    /**
     * The left button vButton1 gets button2ClickListener and button1Text, falling back to
     * dismissClickListener; the right button vButton2 gets button1ClickListener and button2Text.
     * Null texts keep the default cancel and confirm strings.
     */
    public void showCustom(View.OnClickListener button1ClickListener, String contentText, View.OnClickListener button2ClickListener, String button1Text, String button2Text,String desc, int logo, boolean isCancel) {
        vButton1.setVisibility(View.VISIBLE);
        vButton2.setVisibility(View.VISIBLE);

        vButton1.setText(R.string.cancel);
        vButton2.setText(R.string.sure);

        vDecText.setText(desc==null?"":desc);

        if(contentText != null){
            if(contentText.contains("<")){
                vContentText.setText(Html.fromHtml(contentText));
            }else{
                vContentText.setText(contentText);
            }
        }else{
            vContentText.setText("");
        }


        // isCancel decides whether back and outside touches can close the dialog.
        this.setCancelable(isCancel);
        logoImage.setImageResource(logo);



        vButton2.setOnClickListener(button1ClickListener);
        if (button2ClickListener != null) {
            vButton1.setOnClickListener(button2ClickListener);
        }else{
            vButton1.setOnClickListener(dismissClickListener);
        }
        if(button1Text != null){
            vButton1.setText(button1Text);
        }
        if (button2Text != null) {
            vButton2.setText(button2Text);
        }


        //先从原父布局中移除，再设置为窗口内容
        ViewGroup viewGroup = (ViewGroup) contentView.getParent();
        // A view that still has a parent cannot be added to another one, so contentView is
        // detached before the window takes it; this lets showCustom run again on the same dialog.
        if (viewGroup != null) viewGroup.removeView(contentView);

        getWindow().setContentView(contentView);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);


        show();
    }


    /**
     * Plain dismiss action, used as the left button's default in showCustom.
     */
    public View.OnClickListener dismissClickListener=new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            dismiss();
        }
    };
}
