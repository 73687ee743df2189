package com.module.rank;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.module.old.bean.RankInfo;
import com.module.common.SignedIn;
import com.module.rank.bean.RankListBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import lib.common.api.WatcherAdapter;
import app.net.intercept.ServiceLocator;

@RunWith(RobolectricTestRunner.class)
public class RankingFragmentTest {

    @Before
    public void signIn() {
        SignedIn.as(SignedIn.PHONE);
    }

    private static String leader(int type, int timeType) {
        RankListBean bean = ServiceLocator.get(WatcherAdapter.class).getRankList(type, timeType).blockingFirst();
        assertTrue(bean.isState());
        assertFalse(bean.data.isEmpty());
        RankInfo first = bean.data.get(0);
        return first.getUserName();
    }

    /** Day then week lists of the server show on the podium; a header tab click moves the highlight to it. */
    @Test
    public void showsDayAndWeekListsAndHighlightsSelectedTab() {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        RankingFragment fragment = new RankingFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        View root = fragment.getView();

        String day = leader(0, 0);
        assertTrue(SignedIn.await(() -> SignedIn.findText(root, day) != null));

        root.findViewById(R.id.tv_week).performClick();
        String week = leader(0, 1);
        assertTrue(SignedIn.await(() -> SignedIn.findText(root, week) != null));

        TextView one = root.findViewById(R.id.tab_one);
        TextView two = root.findViewById(R.id.tab_two);
        two.performClick();
        SignedIn.await(() -> ((ViewPager) root.findViewById(R.id.ranking_view_pager)).getCurrentItem() == 1);
        assertEquals(1, ((ViewPager) root.findViewById(R.id.ranking_view_pager)).getCurrentItem());
        assertTrue(two.getTextSize() > one.getTextSize());
    }
}
