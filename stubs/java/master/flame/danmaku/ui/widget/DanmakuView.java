/*
 * Stand-in for DanmakuFlameMaster (master.flame.danmaku, not served): only the members the rooms call.
 * The view: after prepare() it reports prepared() to its callback, and once started it draws each
 * added comment flying from the right edge to the left over four seconds from its time, on its own
 * clock (getCurrentTime, paused with pause/stop).
 */
package master.flame.danmaku.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

import java.util.List;

import master.flame.danmaku.controller.DrawHandler;
import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.IDanmakus;
import master.flame.danmaku.danmaku.model.android.DanmakuContext;
import master.flame.danmaku.danmaku.model.android.Danmakus;
import master.flame.danmaku.danmaku.parser.BaseDanmakuParser;

public class DanmakuView extends View {

    private static final long DURATION = 4000;

    private final Danmakus danmakus = new Danmakus();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private DrawHandler.Callback callback;
    private boolean started;
    private boolean paused;
    private boolean released;
    private long clockBase;
    private long pausedAt;

    public DanmakuView(Context context) {
        super(context);
    }

    public DanmakuView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void enableDanmakuDrawingCache(boolean enable) {
        setDrawingCacheEnabled(enable);
    }

    public void setCallback(DrawHandler.Callback callback) {
        this.callback = callback;
    }

    /**
     * The context argument is ignored and only a Danmakus source is copied, whereas the library
     * takes its settings from the context and uses any parsed collection.
     */
    public void prepare(BaseDanmakuParser parser, DanmakuContext context) {
        IDanmakus source = parser.parse();
        if (source instanceof Danmakus) {
            for (BaseDanmaku d : ((Danmakus) source).items()) {
                danmakus.addItem(d);
            }
        }
        post(() -> {
            if (callback != null && !released) {
                callback.prepared();
            }
        });
    }

    public void start() {
        started = true;
        paused = false;
        clockBase = SystemClock.uptimeMillis();
        invalidate();
    }

    public long getCurrentTime() {
        if (!started) {
            return 0;
        }
        return (paused ? pausedAt : SystemClock.uptimeMillis()) - clockBase;
    }

    public void addDanmaku(BaseDanmaku danmaku) {
        danmakus.addItem(danmaku);
        invalidate();
    }

    public void pause() {
        if (started && !paused) {
            paused = true;
            pausedAt = SystemClock.uptimeMillis();
        }
    }

    public void resume() {
        if (started && paused) {
            clockBase += SystemClock.uptimeMillis() - pausedAt;
            paused = false;
            invalidate();
        }
    }

    /**
     * Here stop only pauses, so resume() carries on with the same clock and comments, whereas the
     * library's stop ends drawing.
     */
    public void stop() {
        pause();
    }

    public void clear() {
        danmakus.clear();
        invalidate();
    }

    public void release() {
        released = true;
        started = false;
        danmakus.clear();
        callback = null;
    }

    /**
     * True only after start(), unlike the library, where a view counts as prepared as soon as
     * preparation finishes, before start is called.
     */
    public boolean isPrepared() {
        return started;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!started || released) {
            return;
        }
        long now = getCurrentTime();
        List<BaseDanmaku> items = danmakus.items();
        int row = 0;
        for (BaseDanmaku d : items) {
            long t = now - d.getTime();
            if (t < 0) {
                continue;
            }
            if (t > DURATION) {
                danmakus.removeItem(d);
                continue;
            }
            paint.setTextSize(d.textSize > 0 ? d.textSize : 36);
            paint.setColor(d.textColor);
            String text = String.valueOf(d.text);
            float width = paint.measureText(text) + 2 * d.padding;
            float x = getWidth() - (getWidth() + width) * t / DURATION;
            float y = (row % 4 + 1) * (paint.getTextSize() + 2 * d.padding);
            canvas.drawText(text, x + d.padding, y, paint);
            if (t < 60 && callback != null) {
                callback.danmakuShown(d);
            }
            row++;
        }
        if (!paused && danmakus.size() > 0) {
            postInvalidateOnAnimation();
        }
    }
}
