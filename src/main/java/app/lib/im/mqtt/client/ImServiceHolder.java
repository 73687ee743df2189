/*
 * Holds the app's IM service for the signed-in user: connect signs ImClient in with the uid and
 * the stored loginKey (and this device's screen size and model) and opens the connection;
 * subscribe and disconnect go to the same client. MainActivity connects it on start, subscribes
 * to the global topic on each MqttEvent connect success / reconnect, and disconnects it when it
 * is destroyed.
 */
package app.lib.im.mqtt.client;

import android.content.Context;
import android.os.Build;
import android.util.DisplayMetrics;

import app.lib.im.connect.ImClient;
import app.lib.im.connect.model.ImLoginParams;

import com.module.common.user.UserInfoManager;

public class ImServiceHolder {
    private static final ImServiceHolder INSTANCE = new ImServiceHolder();

    public static ImServiceHolder getInstance() {
        return INSTANCE;
    }

    /**
     * Connects the IM client as uid. With reconnect true an open connection is closed first (and
     * its subscriptions dropped); with false an open connection is kept.
     */
    public void connect(Context context, long uid, boolean reconnect) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        ImLoginParams params = new ImLoginParams(uid, UserInfoManager.getInstance().getLoginKey(), 0,
                dm.heightPixels, dm.widthPixels, Build.MODEL);
        if (reconnect) {
            ImClient.getInstance().disconnect();
        }
        ImClient.getInstance().login(params);
        ImClient.getInstance().connect();
    }

    public void subscribe(String topic, int ops, ImSubscription.SubscribeCallback callback) {
        ImClient.getInstance().subscribe(topic, ops, callback);
    }

    public void unsubscribe(String topic, int ops, ImSubscription.SubscribeCallback callback) {
        ImClient.getInstance().unsubscribe(topic, ops, callback);
    }

    public void disconnect() {
        ImClient.getInstance().disconnect();
    }
}
