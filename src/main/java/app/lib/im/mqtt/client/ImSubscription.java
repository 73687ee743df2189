/*
 * One topic subscription of the IM client: the topic and the options it was taken with (the
 * MQTT QoS). ImClient keeps the live ones and takes them again after each (re)connect. Token is
 * what a SubscribeCallback is told about; SubscribeCallback reports the broker's answer.
 */
package app.lib.im.mqtt.client;

public class ImSubscription {
    private final String topic;
    private final int ops;

    public ImSubscription(String topic, int ops) {
        this.topic = topic;
        this.ops = ops;
    }

    public String getTopic() {
        return topic;
    }

    public int getOps() {
        return ops;
    }

    /** The subscription a callback answer is about. */
    public static class Token {
        private final String topic;
        private final int ops;

        public Token(String topic, int ops) {
            this.topic = topic;
            this.ops = ops;
        }

        public String getTopic() {
            return topic;
        }

        public int getOps() {
            return ops;
        }

        @Override
        public String toString() {
            return "Token{" + topic + ", ops=" + ops + "}";
        }
    }

    public interface SubscribeCallback {
        void onSuccess(Token token);

        void onFailure(Token token, Exception e);
    }
}
