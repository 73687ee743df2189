/*
 * Watches the network while the main screen lives (register in onCreate, unregister in
 * onDestroy): a lost connection shows a toast.
 */
package app.lib.common.net;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.Toast;

import java.util.HashMap;
import java.util.Map;

public final class NetInterceptor {
    /**
     * Maps each activity instance to the receiver registered for it, so unregister can find and
     * remove that exact receiver.
     */
    private static final Map<Activity, BroadcastReceiver> RECEIVERS = new HashMap<>();

    private NetInterceptor() {
    }

    @SuppressWarnings("deprecation")
    public static void register(Activity activity) {
        // A second register for the same activity does nothing, which prevents two receivers from
        // showing two toasts per change.
        if (RECEIVERS.containsKey(activity)) {
            return;
        }
        BroadcastReceiver receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
                // A toast shows only when there is no active network or it is not connected;
                // regaining a connection shows nothing.
                if (info == null || !info.isConnected()) {
                    Toast.makeText(context, "网络连接已断开，请检查网络", Toast.LENGTH_SHORT).show();
                }
            }
        };
        activity.registerReceiver(receiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        RECEIVERS.put(activity, receiver);
    }

    public static void unregister(Activity activity) {
        // remove gives null for an activity that was never registered or is already unregistered.
        // That skips unregisterReceiver, which would throw IllegalArgumentException for an unknown
        // receiver.
        BroadcastReceiver receiver = RECEIVERS.remove(activity);
        if (receiver != null) {
            activity.unregisterReceiver(receiver);
        }
    }
}
