/*
 * Sends one POST with a JSON content type on a background thread and hands the outcome to a
 * ResponseCallback. startRequest spawns a RequestThread, which goes through runRequest into
 * doRequest. doRequest checks connectivity, opens a connection through openConnection2, which also
 * attaches the user and device JSON as the headKey header, writes the body from setRequestBody and
 * dispatches on the status code. The connection field is shared between the worker thread and
 * cancel, so setRequestBody must be called before startRequest.
 */
package app.base.network.http;

import app.core.lib.util.AppUtils;
import app.base.common.util.DeviceInfo;

import android.content.Context;

import com.module.common.base.CommonApplication;
import com.module.common.user.UserInfoManager;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONObject;

public class HttpPostRequest {

	/**
	 * Ten seconds, applied to both the connect and the read timeout in openConnection2.
	 */
	private final static int TIMEOUT_MS = 10000;
	private String url;
	private ResponseCallback callback;
	private HttpURLConnection connection;
	private Context context;
	private byte[] requestBody = null;
	private RequestThread requestThread;
	public final String retryMsg = "请求失败，请稍后再试...";
	public final String networkUnavailableMsg = "当前网络不可用，请检查后再试";
	public final String failureMsg = "请求失败，请稍后再试...";

	public HttpPostRequest(String url, ResponseCallback callback, Context context) {
		this.url = url;
		this.callback = callback;
		this.context = context;
	}

	/**
	 * 打开连接
	 * 
	 * @throws Throwable
	 */
	private HttpURLConnection openConnection2() throws Throwable {
		URL url = new URL(this.url);
		// Stored in the field as well as returned, so addHeadKey and cancel can reach it.
		connection = (HttpURLConnection) url.openConnection();
		connection.setDoInput(true);
		connection.setDoOutput(true);
		connection.setConnectTimeout(TIMEOUT_MS);
		connection.setReadTimeout(TIMEOUT_MS);
		connection.setUseCaches(false);
		connection.setRequestMethod("POST");
		connection.setInstanceFollowRedirects(true);
		connection.setRequestProperty("Connection", "Keep-Alive");
		connection.setRequestProperty("Charset", "UTF-8");
		connection.setRequestProperty("Content-Type", "application/json");
		// Must run before anything is written, because request properties cannot be set once the
		// request has been sent.
		addHeadKey();
		return connection;
	}

	public static void runRequest(HttpPostRequest request, RequestThread requestThread) throws Throwable {
		request.doRequest(requestThread);
	}

	private void addHeadKey() {
		// The header value is the whole JSON text from buildJsonBody, not a single key.
		connection.setRequestProperty("headKey", buildJsonBody());
	}

	private void doRequest(RequestThread requestThread) throws Throwable {
		// Without connectivity the callback gets networkUnavailableMsg and no connection is
		// opened.
		if (!AppUtils.isNetworkAvailable(context)) {
			callback.onError(networkUnavailableMsg);
			return;
		}
		InputStream input = null;
		OutputStream output = null;
		HttpURLConnection previous = null;
		try {
			// 打开连接，遇到WAP网关页面时重新请求
			do {
				// Each pass opens a fresh connection and resends the body. Reading Content-Type in
				// the loop condition performs the exchange, and the loop repeats as long as the
				// reply is text/vnd.wap.wml.
				if (previous != null) {
					if (output != null) {
						try {
							output.close();
						} catch (IOException e1) {
						}
						output = null;
					}
					previous.disconnect();
				}
				connection = openConnection2();
				previous = connection;
				byte[] requestBody = getRequestBody();
				if (requestBody != null) {
					// 添加请求的办法内容
					connection.setRequestProperty("Content-Length", String.valueOf(requestBody.length));
					output = connection.getOutputStream();
					output.write(requestBody);
					output.flush();
				}
			} while (connection.getHeaderField("Content-Type") != null && connection.getHeaderField("Content-Type").startsWith("text/vnd.wap.wml"));
			// Only 200 counts as success; 504, 408 and every other code all send failureMsg.
			int resposeCode = connection.getResponseCode();
			switch (resposeCode) {
			case 200:
				input = connection.getInputStream();
				// The stream is closed right after onSuccess returns, so the callback must read it
				// fully inside onSuccess, which runs on the request thread.
				callback.onSuccess(input);
				break;
			case 504:
				callback.onError(failureMsg);
				break;
			case 408:
				callback.onError(failureMsg);
				break;
			default:
				callback.onError(failureMsg);
				break;
			}

		} catch (Exception e) {
			// Any exception, including an IOException thrown by onSuccess, closes the streams,
			// disconnects and reports failureMsg, so a callback that throws from onSuccess also
			// receives onError.
			if (input != null) {
				try {
					input.close();
				} catch (IOException e1) {
				}
			}
			if (output != null) {
				try {
					output.close();
				} catch (IOException e1) {
				}
			}
			if (connection != null) {
				connection.disconnect();
			}
			callback.onError(failureMsg);
			return;
		} catch (Throwable e) {
			if (input != null) {
				try {
					input.close();
				} catch (IOException e1) {
				}
			}
			if (output != null) {
				try {
					output.close();
				} catch (IOException e1) {
				}
			}
			if (connection != null) {
				connection.disconnect();
			}
			callback.onError(failureMsg);
			return;
		}
		// Normal-path cleanup, in the same order as the catch blocks: input, then output, then the
		// connection.
		if (input != null) {
			try {
				input.close();
			} catch (IOException e) {
			}
		}
		if (output != null) {
			try {
				output.close();
			} catch (IOException e1) {
			}
		}
		if (connection != null) {
			connection.disconnect();
		}

	}

	private String buildJsonBody() {
		JSONObject object = new JSONObject();
		try {
			// If a user or device lookup throws, the exception is swallowed and the header carries
			// only the keys put before the failure.
			object.put("uid", UserInfoManager.getInstance().getUid());
			object.put("loginKey", UserInfoManager.getInstance().getUserInfo().getLoginKey());
			object.put("osType", 0);
			object.put("version", DeviceInfo.getVersionName(CommonApplication.getInstance()));  //app版本号
			object.put("channel", DeviceInfo.getChannel(CommonApplication.getInstance())); //渠道信息
			object.put("imei", DeviceInfo.getDeviceId(CommonApplication.getInstance()));   //手机标识码
			object.put("appCode", DeviceInfo.getAppCode(CommonApplication.getInstance())); //应用信息
			object.put("customerId", 88);
		} catch (Exception e) {
			// ignor exception
		}
		return object.toString();
	}

	/**
	 * @param requestBody
	 *            the requestBody to set
	 */
	public void setRequestBody(byte[] requestBody) {
		// Read by doRequest on the worker thread, so it has to be set before startRequest.
		this.requestBody = requestBody;
	}

	/**
	 * 取消请求
	 */
	public void cancel() {
		// Acts on whatever connection doRequest opened last; before the first open it does
		// nothing.
		if (connection != null) {
			connection.disconnect();
		}
	}

	/**
	 * @return the requestBody
	 */
	public byte[] getRequestBody() {
		return requestBody;
	}

	public void startRequest() throws IllegalStateException {
		// Each call starts a new thread, and each run overwrites the shared connection field with
		// its own connection.
		requestThread = new RequestThread();
		requestThread.start();
	}

	/**
	 * @return the connection
	 */
	public HttpURLConnection getConnection() {
		return connection;
	}

	public class RequestThread extends Thread {
		@Override
		public void run() {
			try {
				// Only a Throwable that escapes doRequest reaches this print, for example one
				// thrown by onError.
				runRequest(HttpPostRequest.this, this);
			} catch (Throwable e) {
				e.printStackTrace();
			}
		}
	}

}
