/*
 * Colours of the ranking screen: each ranking page (by its pager index) has its own title bar
 * colour, which RankingFragment puts behind the header tabs.
 */
package lib.common.ui;

import android.graphics.Color;

public class RankColorHelper {
    private static final int[] TITLE_COLORS = {
            Color.parseColor("#F0950F"),
            Color.parseColor("#ED600D"),
            Color.parseColor("#B30EEF"),
            Color.parseColor("#EE0E17"),
    };

    public static int getTitleColor(int page) {
        return TITLE_COLORS[Math.abs(page) % TITLE_COLORS.length];
    }
}
