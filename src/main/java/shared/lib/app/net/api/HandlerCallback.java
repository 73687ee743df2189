/*
 * Receives the parsed outcome of one request made through a BaseHttpCallback (ApiResponseHandler,
 * HttpRequest, TaskResponseCallback, ...). onSuccess carries up to four result objects followed
 * by the request code and three int extras; onFailure carries the message, a second text (often
 * the reply's "data" or the same message), the server result code, the request code and two
 * extras. Both may run on the request's worker thread, so implementors post to a Handler.
 */
package shared.lib.app.net.api;

public interface HandlerCallback {

    void onSuccess(Object obj, Object obj2, Object obj3, Object obj4,
                   int requestCode, int arg1, int arg2, int arg3);

    void onFailure(String msg, String data, int result, int requestCode, int arg1, int arg2);
}
