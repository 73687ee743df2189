/*
 * The IM client: one MQTT connection (Eclipse Paho) to the broker the server config names
 * ("im.url", e.g. tcp://127.0.0.1:1883), signed in with the user's uid and loginKey (login). It
 * keeps the topics the screens subscribe to (rooms, the user's own topic) and takes them again
 * after every (re)connect, so a subscribe made before the connection is up still counts. Every
 * message that arrives is an ImMsg in JSON; it is posted on EventBus with its topic set, where the
 * room screens (type 3000) and ImMsgRouter (chat and notification pushes) pick it up. Connection
 * changes are posted as MqttEvent. Paho's callbacks run on its own threads; EventBus subscribers
 * with ThreadMode.MAIN get them on the main thread.
 */
package app.lib.im.connect;

import android.util.Log;

import app.lib.im.connect.model.ImLoginParams;
import app.lib.im.mqtt.client.ImSubscription;
import app.lib.im.mqtt.event.MqttEvent;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.module.common.user.UserInfoManager;
import com.module.im.message.ImMsg;

import org.eclipse.paho.client.mqttv3.IMqttActionListener;
import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken;
import org.eclipse.paho.client.mqttv3.IMqttToken;
import org.eclipse.paho.client.mqttv3.MqttAsyncClient;
import org.eclipse.paho.client.mqttv3.MqttCallbackExtended;
import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.MqttException;
import org.eclipse.paho.client.mqttv3.MqttMessage;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;
import org.greenrobot.eventbus.EventBus;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ImClient implements MqttCallbackExtended {
    private static final String TAG = "ImClient";
    private static final ImClient INSTANCE = new ImClient();

    private final Gson gson = new Gson();
    /** topic -> subscription, kept across reconnects until unsubscribe or disconnect. */
    private final Map<String, ImSubscription> subscriptions = new LinkedHashMap<>();
    /** Callbacks of subscribes made while not connected, answered once the broker has them. */
    private final Map<String, ImSubscription.SubscribeCallback> pending = new HashMap<>();
    private ImLoginParams params;
    private MqttAsyncClient client;
    private boolean connecting;

    public static ImClient getInstance() {
        return INSTANCE;
    }

    /** Stores the sign-in of the next connect. */
    public synchronized void login(ImLoginParams params) {
        this.params = params;
    }

    public synchronized boolean isConnected() {
        return client != null && client.isConnected();
    }

    /**
     * Connects with the stored sign-in to the configured broker; does nothing while connected or
     * connecting. The outcome arrives as an MqttEvent.
     */
    public synchronized void connect() {
        if (params == null) {
            post(MqttEvent.ACTION_CONNECT_FAIL, "not signed in");
            return;
        }
        if (connecting || isConnected()) {
            return;
        }
        String url = UserInfoManager.getInstance().getAppCnf() == null ? null
                : UserInfoManager.getInstance().getAppCnf().getImUrl();
        if (url == null || url.isEmpty()) {
            post(MqttEvent.ACTION_CONNECT_FAIL, "no im.url in the server config");
            return;
        }
        try {
            if (client == null || !client.getServerURI().equals(url)
                    || !client.getClientId().equals(params.clientId())) {
                closeClient();
                client = new MqttAsyncClient(url, params.clientId(), new MemoryPersistence());
                client.setCallback(this);
            }
            MqttConnectOptions options = new MqttConnectOptions();
            options.setCleanSession(true);
            options.setAutomaticReconnect(true);
            options.setKeepAliveInterval(30);
            options.setConnectionTimeout(10);
            options.setUserName(String.valueOf(params.uid));
            options.setPassword((params.loginKey == null ? "" : params.loginKey).toCharArray());
            connecting = true;
            client.connect(options, null, new IMqttActionListener() {
                @Override
                public void onSuccess(IMqttToken asyncActionToken) {
                    // connectComplete posts the event and takes the subscriptions
                }

                @Override
                public void onFailure(IMqttToken asyncActionToken, Throwable exception) {
                    synchronized (ImClient.this) {
                        connecting = false;
                    }
                    Log.w(TAG, "connect failed: " + exception);
                    post(MqttEvent.ACTION_CONNECT_FAIL, String.valueOf(exception));
                }
            });
        } catch (MqttException e) {
            connecting = false;
            Log.w(TAG, "connect failed: " + e);
            post(MqttEvent.ACTION_CONNECT_FAIL, String.valueOf(e));
        }
    }

    /**
     * Subscribes to topic with the given options (QoS). callback may be null; it hears the
     * broker's answer, which for a subscribe made while disconnected comes after the connect.
     */
    public synchronized void subscribe(String topic, int ops, ImSubscription.SubscribeCallback callback) {
        subscriptions.put(topic, new ImSubscription(topic, ops));
        if (isConnected()) {
            take(topic, ops, callback);
        } else if (callback != null) {
            pending.put(topic, callback);
        }
    }

    /** Drops the subscription; callback (may be null) hears the broker's answer. */
    public synchronized void unsubscribe(String topic, int ops, ImSubscription.SubscribeCallback callback) {
        subscriptions.remove(topic);
        pending.remove(topic);
        if (!isConnected()) {
            if (callback != null) {
                callback.onSuccess(new ImSubscription.Token(topic, ops));
            }
            return;
        }
        try {
            client.unsubscribe(topic, null, listener(topic, ops, callback));
        } catch (MqttException e) {
            if (callback != null) {
                callback.onFailure(new ImSubscription.Token(topic, ops), e);
            }
        }
    }

    /** Closes the connection and forgets the subscriptions. */
    public synchronized void disconnect() {
        subscriptions.clear();
        pending.clear();
        connecting = false;
        closeClient();
    }

    private void closeClient() {
        if (client == null) {
            return;
        }
        final MqttAsyncClient old = client;
        client = null;
        try {
            if (old.isConnected()) {
                old.disconnect(null, new IMqttActionListener() {
                    @Override
                    public void onSuccess(IMqttToken asyncActionToken) {
                        closeQuietly(old);
                        post(MqttEvent.ACTION_DISCONNECT, "disconnected");
                    }

                    @Override
                    public void onFailure(IMqttToken asyncActionToken, Throwable exception) {
                        closeQuietly(old);
                        post(MqttEvent.ACTION_DISCONNECT, String.valueOf(exception));
                    }
                });
            } else {
                // Not connected (e.g. still connecting): nothing to send the broker; a DISCONNECT
                // packet sent now waits for a connection that may never come (Paho hangs there).
                old.disconnectForcibly(0, 1000, false);
                closeQuietly(old);
            }
        } catch (MqttException e) {
            closeQuietly(old);
        }
    }

    private static void closeQuietly(MqttAsyncClient c) {
        try {
            c.close();
        } catch (MqttException e) {
            Log.w(TAG, "close: " + e);
        }
    }

    private void take(String topic, int ops, ImSubscription.SubscribeCallback callback) {
        try {
            client.subscribe(topic, ops, null, listener(topic, ops, callback));
        } catch (MqttException e) {
            if (callback != null) {
                callback.onFailure(new ImSubscription.Token(topic, ops), e);
            }
        }
    }

    private IMqttActionListener listener(String topic, int ops, ImSubscription.SubscribeCallback callback) {
        return new IMqttActionListener() {
            @Override
            public void onSuccess(IMqttToken asyncActionToken) {
                if (callback != null) {
                    callback.onSuccess(new ImSubscription.Token(topic, ops));
                }
            }

            @Override
            public void onFailure(IMqttToken asyncActionToken, Throwable exception) {
                if (callback != null) {
                    callback.onFailure(new ImSubscription.Token(topic, ops),
                            exception instanceof Exception ? (Exception) exception : new Exception(exception));
                }
            }
        };
    }

    private static void post(String action, String message) {
        EventBus.getDefault().post(new MqttEvent(action, message));
    }

    @Override
    public void connectComplete(boolean reconnect, String serverURI) {
        synchronized (this) {
            connecting = false;
            List<ImSubscription> all = new ArrayList<>(subscriptions.values());
            for (ImSubscription s : all) {
                take(s.getTopic(), s.getOps(), pending.remove(s.getTopic()));
            }
        }
        Log.i(TAG, (reconnect ? "reconnected to " : "connected to ") + serverURI);
        post(reconnect ? MqttEvent.ACTION_RECONNECT : MqttEvent.ACTION_CONNECT_SUCCESS, serverURI);
    }

    @Override
    public void connectionLost(Throwable cause) {
        Log.w(TAG, "connection lost: " + cause);
        post(MqttEvent.ACTION_DISCONNECT, String.valueOf(cause));
    }

    @Override
    public void messageArrived(String topic, MqttMessage message) {
        String text = new String(message.getPayload(), StandardCharsets.UTF_8);
        Log.i(TAG, "message on " + topic + ": " + text);
        ImMsg msg;
        try {
            msg = gson.fromJson(text, ImMsg.class);
        } catch (JsonSyntaxException e) {
            // an exception here would make Paho drop the connection
            Log.w(TAG, "not an ImMsg on " + topic + ": " + e);
            return;
        }
        if (msg == null) {
            return;
        }
        msg.topic = topic;
        EventBus.getDefault().post(msg);
    }

    @Override
    public void deliveryComplete(IMqttDeliveryToken token) {
        post(MqttEvent.ACTION_DELIVERY_COMPLETE, String.valueOf(token.getMessageId()));
    }
}
