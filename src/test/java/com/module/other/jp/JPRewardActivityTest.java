/*
 * Tests JPRewardActivity with PHONE signed in before each test. A row is located by its "未领取"
 * label, and its claim button is driven. One test checks the button is hidden and the row
 * relabelled "已领取" after a claim. The other claims the same reward on the server first, so the tap
 * is refused, and checks that each tap still produces a toast.
 */
package com.module.other.jp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.module.other.R;
import com.module.common.SignedIn;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class JPRewardActivityTest {

    @Before
    public void signIn() {
        SignedIn.as(SignedIn.PHONE);
    }

    /** The first tab lists the user's JP1 rewards; claiming one marks the row claimed. */
    @Test
    public void firstTabListsRewardsAndClaimsOne() {
        JPRewardActivity activity = Robolectric.buildActivity(JPRewardActivity.class).setup().get();
        View root = activity.getWindow().getDecorView();
        // SignedIn.await returns a boolean, so wrapping it in assertTrue turns a timeout into a
        // failure.
        assertTrue(SignedIn.await(() -> SignedIn.findText(root, "未领取") != null));

        View row = SignedIn.rowOf(SignedIn.findText(root, "未领取"));
        View claim = row.findViewById(R.id.jp_item_get_btn);
        assertNotNull(claim);
        claim.performClick();

        assertTrue(SignedIn.await(() -> "领取成功".equals(String.valueOf(ShadowToast.getTextOfLatestToast()))));
        // On success the claim button is set to GONE and the same row object shows the claimed
        // label.
        assertEquals(View.GONE, claim.getVisibility());
        assertNotNull(SignedIn.findText(row, "已领取"));
    }

    /** A claim the server refuses (the reward was claimed elsewhere meanwhile) can be tapped again. */
    @Test
    public void refusedClaimCanBeTappedAgain() {
        // This overrides the PHONE sign-in from the setup method, so the reward claimed here is
        // FRIEND_PHONE's.
        SignedIn.as(SignedIn.FRIEND_PHONE);
        JPRewardActivity activity = Robolectric.buildActivity(JPRewardActivity.class).setup().get();
        View root = activity.getWindow().getDecorView();
        assertTrue(SignedIn.await(() -> SignedIn.findText(root, "未领取") != null));
        View row = SignedIn.rowOf(SignedIn.findText(root, "未领取"));
        // The row is a direct child of the RecyclerView, which yields its JPItemHolder and the id
        // of the exact reward shown.
        JPItemHolder holder = (JPItemHolder) ((RecyclerView) row.getParent()).getChildViewHolder(row);
        // Claiming that id on the server first makes the screen's own claim request be refused.
        SignedIn.post("api/jp/claim", "uid", SignedIn.uid(), "loginKey", SignedIn.key(), "id", holder.jpInfo.id);

        View claim = row.findViewById(R.id.jp_item_get_btn);
        // Toasts are counted because both taps may show the same text. The second toast proves the
        // button still responds after a refusal.
        int toasts = ShadowToast.shownToastCount();
        claim.performClick();
        assertTrue(SignedIn.await(() -> ShadowToast.shownToastCount() == toasts + 1));
        claim.performClick();
        assertTrue(SignedIn.await(() -> ShadowToast.shownToastCount() == toasts + 2));
        assertEquals("该奖励已领取", ShadowToast.getTextOfLatestToast());
    }
}
