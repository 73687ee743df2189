/*
 * Hides and shows the coin-pusher room's tool views (and the treasure-box group) together, so the
 * video is unobstructed while playing; the toggle button flips them and turns its arrow. Views
 * hidden for other reasons stay as they were when shown again.
 */
package com.app.game.room.helper;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ViewVisibilityHelper {

    private final List<View> toolViews = new ArrayList<>();
    private final List<View> boxViews = new ArrayList<>();
    private final Map<View, Integer> before = new HashMap<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private ImageView arrow;
    private boolean hidden;

    public void addToolView(View view) {
        toolViews.add(view);
    }

    public void addBoxView(View view) {
        boxViews.add(view);
    }

    public void bindToggle(View button, ImageView arrow) {
        this.arrow = arrow;
        button.setOnClickListener(v -> toggle());
    }

    public void hide(long delayMillis) {
        handler.removeCallbacksAndMessages(null);
        handler.postDelayed(this::hideNow, delayMillis);
    }

    private void hideNow() {
        if (hidden) {
            return;
        }
        hidden = true;
        before.clear();
        for (List<View> group : java.util.Arrays.asList(toolViews, boxViews)) {
            for (View v : group) {
                before.put(v, v.getVisibility());
                v.setVisibility(View.GONE);
            }
        }
        if (arrow != null) arrow.setRotation(180);
    }

    public void show() {
        handler.removeCallbacksAndMessages(null);
        if (!hidden) {
            return;
        }
        hidden = false;
        for (Map.Entry<View, Integer> e : before.entrySet()) {
            e.getKey().setVisibility(e.getValue());
        }
        if (arrow != null) arrow.setRotation(0);
    }

    public void toggle() {
        if (hidden) {
            show();
        } else {
            handler.removeCallbacksAndMessages(null);
            hideNow();
        }
    }
}
