/*
 * Receives what ShareHelper brings back from the QQ / QZone / Weibo share SDKs: an authorization
 * (ShareHelper.RESULT_AUTH with an AuthResult), a finished share (ShareHelper.RESULT_SHARE, result =
 * the SDK's answer) or a failure of either (ShareHelper.RESULT_FAILED, data = the message).
 */
package lib.core.common.share;

public interface ShareResultListener {
    void onShareResult(Object result, Object data, int resultCode);
}
