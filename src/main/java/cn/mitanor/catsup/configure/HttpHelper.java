/*
 * Sends the app's HTTP requests through one shared OkHttp client. get and post flatten a model
 * with JsonUtility.BeantoMap into query or form fields, and post_file builds a multipart body from
 * two maps. Every path ends in enqueue, which adds the header and hands the call over. init must
 * run first, because client stays null until it does.
 */
package cn.mitanor.catsup.configure;

import android.text.TextUtils;

import com.my.fakerti.net.callback.HttpResponseCallback;
import com.my.fakerti.util.json.JsonUtility;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * 网络请求: every request is sent on OkHttp's threads and answered through the given callback. A
 * model's non-null fields are the parameters; a set token goes along as a bearer token.
 */
public class HttpHelper {

    /**
     * Read at each send, not stored in the client, so setting or clearing it changes every later
     * request at once; null or empty sends no Authorization header.
     */
    public static String token;
    public static String userId;
    private static OkHttpClient client;

    /**
     * Connect timeout 15 s, read timeout 30 s; calling init again replaces the client, while calls
     * already queued keep the old one.
     */
    public static void init() {
        client = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .build();
    }

    /**
     * GET, the model's fields as query parameters.
     */
    public static void get(String url, Object model, HttpResponseCallback callback) {
        // url must be an absolute http or https URL, since HttpUrl.parse gives null for anything
        // else and its result is used directly.
        HttpUrl.Builder builder = HttpUrl.parse(url).newBuilder();
        for (Map.Entry<String, Object> entry : JsonUtility.BeantoMap(model).entrySet()) {
            // addQueryParameter percent-encodes names and values, and String.valueOf turns an int
            // such as currentPage 2 into "2".
            builder.addQueryParameter(entry.getKey(), String.valueOf(entry.getValue()));
        }
        enqueue(new Request.Builder().url(builder.build()), callback);
    }

    /**
     * POST of the model's fields as a form.
     */
    public static void post(String url, Object model, HttpResponseCallback callback) {
        FormBody.Builder form = new FormBody.Builder();
        for (Map.Entry<String, Object> entry : JsonUtility.BeantoMap(model).entrySet()) {
            form.add(entry.getKey(), String.valueOf(entry.getValue()));
        }
        enqueue(new Request.Builder().url(url).post(form.build()), callback);
    }

    /**
     * 登录第一步
     */
    public static void postLogin1(String url, Object model, HttpResponseCallback callback) {
        post(url, model, callback);
    }

    /**
     * 登录第二、三步
     */
    public static void postLogin2(String url, Object model, HttpResponseCallback callback) {
        post(url, model, callback);
    }

    /**
     * Multipart POST: the parameters, then each file under its part name.
     */
    public static void post_file(String url, HashMap<String, Object> params, HashMap<String, String> files, HttpResponseCallback callback) {
        MultipartBody.Builder body = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (Map.Entry<String, Object> entry : params.entrySet()) {
            body.addFormDataPart(entry.getKey(), String.valueOf(entry.getValue()));
        }
        for (Map.Entry<String, String> entry : files.entrySet()) {
            // Each map value is a local file path; the file is read only when OkHttp writes the
            // body, so a missing file fails through the callback, not here.
            File file = new File(entry.getValue());
            // The part's filename is the path's last segment, e.g. /sdcard/a/photo.jpg is sent as
            // photo.jpg.
            body.addFormDataPart(entry.getKey(), file.getName(),
                    RequestBody.create(MediaType.parse("application/octet-stream"), file));
        }
        enqueue(new Request.Builder().url(url).post(body.build()), callback);
    }

    private static void enqueue(Request.Builder request, HttpResponseCallback callback) {
        if (!TextUtils.isEmpty(token)) {
            request.header("Authorization", "Bearer " + token);
        }
        client.newCall(request.build()).enqueue(callback);
    }
}
