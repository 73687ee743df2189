/*
 * Stand-in for MagicIndicator's LinePagerIndicator (library not served): a line at the bottom of
 * the strip under the selected title, sliding with the pager's scroll. Modes as in the library:
 * MODE_MATCH_EDGE spans the title, MODE_WRAP_CONTENT the title less its padding, MODE_EXACTLY a
 * fixed width centred under it. Only the members the app calls.
 */
package net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class LinePagerIndicator extends View implements IPagerIndicator {
    public static final int MODE_MATCH_EDGE = 0;
    public static final int MODE_WRAP_CONTENT = 1;
    public static final int MODE_EXACTLY = 2;

    private int mode = MODE_MATCH_EDGE;
    private final float lineHeight;
    private final float lineWidth;
    private final float padding;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private List<Integer> colors = new ArrayList<>();
    private List<Rect> positions = new ArrayList<>();
    private final RectF line = new RectF();
    private int position;
    private float offset;

    public LinePagerIndicator(Context context) {
        super(context);
        float d = context.getResources().getDisplayMetrics().density;
        lineHeight = 3 * d;
        lineWidth = 10 * d;
        padding = 10 * d;
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(0xFF333333);
    }

    public void setMode(int mode) {
        if (mode != MODE_MATCH_EDGE && mode != MODE_WRAP_CONTENT && mode != MODE_EXACTLY) {
            throw new IllegalArgumentException("mode " + mode + " not supported.");
        }
        this.mode = mode;
        invalidate();
    }

    public int getMode() {
        return mode;
    }

    public void setColors(Integer... colors) {
        this.colors = Arrays.asList(colors);
        if (!this.colors.isEmpty()) {
            paint.setColor(this.colors.get(0));
        }
        invalidate();
    }

    private float left(Rect r) {
        switch (mode) {
            case MODE_WRAP_CONTENT:
                return r.left + padding;
            case MODE_EXACTLY:
                return r.left + (r.width() - lineWidth) / 2;
            default:
                return r.left;
        }
    }

    private float right(Rect r) {
        switch (mode) {
            case MODE_WRAP_CONTENT:
                return r.right - padding;
            case MODE_EXACTLY:
                return r.left + (r.width() + lineWidth) / 2;
            default:
                return r.right;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (positions.isEmpty()) {
            return;
        }
        int p = Math.min(Math.max(position, 0), positions.size() - 1);
        int n = Math.min(p + 1, positions.size() - 1);
        Rect cur = positions.get(p);
        Rect next = positions.get(n);
        if (colors.size() > 1) {
            // The library blends the current and next page's colours by the scroll offset. This
            // stub switches straight to the colour at the page index, with no blending, and only
            // when more than one colour is set.
            paint.setColor(colors.get(p % colors.size()));
        }
        float l = left(cur) + (left(next) - left(cur)) * offset;
        float r = right(cur) + (right(next) - right(cur)) * offset;
        line.set(l, getHeight() - lineHeight, r, getHeight());
        // The library draws with its round radius, which is 0 unless set, so its line has square
        // corners. This stub always rounds the ends by half the line height.
        canvas.drawRoundRect(line, lineHeight / 2, lineHeight / 2, paint);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        this.position = position;
        this.offset = positionOffset;
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
        if (offset == 0f) {
            this.position = position;
            invalidate();
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPositionDataProvide(List<Rect> dataList) {
        positions = dataList;
        invalidate();
    }
}
