/*
 * Base of every HttpPostRequest callback (ApiResponseHandler, HttpRequest, MediaTokenHandler,
 * TaskResponseCallback, SimpleResponseCallback, AppCnfResponseCallback). A subclass constructor
 * sets handlerCallback, requestCode and url and builds request with itself as ResponseCallback.
 * send turns the parameter map into the JSON body and starts the request; subType and extraData
 * are kept so parsers can echo them back. The body stream arrives in parseStream (on the request
 * thread); onError only logs here, each subclass then reports the message to its HandlerCallback.
 */
package app.client.base.http.callback;

import app.base.network.http.HttpPostRequest;
import app.base.network.http.ResponseCallback;

import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.util.Map;

import org.json.JSONObject;

import shared.lib.app.net.api.HandlerCallback;

public abstract class BaseHttpCallback implements ResponseCallback {

    protected HandlerCallback handlerCallback;
    protected HttpPostRequest request;
    protected String url;
    protected int requestCode;
    /** Second int given to send, echoed back by the parsers (a position, a paging cursor...). */
    protected int subType;
    /** Object given to send, echoed back by the parsers. */
    protected Object extraData;

    /**
     * Posts params as one JSON object, for example {"uid":7,"dollList":[1,2]}.
     */
    public void send(Map<String, ?> params, int subType, Object extraData) {
        this.subType = subType;
        this.extraData = extraData;
        byte[] body = null;
        try {
            body = new JSONObject(params).toString().getBytes("UTF-8");
        } catch (Exception e) {
            // body stays null and the request goes out without one
        }
        request.setRequestBody(body);
        request.startRequest();
    }

    /** Drops the connection of a running request. */
    public void cancel() {
        request.cancel();
    }

    @Override
    public void onSuccess(InputStream input) throws IOException {
        parseStream(input);
    }

    public abstract void parseStream(InputStream responseStream) throws IOException;

    @Override
    public void onError(String message) throws IOException {
        Log.w("http", url + " failed: " + message);
    }
}
