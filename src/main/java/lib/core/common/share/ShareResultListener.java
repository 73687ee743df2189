/*
 * Receives what ShareHelper brings back from the QQ / QZone / Weibo share SDKs: an authorization
 * (ShareHelper.RESULT_AUTH with an AuthResult, or null when it failed) or the end of a share
 * (ShareHelper.RESULT_SHARE, data = the message, result = the SDK's answer or null).
 */
package lib.core.common.share;

public interface ShareResultListener {
    void onShareResult(Object result, Object data, int resultCode);
}
