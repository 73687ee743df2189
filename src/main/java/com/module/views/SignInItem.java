/*
 * One cell of the daily sign-in board (ui_dialog_sigin_in, twelve of them): the reward's image
 * and name; setState(true) highlights the cell the rolling selection is on.
 */
package com.module.views;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import app.core.model.SignInResult;

public class SignInItem extends LinearLayout {
    private final ImageView imageView;
    private final TextView nameView;
    private final GradientDrawable background = new GradientDrawable();
    private boolean selectedState;

    public SignInItem(Context context) {
        this(context, null);
    }

    public SignInItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        // The 4dp padding in pixels: at density 3.0 it is 12px, which makes the corner radius 24px
        // and the stroke 6px.
        int pad = (int) (4 * getResources().getDisplayMetrics().density);
        setPadding(pad, pad, pad, pad);
        background.setCornerRadius(pad * 2);
        background.setStroke(pad / 2, Color.parseColor("#FFD54F"));
        setBackground(background);
        imageView = new ImageView(context);
        // The image is a 36dp square, for example 108px at density 3.0.
        int size = (int) (36 * getResources().getDisplayMetrics().density);
        addView(imageView, new LayoutParams(size, size));
        nameView = new TextView(context);
        // A bare number in setTextSize is read as sp, so the label follows the user's font scale.
        nameView.setTextSize(11);
        nameView.setTextColor(Color.parseColor("#5D4037"));
        nameView.setGravity(Gravity.CENTER);
        addView(nameView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        // Sets the unselected fill before the first draw, since the drawable gets no fill color
        // until setState is called.
        setState(false);
    }

    public void setContent(SignInResult info) {
        nameView.setText(info.getName());
        // The image is only loaded for a non-empty url; otherwise the ImageView keeps whatever it
        // showed before.
        if (info.getImage() != null && !info.getImage().isEmpty()) {
            Glide.with(getContext()).load(info.getImage()).into(imageView);
        }
    }

    public void setState(boolean selected) {
        selectedState = selected;
        // Only the fill changes, while the stroke and radius set in the constructor stay, so the
        // two states differ by fill alone.
        background.setColor(Color.parseColor(selected ? "#FFB300" : "#FFF8E1"));
    }

    /**
     * Returns the last value passed to setState, which starts as false from the constructor.
     */
    public boolean getState() {
        return selectedState;
    }
}
