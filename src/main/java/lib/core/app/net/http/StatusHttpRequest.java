/*
 * HttpRequest for checks whose whole answer is the envelope's state (DollDetailActivity's
 * shipping check, request 1513): state true reports the reply's msg through onSuccess; state
 * false reports msg, data and the "result" code through onFailure, so the caller can tell a
 * refusal it handles silently (result 133) from one it shows.
 */
package lib.core.app.net.http;

import app.client.base.http.callback.HttpRequest;

import android.content.Context;

import shared.lib.app.net.api.HandlerCallback;

public class StatusHttpRequest extends HttpRequest {

    public StatusHttpRequest(Context context, HandlerCallback handlerCallback, String url, int requestCode) {
        super(context, handlerCallback, url, requestCode);
    }
}
