/*
 * Checks that a request sent with an unknown token is reported through onTokenInvalid with code 7
 * and the server's message, and that this callback runs on the main looper. The other callbacks
 * are left empty, since the test only waits until onTokenInvalid has filled in the message.
 */
package com.my.fakerti.net.callback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.os.Looper;

import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;

import cn.mitanor.catsup.ServerCase;
import cn.mitanor.catsup.configure.HttpHelper;
import cn.mitanor.catsup.configure.RequestUrl;

public class HttpResponseCallbackTest extends ServerCase {

    @Test
    public void invalidLoginIsReportedOnTheMainThread() {
        AtomicReference<Looper> looper = new AtomicReference<>();
        AtomicReference<String> message = new AtomicReference<>();
        // An unknown token makes the server reject the login.
        HttpHelper.token = "unknown";
        HttpHelper.post(RequestUrl.modifyPwd, null, new HttpResponseCallback() {
            @Override
            public void onSuccess(String data) {
            }

            @Override
            public void onFailed(int code, String text) {
            }

            @Override
            public void onTokenInvalid(int code, String text) {
                looper.set(Looper.myLooper());
                message.set(code + " " + text);
            }
        });
        waitFor(() -> message.get() != null);
        assertEquals("7 登录信息无效，请重新登录！", message.get());
        assertSame(Looper.getMainLooper(), looper.get());
    }
}
