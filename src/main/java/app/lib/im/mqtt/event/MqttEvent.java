/*
 * One state change of the IM (MQTT) connection, posted on EventBus by ImClient: the action names
 * what happened (connect success or failure, a reconnect, a lost connection, a delivered publish)
 * and the message carries the detail (the server URI or the error text). MainActivity subscribes
 * to the global topic again on connect success and on reconnect.
 */
package app.lib.im.mqtt.event;

public class MqttEvent {
    public static final String ACTION_CONNECT_SUCCESS = "com.xiehou360.im.mei.mqtt.connectSuccess";
    public static final String ACTION_CONNECT_FAIL = "com.xiehou360.im.mei.mqtt.connectFail";
    public static final String ACTION_DISCONNECT = "com.xiehou360.im.mei.mqtt.disconnect";
    public static final String ACTION_DELIVERY_COMPLETE = "com.xiehou360.im.mei.mqtt.deliveryComplete";
    public static final String ACTION_RECONNECT = "com.xiehou360.im.mei.mqtt.reconnect";

    private final String action;
    private final String message;

    public MqttEvent(String action, String message) {
        this.action = action;
        this.message = message;
    }

    public String getAction() {
        return action;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public String toString() {
        return "MqttEvent{" + action + ", " + message + "}";
    }
}
