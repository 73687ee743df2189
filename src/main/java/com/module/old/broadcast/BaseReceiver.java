/*
 * A broadcast receiver that hands what it receives to a BroadcastListener. registerActions
 * registers it with the context for the given actions (in-app broadcasts only); the owner
 * unregisters it with context.unregisterReceiver(receiver).
 */
package com.module.old.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

import lib.core.common.receiver.BroadcastListener;

public class BaseReceiver extends BroadcastReceiver {

    private final Context context;
    private final BroadcastListener listener;

    public BaseReceiver(Context context, BroadcastListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public void registerActions(String[] actions) {
        IntentFilter filter = new IntentFilter();
        for (String action : actions) {
            filter.addAction(action);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.registerReceiver(this, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            context.registerReceiver(this, filter);
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        listener.onBroadcastReceived(intent);
    }
}
