/*
 * Stand-in replacing the unserved NoHttp library: the request queue. Each request is sent with
 * HttpURLConnection on a worker thread and its listener is answered on the main thread.
 */
package com.norlavio.mob.core.nohttp.rest;

import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class RequestQueue {

    private static final RequestQueue INSTANCE = new RequestQueue();

    private final ExecutorService executor = Executors.newCachedThreadPool(runnable -> {
        Thread thread = new Thread(runnable, "request-queue");
        thread.setDaemon(true);
        return thread;
    });

    public static RequestQueue getInstance() {
        return INSTANCE;
    }

    public void add(int what, StringRequest request, SimpleResponseListener<String> listener) {
        executor.execute(() -> {
            Handler mainHandler = new Handler(Looper.getMainLooper());
            try {
                Response<String> response = send(request);
                mainHandler.post(() -> listener.onSucceed(what, response));
            } catch (IOException e) {
                e.printStackTrace();
                mainHandler.post(() -> listener.onFailed(what, new Response<String>(0, null)));
            }
        });
    }

    private static Response<String> send(StringRequest request) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(request.url).openConnection();
        try {
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            connection.setRequestMethod(request.method.name());
            if (request.jsonBody != null) {
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(request.jsonBody.getBytes("UTF-8"));
                }
            }
            int code = connection.getResponseCode();
            InputStream in = code < 400 ? connection.getInputStream() : connection.getErrorStream();
            return new Response<>(code, read(in));
        } finally {
            connection.disconnect();
        }
    }

    private static String read(InputStream in) throws IOException {
        if (in == null) {
            return "";
        }
        try (InputStream stream = in) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int count;
            while ((count = stream.read(buffer)) != -1) {
                bytes.write(buffer, 0, count);
            }
            return bytes.toString("UTF-8");
        }
    }
}
