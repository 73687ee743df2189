/*
 * Names shared with the game server: the request header that carries the session (the uid,
 * loginKey and device JSON that RequestInterceptor and HttpPostRequest attach) and the path of the
 * agreement page under the config's base URL.
 */
package app.base.common.config;

public class ServerConfig {

    /** Header holding the session JSON on every request. */
    public static final String sessionHeaderName = "headKey";

    /** Agreement page, relative to AppConfig.getBaseUrl(); "?privacy=1" selects the privacy policy. */
    public static final String agreementPath = "html/agreement.html";
}
