/*
 * Gets the broadcasts a BaseReceiver was registered for (CommShareActivity: the share-finished
 * broadcast).
 */
package lib.core.common.receiver;

import android.content.Intent;

public interface BroadcastListener {
    void onBroadcastReceived(Intent intent);
}
