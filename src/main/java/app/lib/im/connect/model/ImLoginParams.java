/*
 * What the IM client signs in with: the user's uid and loginKey (the MQTT user name and
 * password the broker is given), the client type and the device's screen size and model, which
 * go into the client id so two devices of one user do not push each other off the broker.
 */
package app.lib.im.connect.model;

public class ImLoginParams {
    public final long uid;
    public final String loginKey;
    public final int clientType;
    public final int screenHeight;
    public final int screenWidth;
    public final String deviceModel;

    public ImLoginParams(long uid, String loginKey, int clientType, int screenHeight, int screenWidth, String deviceModel) {
        this.uid = uid;
        this.loginKey = loginKey;
        this.clientType = clientType;
        this.screenHeight = screenHeight;
        this.screenWidth = screenWidth;
        this.deviceModel = deviceModel;
    }

    /** The MQTT client id: "app_" + uid + "_" + a short tag of the device. */
    public String clientId() {
        String device = (deviceModel == null ? "" : deviceModel) + screenWidth + "x" + screenHeight;
        return "app_" + uid + "_" + Integer.toHexString(device.hashCode());
    }
}
