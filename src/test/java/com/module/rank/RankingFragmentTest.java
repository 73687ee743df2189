/*
 * Tests the ranking screens, each hosted in a bare AppCompatActivity, by comparing what they show
 * with what the rank API returns through WatcherAdapter. Before every test the PHONE account is
 * signed in. Data comes from the server's own lists, from records seeded through RankEndpoints and
 * SignedIn.post, or from a real claw round played with a certain catch. SignedIn.await and waitFor
 * poll until the UI catches up, and child pages are told apart by their "type" argument. Static
 * GameEndpoints.catchPercent is set to 100 for one round and put back to 30 in a finally block.
 */
package com.module.rank;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;
import androidx.viewpager.widget.ViewPager;

import com.core.data.remote.api.ApiService;
import com.module.common.user.UserInfoManager;
import com.module.game.doll.GameDollActivity;
import com.module.login.main.MainActivity;
import com.module.common.user.LoginInfoBean;
import com.module.old.activity.me.HisDollActivity;
import com.module.old.bean.RankInfo;
import com.module.rank.battle.BattleRankingFragment;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.module.common.SignedIn;
import com.module.rank.bean.RankListBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import lib.common.api.WatcherAdapter;
import app.net.intercept.ServiceLocator;
import stubs.server.GameEndpoints;
import stubs.server.RankEndpoints;

@RunWith(RobolectricTestRunner.class)
public class RankingFragmentTest {

    @Before
    public void signIn() {
        SignedIn.as(SignedIn.PHONE);
    }

    /**
     * Calls the rank API directly and returns the name on the first row; the state and non-empty
     * checks make a bad reply fail here rather than as a timeout later. The tests pass timeType 0,
     * 1 and 2 after choosing day, week and month.
     */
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
        // commitNow adds the fragment at once, so getView on the next line already has its view.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        View root = fragment.getView();

        String day = leader(0, 0);
        // await returns whether the condition came true, so a timeout fails the assert.
        assertTrue(SignedIn.await(() -> SignedIn.findText(root, day) != null));

        root.findViewById(R.id.tv_week).performClick();
        // The week leader is fetched only after the week click, the same order in which the screen
        // loads it.
        String week = leader(0, 1);
        assertTrue(SignedIn.await(() -> SignedIn.findText(root, week) != null));

        TextView one = root.findViewById(R.id.tab_one);
        TextView two = root.findViewById(R.id.tab_two);
        two.performClick();
        // The wait's own result is not checked here; the assertEquals that follows reports the
        // actual page if it never moved.
        SignedIn.await(() -> ((ViewPager) root.findViewById(R.id.ranking_view_pager)).getCurrentItem() == 1);
        assertEquals(1, ((ViewPager) root.findViewById(R.id.ranking_view_pager)).getCurrentItem());
        // The selected tab is marked by its larger text size, so the tab just clicked must be
        // larger than tab one.
        assertTrue(two.getTextSize() > one.getTextSize());
    }

    /**
     * Hosts the fragment in a new activity with an immediate commit and returns it with its view
     * built; the host activity itself is not returned.
     */
    private static <T extends Fragment> T host(T fragment) {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return fragment;
    }

    /** After week is chosen, the neighbouring page (already built with the day list) shows its week list. */
    @Test
    public void neighbourPageFollowsPeriod() throws Exception {
        // The friend's account comes from a direct login, leaving the signed-in user unchanged.
        LoginInfoBean friend = ServiceLocator.get(ApiService.class).login(SignedIn.FRIEND_PHONE, SignedIn.PASSWORD, "").blockingFirst();
        long fuid = friend.user.getUid();
        // The publish reply's "data" field is the new entry's id, which the like call below needs.
        int entry = new org.json.JSONObject(SignedIn.post("api/dynamic/publish", "uid", fuid,
                "loginKey", friend.user.getLoginKey(), "content", "三天前的动态")).getInt("data");
        SignedIn.post("api/dynamic/like", "uid", SignedIn.uid(), "loginKey", SignedIn.key(), "id", entry, "like", 1);
        // Backdates the friend's ranking data by 3 on the server, which keeps it out of the day
        // list.
        RankEndpoints.backdate(fuid, 3);
        String name = friend.user.getName();

        RankingFragment fragment = host(new RankingFragment());
        View root = fragment.getView();
        // The condition is already true, so this returns on its first check.
        SignedIn.await(() -> true);
        root.findViewById(R.id.tv_week).performClick();
        root.findViewById(R.id.tab_two).performClick();
        Fragment charm = null;
        // Picks the child page whose "type" argument is 1; if several match the last one wins, and
        // if none does, charm stays null and getView throws.
        for (Fragment f : fragment.getChildFragmentManager().getFragments()) {
            if (f.getArguments().getInt("type") == 1) {
                charm = f;
            }
        }
        View page = charm.getView();
        // The page was built while the day list was chosen, so the name appearing there shows that
        // it reloaded when week was chosen.
        assertTrue(SignedIn.await(() -> SignedIn.findText(page, name) != null));
    }

    /** The battle ranking lists the server's records, pages on load-more, and its tabs switch the pages. */
    @Test
    public void battleTabsAndPages() {
        // Twelve seeded records with an opponent of null, plus one record of kind 4 with an
        // opponent name that only tab 3 is checked for.
        for (int i = 1; i <= 12; i++) {
            RankEndpoints.record(SignedIn.uid(), 1, "第" + i + "只", 1, 12, 10, null);
        }
        RankEndpoints.record(SignedIn.uid(), 4, "PK胜利", 1, 12, 0, "对手甲");
        BattleRankingFragment fragment = host(new BattleRankingFragment());
        View root = fragment.getView();
        ViewPager2 pager = root.findViewById(R.id.battle_pager);
        assertTrue(SignedIn.await(() -> SignedIn.find(root, R.id.battle_list, true) != null));
        RecyclerView list = (RecyclerView) SignedIn.find(root, R.id.battle_list, true);
        // The item count before load-more; the check after it must end up higher than this.
        int first = list.getAdapter().getItemCount();
        assertTrue(SignedIn.findText(list, "第12只") != null);

        ((SmartRefreshLayout) SignedIn.rowOf(list).findViewById(R.id.battle_refresh)).autoLoadMore();
        assertTrue(SignedIn.await(() -> list.getAdapter().getItemCount() > first));

        root.findViewById(R.id.tab_3).performClick();
        // tab_3 maps to pager index 2, and the opponent name must show once that page is current.
        assertTrue(SignedIn.await(() -> pager.getCurrentItem() == 2 && SignedIn.findText(root, "对手甲") != null));
    }

    /** A tab update that hides the first two tabs while the fourth page shows puts new pages in the pager, from the first. */
    @Test
    public void aTabUpdateRebuildsThePages() {
        RankingFragment fragment = host(new RankingFragment());
        View root = fragment.getView();
        ViewPager pager = root.findViewById(R.id.ranking_view_pager);
        SignedIn.await(() -> true);
        root.findViewById(R.id.tab_four).performClick();
        // The fourth tab maps to pager index 3; moving there first means the rebuild has to reset
        // the position.
        assertTrue(SignedIn.await(() -> pager.getCurrentItem() == 3));

        // Changes the shared app config before the event, so the fragment reads needHide 1 when it
        // handles the tab update.
        UserInfoManager.getInstance().getAppCnf().needHide = 1;
        org.greenrobot.eventbus.EventBus.getDefault().post(new com.module.common.bean.TabUpdateBean());
        SignedIn.await(() -> true);
        assertEquals(0, pager.getCurrentItem());
        Fragment first = ((androidx.fragment.app.FragmentPagerAdapter) pager.getAdapter()).getItem(0);
        // The adapter's item 0 must be added and not hidden, so the first page is really shown and
        // not just listed.
        assertTrue(first.isAdded() && !first.isHidden());
        root.findViewById(R.id.tv_month).performClick();
        String month = leader(0, 2);
        // The month list must load into that rebuilt first page, which shows that the new page
        // reacts to the period buttons.
        assertTrue(SignedIn.await(() -> SignedIn.findText(first.getView(), month) != null));
    }

    /** A tap on the day's leader opens that user's dolls. */
    @Test
    public void theLeaderOpensTheirDolls() {
        RankingFragment fragment = host(new RankingFragment());
        View root = fragment.getView();
        RankInfo first = ServiceLocator.get(WatcherAdapter.class).getRankList(0, 0).blockingFirst().data.get(0);
        assertTrue(SignedIn.await(() -> SignedIn.findText(root, first.getUserName()) != null));
        View place = SignedIn.findText(root, first.getUserName());
        // Walks up from the name's TextView to the first ancestor that has a click listener, since
        // the tap is handled by the row rather than the text.
        while (!place.hasOnClickListeners()) {
            place = (View) place.getParent();
        }
        place.performClick();
        // The started intent's userId extra must equal the leader's uid; the default 0 fails if
        // the extra is missing.
        assertEquals(first.getUid(), SignedIn.nextStarted(fragment.requireActivity(), HisDollActivity.class).getLongExtra("userId", 0));
    }

    /** A doll caught in a claw room, as its screen plays the round, shows as one more catch on the dolls ranking. */
    @Test
    public void aRoomsCatchCountsOnTheDollsRanking() {
        int before = 0;
        for (RankInfo r : ServiceLocator.get(WatcherAdapter.class).getRankList(2, 0).blockingFirst().data) {
            // Adds up the catches of the signed-in user over every row of the type 2 list before
            // the round, so duplicates still count; with no row, before stays 0.
            before += r.getUid() == SignedIn.uid() ? r.getGetNum() : 0;
        }
        GameEndpoints.catchPercent = 100;
        try {
            Activity lobby = Robolectric.buildActivity(MainActivity.class).setup().get();
            // The room is launched from MainActivity and built from the intent that activity
            // queued.
            GameDollActivity.launch(lobby, SignedIn.machine(1, 102));
            GameDollActivity room = Robolectric.buildActivity(GameDollActivity.class, SignedIn.nextStarted(lobby, GameDollActivity.class)).setup().get();
            room.findViewById(com.module.game.R.id.begin_btn).performClick();
            SignedIn.waitFor("the controls", () -> room.findViewById(com.module.game.R.id.doll_ctl_layout).getVisibility() == View.VISIBLE);
            room.findViewById(com.module.game.R.id.doll_opt_go).performClick();
            // The round is over once the latest dialog shows the catch text.
            SignedIn.waitFor("the catch in the room", () -> ShadowDialog.getLatestDialog() != null
                    && SignedIn.findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "恭喜抓中啦") != null);
        } finally {
            // Put back in finally, so a failed round still leaves the value at 30 for later tests.
            GameEndpoints.catchPercent = 30;
        }

        RankingFragment fragment = host(new RankingFragment());
        SignedIn.await(() -> true);
        fragment.getView().findViewById(R.id.tab_three).performClick();
        String name = UserInfoManager.getInstance().getUserInfo().getName();
        // The expected row text uses before plus one, e.g. 4 earlier catches give 抓中5次.
        String shown = "抓中" + (before + 1) + "次";
        SignedIn.waitFor("the catch on the dolls ranking", () -> {
            for (Fragment f : fragment.getChildFragmentManager().getFragments()) {
                TextView place = f.getArguments().getInt("type") == 2 && f.getView() != null ? SignedIn.findText(f.getView(), name) : null;
                // The count must be inside the same parent as the user's name, so a count that
                // shows on another user's row does not match.
                if (place != null && SignedIn.findText((View) place.getParent(), shown) != null) {
                    return true;
                }
            }
            return false;
        });
    }
}
