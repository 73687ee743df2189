/*
 * Stand-in for MagicIndicator's IPagerIndicator (library not served): the view drawn under the
 * titles; it gets the title positions and the pager's scroll.
 */
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.graphics.Rect;

import java.util.List;

public interface IPagerIndicator {
    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);

    /** Bounds of each title view (left, top, right, bottom) in the strip, in title order. */
    void onPositionDataProvide(List<Rect> dataList);
}
