/*
 * A QQ authorization as ShareHelper hands it to onShareResult (code ShareHelper.RESULT_AUTH): the
 * access token, the openid and its lifetime in seconds, as text.
 */
package lib.core.common.share;

public class AuthResult {

    private final String accessToken;
    private final String openId;
    private final String expiresIn;

    public AuthResult(String accessToken, String openId, String expiresIn) {
        this.accessToken = accessToken;
        this.openId = openId;
        this.expiresIn = expiresIn;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public String getOpenId() {
        return openId;
    }

    public String getExpiresIn() {
        return expiresIn;
    }
}
