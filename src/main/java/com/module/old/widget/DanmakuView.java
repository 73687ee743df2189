/*
 * Floating room messages over the video: each added DanmakuBean runs from the right edge to the
 * left in one of four lanes ("name: text"). prepare gives the width the items start from.
 */
package com.module.old.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.Html;
import android.util.AttributeSet;
import android.view.View;

import com.app.common.model.DanmakuBean;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Animates a list of text items in onDraw: each frame moves every item left by the elapsed
 * milliseconds times the speed, drops the items wholly past the left edge, and draws the rest on
 * their lane's baseline. addDanmaku builds an item in the next lane in turn and restarts the frame
 * loop, which stops once the list is empty.
 */
public class DanmakuView extends View {

    private static final int LANES = 4;
    /**
     * At 0.15 px per ms, a 16 ms frame moves an item 2.4 px, so an item crosses a 1080 px width in
     * about 7.2 s.
     */
    private static final float SPEED_PX_PER_MS = 0.15f;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final List<Item> items = new ArrayList<>();
    private int startX;
    private boolean prepared;
    private int nextLane;
    private long lastFrame;

    private static final class Item {
        String text;
        float x;
        int lane;
    }

    public DanmakuView(Context context) {
        this(context, null);
    }

    public DanmakuView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.WHITE);
        paint.setTextSize(14 * context.getResources().getDisplayMetrics().scaledDensity);
        paint.setShadowLayer(2, 1, 1, Color.BLACK);
    }

    public boolean isPrepared() {
        return prepared;
    }

    public void prepare(int width) {
        startX = width;
        prepared = true;
    }

    public void addDanmaku(DanmakuBean bean) {
        Item item = new Item();
        String content = bean.getContent() == null ? "" : Html.fromHtml(bean.getContent()).toString();
        // The name is left out when it is null, empty or already inside the text: name "user1"
        // with content "hi" gives "user1: hi", while content "user1 won" stays as it is.
        item.text = bean.getName() == null || bean.getName().isEmpty() || content.contains(bean.getName())
                ? content : bean.getName() + ": " + content;
        item.x = startX > 0 ? startX : getWidth();
        item.lane = nextLane;
        nextLane = (nextLane + 1) % LANES;
        items.add(item);
        // Zero makes the next frame step a fixed 16 ms instead of the time since the last drawn
        // frame.
        lastFrame = 0;
        postInvalidateOnAnimation();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        long now = System.currentTimeMillis();
        long dt = lastFrame == 0 ? 16 : now - lastFrame;
        lastFrame = now;
        // With a 42 px text size each lane is 67.2 px tall, so lane 0 draws at y 67.2 and lane 3
        // at y 268.8.
        float laneHeight = paint.getTextSize() * 1.6f;
        for (Iterator<Item> it = items.iterator(); it.hasNext(); ) {
            Item item = it.next();
            item.x -= dt * SPEED_PX_PER_MS;
            if (item.x + paint.measureText(item.text) < 0) {
                it.remove();
                continue;
            }
            canvas.drawText(item.text, item.x, laneHeight * (item.lane + 1), paint);
        }
        if (!items.isEmpty()) {
            postInvalidateOnAnimation();
        }
    }

    public void clear() {
        items.clear();
        invalidate();
    }

    public void release() {
        items.clear();
        prepared = false;
    }
}
