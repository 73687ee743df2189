/*
 * Sends a check-code request with request code 1004 through ApiResponseHandler to a local
 * StubServer and records which HandlerCallback method fires. A valid number must end in onSuccess
 * with a stored SMS code, and an invalid one in onFailure carrying the server's message and
 * result.
 */
package app.client.base.http.callback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.module.common.base.CommonApplication;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import app.core.common.net.api.ApiUrls;
import shared.lib.app.net.api.HandlerCallback;
import stubs.server.StubServer;

/** Shared core: the server's envelope {state, result, msg, data} becomes onSuccess or onFailure. */
@RunWith(RobolectricTestRunner.class)
public class ApiResponseHandlerTest {

    /**
     * Base URL returned by StubServer.start; the ApiUrls paths are appended to it.
     */
    private static String base;

    @BeforeClass
    public static void server() {
        base = StubServer.start();
    }

    /** What a HandlerCallback was told: "ok" + the first object, or "fail" + msg and result. */
    private static Object[] sendCheckCode(String number) throws Exception {
        // The callback may run on the request's worker thread, so the future hands its outcome
        // over to the test thread.
        CompletableFuture<Object[]> told = new CompletableFuture<>();
        HandlerCallback callback = new HandlerCallback() {
            @Override
            public void onSuccess(Object obj, Object obj2, Object obj3, Object obj4, int requestCode, int arg1, int arg2, int arg3) {
                told.complete(new Object[]{"ok", obj2, requestCode});
            }

            @Override
            public void onFailure(String msg, String data, int result, int requestCode, int arg1, int arg2) {
                told.complete(new Object[]{"fail", msg, result, requestCode});
            }
        };
        Map<String, Object> params = new HashMap<>();
        params.put("number", number);
        params.put("code", 86);
        params.put("checkCodeType", 1);
        params.put("imei", "test");
        new ApiResponseHandler(CommonApplication.getInstance(), callback, base + ApiUrls.CHECK_CODE, 1004).send(params, 0, null);
        // Waits at most ten seconds; if neither method fires, get throws TimeoutException and the
        // test fails instead of hanging.
        return told.get(10, TimeUnit.SECONDS);
    }

    @Test
    public void successfulEnvelopeCallsOnSuccess() throws Exception {
        // 136 plus eight zero-padded digits always gives eleven digits; for example, 4207 becomes
        // 13600004207.
        String number = "136" + String.format("%08d", new Random().nextInt(100_000_000));

        Object[] told = sendCheckCode(number);

        assertEquals("ok", told[0]);
        // obj2 is the second success object, expected to be 0 for this request.
        assertEquals("exchange of data", 0, told[1]);
        assertEquals(1004, told[2]);
        assertTrue(StubServer.lastSmsCode(number) != null);
    }

    @Test
    public void failedEnvelopeCallsOnFailureWithMsgAndResult() throws Exception {
        // Five digits, which the server answers with result 70.
        Object[] told = sendCheckCode("12345");

        assertEquals("fail", told[0]);
        assertEquals("请输入正确的手机号", told[1]);
        assertEquals(70, told[2]);
        assertEquals(1004, told[3]);
    }
}
