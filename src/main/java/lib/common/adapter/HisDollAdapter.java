/*
 * Scroll listener of a ranking page (RankTabFragment.setOnScrollListener): RankingFragment
 * implements it to fade its title bar in as the page scrolls. Not the doll-list adapter
 * com.alreza.app.adapter.HisDollAdapter.
 *
 * dy: this scroll step; top: the page's total scroll offset; topDelta: how far the list's top
 * has moved up (the offset, never below 0); middleToTopDelta: the offset capped at 400, the span
 * over which the title fades in.
 */
package lib.common.adapter;

public interface HisDollAdapter {
    void onScrollChanged(int dy, int top, int topDelta, int middleToTopDelta);
}
