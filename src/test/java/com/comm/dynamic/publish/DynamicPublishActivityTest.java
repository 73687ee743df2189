package com.comm.dynamic.publish;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.comm.dynamic.DynamicApi;
import com.comm.dynamic.R;
import com.comm.dynamic.bean.DynamicListBean;
import com.comm.dynamic.item.DynamicItemBean;
import com.comm.dynamic.publish.topic.TopicSelectedActivity;
import com.module.common.SignedIn;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.net.intercept.ServiceLocator;

@RunWith(RobolectricTestRunner.class)
public class DynamicPublishActivityTest {

    @Before
    public void signIn() {
        SignedIn.as(SignedIn.PHONE);
    }

    /** A topic typed in the picker comes back to the publish screen; the post reaches "my" feed with it. */
    @Test
    public void publishWithTypedTopic() {
        DynamicPublishActivity publish = Robolectric.buildActivity(DynamicPublishActivity.class,
                new Intent().putExtra("type", 3)).setup().get();
        publish.findViewById(R.id.publish_topic).performClick();
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(TopicSelectedActivity.class.getName(), started.getComponent().getClassName());

        TopicSelectedActivity picker = Robolectric.buildActivity(TopicSelectedActivity.class, started).setup().get();
        ((EditText) picker.findViewById(R.id.new_topic_input)).setText("周末抓娃娃");
        picker.findViewById(R.id.view11).performClick();
        assertTrue(picker.isFinishing());
        SignedIn.await(() -> true);
        assertEquals("#周末抓娃娃#", ((TextView) publish.findViewById(R.id.publish_topic)).getText().toString());

        ((EditText) publish.findViewById(R.id.publish_content)).setText("今天抓到一只小熊");
        publish.findViewById(R.id.publish_btn).performClick();
        assertTrue(SignedIn.await(publish::isFinishing));

        DynamicListBean mine = ServiceLocator.get(DynamicApi.class).getDynamicList(2, 1).blockingFirst();
        DynamicItemBean newest = mine.data.get(0);
        assertEquals("今天抓到一只小熊", newest.content);
        assertEquals("周末抓娃娃", newest.topic);
    }
}
