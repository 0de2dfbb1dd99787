/*
 * Runs an asynchronous GET and hands the full response body, or the failure, to an HttpCallback.
 * enqueue creates one shared OkHttpClient on first use and wraps the caller's callback in
 * OkHttpCallback. OkHttpCallback reads the body on OkHttp's thread and posts the result through a
 * Handler.
 */
package com.zalvenex.robustutilslib;

import android.os.Handler;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

@SuppressWarnings("unused")
public class HttpUtils {
    private static OkHttpClient client;

    public static void enqueue(final HttpRequest request) {
        if (client == null) {
            client = new OkHttpClient();
        }

        // Request.Builder.url rejects a malformed URL with IllegalArgumentException, which is
        // thrown here in the caller's thread rather than passed to the callback.
        Request req = new Request.Builder()
                .url(request.url)
                .build();

        client.newCall(req).enqueue(new OkHttpCallback(request.callback));
    }

    private static class OkHttpCallback implements Callback {
        private HttpCallback<byte[]> callback;

        /**
         * Created when OkHttpCallback is first used, so it binds to the looper of the thread
         * making the first enqueue call. Every later callback runs on that thread, and that thread
         * needs a looper.
         */
        private static Handler handler = new Handler();

        public OkHttpCallback(HttpCallback<byte[]> callback) {
            this.callback = callback;
        }

        @Override
        public void onResponse(Call call, Response response) throws IOException {
            ResponseBody body = response.body();
            // With no body, neither onSuccess nor onError is called.
            if (body != null) {
                final byte[] bytes = body.bytes();
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onSuccess(bytes);
                    }
                });
            }
        }

        @Override
        public void onFailure(Call call, final IOException e) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    callback.onError(e);
                }
            });
        }
    }

    public static final class HttpRequest {
        String url;

        HttpCallback<byte[]> callback;

        public HttpRequest(String url, HttpCallback<byte[]> callback) {
            if (url == null) {
                throw new IllegalArgumentException("url must not be null");
            }
            if (callback == null) {
                throw new IllegalArgumentException("callback must not be null");
            }

            this.url = url;
            this.callback = callback;
        }
    }

    public interface HttpCallback<T> {
        void onSuccess(T object);

        void onError(Exception e);
    }
}
