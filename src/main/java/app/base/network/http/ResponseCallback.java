/*
 * Receives an HttpPostRequest outcome: the body stream on HTTP 200, otherwise a message.
 */
package app.base.network.http;

import java.io.IOException;
import java.io.InputStream;

public interface ResponseCallback {

	void onSuccess(InputStream input) throws IOException;

	void onError(String msg) throws IOException;

}
