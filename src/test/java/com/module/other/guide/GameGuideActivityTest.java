/*
 * Checks that the manifest resolves GameGuideActivity by explicit class name, builds the activity
 * from that same intent, and verifies that tapping guide entry 3 starts GameGuideDetailActivity
 * with type 3. The StubServer is started once for the class.
 */
package com.module.other.guide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.module.other.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class GameGuideActivityTest {

    @BeforeClass
    public static void server() {
        StubServer.start();
    }

    /** Started as the manifest declares it, on the linked layout; a guide entry opens its page. */
    @Test
    public void guideEntryOpensItsDetailPage() {
        Intent intent = new Intent().setClassName(RuntimeEnvironment.getApplication(), GameGuideActivity.class.getName());
        // Exactly one match shows the activity is declared in the manifest under this class name.
        assertTrue(RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(intent, 0).size() == 1);
        GameGuideActivity activity = Robolectric.buildActivity(GameGuideActivity.class, intent).setup().get();

        TextView entry = activity.findViewById(R.id.guide_class_3);
        entry.performClick();

        // getNextStartedActivity consumes the queued intent. The type extra defaults to 0, so a
        // missing extra fails the check.
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(GameGuideDetailActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(3, started.getIntExtra("type", 0));
    }
}
