/*
 * Checks how ServiceLocator's client rewrites requests. Each case copies the client with
 * newBuilder and appends an interceptor that records the request it passes on, which the
 * assertions read after the call. A form POST must arrive as JSON with the same fields and carry a
 * headKey header built from the stored login; a GET must carry no headKey.
 */
package app.net.intercept;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.core.data.remote.api.ApiService;
import com.module.common.user.LoginInfoBean;
import com.module.common.user.UserInfoManager;

import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicReference;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okio.Buffer;
import stubs.server.StubServer;

/** Shared core: every form POST leaves as a JSON body with the headKey of the signed-in user. */
@RunWith(RobolectricTestRunner.class)
public class RequestInterceptorTest {

    @BeforeClass
    public static void server() {
        StubServer.start();
    }

    @Test
    public void formPostBecomesJsonWithHeadKeyOfTheStoredLogin() throws Exception {
        // Logs in through ApiService and stores the result, since headKey's uid and loginKey come
        // from the saved login.
        LoginInfoBean login = ServiceLocator.get(ApiService.class).login("13800138000", "123456", "").blockingFirst();
        UserInfoManager.getInstance().saveInfo(login);

        AtomicReference<Request> sent = new AtomicReference<>();
        OkHttpClient client = ServiceLocator.getClient().newBuilder()
                .addInterceptor(chain -> {
                    sent.set(chain.request());
                    return chain.proceed(chain.request());
                }).build();
        // The note field holds a space and an ampersand, which form encoding escapes; the JSON
        // body must carry them unescaped.
        Request form = new Request.Builder().url("http://backup.config.example/api/user/tab/update")
                .post(new FormBody.Builder().add("uid", String.valueOf(login.user.getUid()))
                        .add("loginKey", login.user.getLoginKey()).add("note", "a b&c").build())
                .build();
        // try-with-resources closes the reply after its body has been read.
        try (Response reply = client.newCall(form).execute()) {
            assertTrue("the stand-in read the JSON body", new JSONObject(reply.body().string()).getBoolean("state"));
        }

        // writeTo copies the recorded body into an okio Buffer so its JSON text can be read back.
        Buffer body = new Buffer();
        sent.get().body().writeTo(body);
        JSONObject json = new JSONObject(body.readUtf8());
        assertEquals("a b&c", json.getString("note"));
        assertEquals(String.valueOf(login.user.getUid()), json.getString("uid"));
        assertTrue(sent.get().header("Content-type").startsWith("application/json"));

        JSONObject headKey = new JSONObject(sent.get().header("headKey"));
        assertEquals(login.user.getUid(), headKey.getLong("uid"));
        assertEquals(login.user.getLoginKey(), headKey.getString("loginKey"));
        assertEquals(0, headKey.getInt("osType"));
        assertEquals(88, headKey.getInt("customerId"));
    }

    /** Only POSTs are rewritten: a GET goes out as it is, without headKey. */
    @Test
    public void getIsLeftAlone() throws Exception {
        AtomicReference<Request> sent = new AtomicReference<>();
        OkHttpClient client = ServiceLocator.getClient().newBuilder()
                .addInterceptor(chain -> {
                    sent.set(chain.request());
                    return chain.proceed(chain.request());
                }).build();

        // Closing the response frees its connection; only the recorded request is examined.
        client.newCall(new Request.Builder().url("http://backup.config.example/html/agreement.html").build()).execute().close();

        // header returns null when no headKey header is present.
        assertEquals(null, sent.get().header("headKey"));
    }
}
