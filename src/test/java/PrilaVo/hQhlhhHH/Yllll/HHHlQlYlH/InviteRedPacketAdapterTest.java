/*
 * Checks that InviteRedPacketAdapter keeps a packet's countdown across rebinding: one packet with
 * countDownTime 90 is bound, the main looper is advanced, and the same cell is bound again as a
 * recycled view.
 */
package PrilaVo.hQhlhhHH.Yllll.HHHlQlYlH;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;

import com.google.gson.Gson;
import com.module.old.R;
import com.module.old.bean.InviteRedPacket;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class InviteRedPacketAdapterTest {

    /** A packet cell bound again while its countdown runs goes on counting; it does not start over. */
    @Test
    public void reboundPacketKeepsItsCountdown() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<InviteRedPacket> packets = new ArrayList<>();
        packets.add(new Gson().fromJson("{\"uid\":5,\"name\":\"小明\",\"countDownTime\":90}", InviteRedPacket.class));
        InviteRedPacketAdapter adapter = new InviteRedPacketAdapter(activity, 1080, packets);
        GridView grid = new GridView(activity);
        View cell = adapter.getView(0, null, grid);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        // Passing cell back as the convertView is how a GridView recycles it; by now 60 of the 90
        // seconds have run.
        adapter.getView(0, cell, grid);
        assertEquals(View.GONE, cell.findViewById(R.id.btn_open).getVisibility());
        // 60 + 31 = 91 seconds passes 90, so the open button shows; a restarted countdown would
        // keep it hidden until 150.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
        assertEquals(View.VISIBLE, cell.findViewById(R.id.btn_open).getVisibility());
    }
}
