/*
 * Drives the dynamic module's screens under Robolectric with a signed-in user: publishing with a
 * typed or listed topic through the topic picker, the feed's server-loaded tabs and paging, and
 * the entries of the me page. Loads are asynchronous, so checks wait through SignedIn.await, and
 * started screens are read from the shadow application's intent queue. The publish result is
 * checked both on the open feed and by reading the list back through DynamicApi.
 */
package com.comm.dynamic.publish;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.comm.dynamic.DynamicApi;
import com.comm.dynamic.DynamicFragment;
import com.comm.dynamic.DynamicMeFragment;
import com.comm.dynamic.R;
import com.comm.dynamic.bean.DynamicListBean;
import com.comm.dynamic.item.DynamicItemBean;
import com.comm.dynamic.publish.topic.TopicSelectedActivity;
import com.core.data.remote.api.ApiService;
import com.module.antiaddi.RealNameAuthActivity;
import com.module.common.SignedIn;
import com.module.common.user.LoginInfoBean;
import com.module.old.activity.WebViewActivity;
import com.module.old.activity.dollpage.MyDollActivity;
import com.module.old.activity.me.userinfo.UserInfoEditActivity;
import com.module.other.juvenile.JuvenileSettingActivity;
import com.module.other.msg.SystemMsgActivity;
import com.module.user.recharge.daily.DailyRechargeActivity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

import app.net.intercept.ServiceLocator;

@RunWith(RobolectricTestRunner.class)
public class DynamicPublishActivityTest {

    @Before
    public void signIn() {
        // Runs before every test, so each screen and request works with a signed-in account.
        SignedIn.as(SignedIn.PHONE);
    }

    /** A topic typed in the picker comes back to the publish screen; the post reaches "my" feed with it and shows on the open feed page. */
    @Test
    public void publishWithTypedTopic() {
        // The feed is hosted before publishing so it is already open when the new post should
        // appear in it.
        View feed = host(new DynamicFragment()).getView();
        // The tabs come from the server, so the 我的 tab is clicked only once it exists.
        assertTrue(SignedIn.await(() -> SignedIn.findText(feed, "我的") != null));
        SignedIn.findText(feed, "我的").performClick();
        DynamicPublishActivity publish = Robolectric.buildActivity(DynamicPublishActivity.class,
                new Intent().putExtra("type", 3)).setup().get();
        publish.findViewById(R.id.publish_topic).performClick();
        // Takes the intent the topic click started; building the picker from it gives the picker
        // the same extras as a real launch.
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(TopicSelectedActivity.class.getName(), started.getComponent().getClassName());

        TopicSelectedActivity picker = Robolectric.buildActivity(TopicSelectedActivity.class, started).setup().get();
        ((EditText) picker.findViewById(R.id.new_topic_input)).setText("周末抓娃娃");
        picker.findViewById(R.id.view11).performClick();
        // Confirming a typed topic must close the picker and hand the topic back to the publish
        // screen.
        assertTrue(picker.isFinishing());
        SignedIn.await(() -> true);
        // The publish screen shows the topic between # marks, while the stored post keeps it bare,
        // as checked below.
        assertEquals("#周末抓娃娃#", ((TextView) publish.findViewById(R.id.publish_topic)).getText().toString());

        ((EditText) publish.findViewById(R.id.publish_content)).setText("今天抓到一只小熊");
        publish.findViewById(R.id.publish_btn).performClick();
        // Publishing is asynchronous, so this waits for the screen to finish before checking the
        // toast.
        assertTrue(SignedIn.await(publish::isFinishing));
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
        assertTrue(SignedIn.await(() -> SignedIn.findText(feed, "今天抓到一只小熊") != null));

        // Reads the list back from the server; its first entry must be the post just made.
        DynamicListBean mine = ServiceLocator.get(DynamicApi.class).getDynamicList(2, 0, 1).blockingFirst();
        DynamicItemBean newest = mine.data.get(0);
        assertEquals("今天抓到一只小熊", newest.content);
        assertEquals("周末抓娃娃", newest.topic);
    }

    /**
     * commitNow adds the fragment to a bare AppCompatActivity at once, so getView is set when host
     * returns.
     */
    private static <T extends Fragment> T host(T fragment) {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return fragment;
    }

    /** A topic picked from a category's list in the picker comes back to the publish screen. */
    @Test
    public void pickListedTopic() {
        DynamicPublishActivity publish = Robolectric.buildActivity(DynamicPublishActivity.class,
                new Intent().putExtra("type", 3)).setup().get();
        publish.findViewById(R.id.publish_topic).performClick();
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        TopicSelectedActivity picker = Robolectric.buildActivity(TopicSelectedActivity.class, started).setup().get();
        View root = picker.getWindow().getDecorView();
        // Waits for the picker's category list to load before switching to the 最新 category and
        // clicking a row of it.
        assertTrue(SignedIn.await(() -> SignedIn.findText(root, "今日抓娃娃") != null));
        SignedIn.findText(root, "最新").performClick();
        assertTrue(SignedIn.await(() -> SignedIn.findText(root, "新人报到") != null));
        SignedIn.rowOf(SignedIn.findText(root, "新人报到")).performClick();
        assertTrue(SignedIn.await(picker::isFinishing));
        assertEquals("#新人报到#", ((TextView) publish.findViewById(R.id.publish_topic)).getText().toString());
    }

    /** The feed's tabs are the server's categories; the newest page lists 10 entries and loads more on load-more. */
    @Test
    public void feedCategoriesAndPages() throws Exception {
        // A second account posts twelve entries, more than the ten a page holds, so load-more has
        // something to fetch.
        LoginInfoBean friend = ServiceLocator.get(ApiService.class).login(SignedIn.FRIEND_PHONE, SignedIn.PASSWORD, "").blockingFirst();
        for (int i = 1; i <= 12; i++) {
            SignedIn.post("api/dynamic/publish", "uid", friend.user.getUid(), "loginKey", friend.user.getLoginKey(),
                    "content", "动态第" + i + "条");
        }
        DynamicFragment fragment = host(new DynamicFragment());
        View root = fragment.getView();
        assertTrue(SignedIn.await(() -> SignedIn.findText(root, "最新") != null && SignedIn.findText(root, "我的") != null));
        SignedIn.findText(root, "最新").performClick();
        ViewPager2 pager = root.findViewById(R.id.dynamic_pager);
        // Clicking 最新 must move the pager to position 2; ViewPager2's first child is its internal
        // RecyclerView, whose holder for that page exists only once it is laid out.
        assertTrue(SignedIn.await(() -> pager.getCurrentItem() == 2));
        RecyclerView pages = (RecyclerView) pager.getChildAt(0);
        assertTrue(SignedIn.await(() -> pages.findViewHolderForAdapterPosition(2) != null));
        View page = pages.findViewHolderForAdapterPosition(2).itemView;
        RecyclerView list = page.findViewById(R.id.dynamic_list);
        // The first page holds ten entries, among them 动态第12条, the last one posted.
        assertTrue(SignedIn.await(() -> list.getAdapter().getItemCount() == 10 && SignedIn.findText(page, "动态第12条") != null));

        ((SmartRefreshLayout) page.findViewById(R.id.dynamic_refresh)).autoLoadMore();
        assertTrue(SignedIn.await(() -> list.getAdapter().getItemCount() > 10));
    }

    /** The dynamic "me" page shows the user; its entries open their screens. */
    @Test
    public void mePageEntriesOpenScreens() {
        DynamicMeFragment fragment = host(new DynamicMeFragment());
        View root = fragment.getView();
        SignedIn.await(() -> true);
        // The page shows ID: followed by the signed-in uid.
        assertTrue(SignedIn.findText(root, "ID:" + SignedIn.uid()) != null);
        // entries and screens are parallel: the view at index i must start the screen at index i,
        // so both lists keep the same order.
        int[] entries = {R.id.rechargeRl, R.id.msgRl, R.id.package_rl, R.id.userEdit, R.id.userRealName,
                R.id.juvenileItem, R.id.userAgreement};
        List<Class<? extends Activity>> screens = Arrays.asList(DailyRechargeActivity.class, SystemMsgActivity.class, MyDollActivity.class,
                UserInfoEditActivity.class, RealNameAuthActivity.class, JuvenileSettingActivity.class, WebViewActivity.class);
        for (int i = 0; i < entries.length; i++) {
            root.findViewById(entries[i]).performClick();
            // The screen's class name is the failure message, naming the entry that opened
            // nothing.
            assertTrue(screens.get(i).getName(), SignedIn.nextStarted(fragment.requireActivity(), screens.get(i)) != null);
        }
    }
}
