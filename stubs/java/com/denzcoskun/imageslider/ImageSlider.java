/*
 * Stand-in for ImageSlider (com.denzcoskun.imageslider, not served): a banner that shows its
 * slides one at a time (loaded with Glide), moves on every three seconds while attached, and
 * reports taps with the slide's position.
 */
package com.denzcoskun.imageslider;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.denzcoskun.imageslider.interfaces.ItemClickListener;
import com.denzcoskun.imageslider.models.SlideModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows one slide at a time in a single center-cropped ImageView and moves to the next every three
 * seconds, from setImageList until the view is detached. Taps report the current index. Unlike the
 * library's slider, it draws no slide titles and no page dots.
 */
public class ImageSlider extends FrameLayout {

    private static final long PERIOD = 3000;

    private final ImageView imageView;
    private final List<SlideModel> slides = new ArrayList<>();
    private ItemClickListener itemClickListener;
    private int current;
    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            if (!slides.isEmpty()) {
                show((current + 1) % slides.size());
                postDelayed(this, PERIOD);
            }
        }
    };

    public ImageSlider(Context context) {
        this(context, null);
    }

    public ImageSlider(Context context, AttributeSet attrs) {
        super(context, attrs);
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        imageView.setOnClickListener(v -> {
            if (itemClickListener != null && !slides.isEmpty()) {
                itemClickListener.onItemSelected(current);
            }
        });
    }

    public void setImageList(List<SlideModel> list) {
        slides.clear();
        if (list != null) {
            slides.addAll(list);
        }
        removeCallbacks(next);
        if (!slides.isEmpty()) {
            show(0);
            postDelayed(next, PERIOD);
        } else {
            imageView.setImageDrawable(null);
        }
    }

    public void setItemClickListener(ItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public int getCurrentPosition() {
        return current;
    }

    private void show(int position) {
        current = position;
        Glide.with(getContext()).load(slides.get(position).getImageUrl()).into(imageView);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        removeCallbacks(next);
    }
}
