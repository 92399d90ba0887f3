/*
 * Stand-in for Fast Android Networking's request (see AndroidNetworking): a GET sent with OkHttp
 * on its own threads, its JSON reply or its error handed to the listener on the main thread.
 */
package com.androidnetworking.common;

import android.os.Handler;
import android.os.Looper;

import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.JSONArrayRequestListener;
import com.androidnetworking.interfaces.JSONObjectRequestListener;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ANRequest {

    private static final OkHttpClient CLIENT = new OkHttpClient();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final HttpUrl url;
    /**
     * In this stub the priority is only stored and returned by getPriority; each request goes
     * straight to one shared OkHttpClient. Fast Android Networking instead uses the priority to
     * order requests in its executor queue.
     */
    private final Priority priority;

    ANRequest(GetRequestBuilder builder) {
        HttpUrl.Builder url = HttpUrl.get(builder.url).newBuilder();
        for (Map.Entry<String, String> param : builder.queryParameters.entrySet()) {
            url.addQueryParameter(param.getKey(), param.getValue());
        }
        this.url = url.build();
        this.priority = builder.priority;
    }

    public Priority getPriority() {
        return priority;
    }

    public void getAsJSONArray(final JSONArrayRequestListener listener) {
        send(new Reply() {
            @Override
            public void parse(String body) throws JSONException {
                final JSONArray array = new JSONArray(body);
                MAIN.post(() -> listener.onResponse(array));
            }

            @Override
            public void fail(ANError error) {
                MAIN.post(() -> listener.onError(error));
            }
        });
    }

    public void getAsJSONObject(final JSONObjectRequestListener listener) {
        send(new Reply() {
            @Override
            public void parse(String body) throws JSONException {
                final JSONObject object = new JSONObject(body);
                MAIN.post(() -> listener.onResponse(object));
            }

            @Override
            public void fail(ANError error) {
                MAIN.post(() -> listener.onError(error));
            }
        });
    }

    private interface Reply {
        void parse(String body) throws JSONException;

        void fail(ANError error);
    }

    private void send(final Reply reply) {
        CLIENT.newCall(new Request.Builder().url(url).get().build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                reply.fail(new ANError(e));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String body = response.body() != null ? response.body().string() : "";
                if (!response.isSuccessful()) {
                    reply.fail(new ANError(response.code(), body, ANError.RESPONSE_FROM_SERVER_ERROR));
                    return;
                }
                try {
                    reply.parse(body);
                } catch (JSONException e) {
                    reply.fail(new ANError(e));
                }
            }
        });
    }

    public static class GetRequestBuilder {
        private final String url;
        private Priority priority = Priority.MEDIUM;
        private final Map<String, String> queryParameters = new java.util.LinkedHashMap<>();

        public GetRequestBuilder(String url) {
            this.url = url;
        }

        public GetRequestBuilder setPriority(Priority priority) {
            this.priority = priority;
            return this;
        }

        public GetRequestBuilder addQueryParameter(Map<String, String> queryParameterMap) {
            queryParameters.putAll(queryParameterMap);
            return this;
        }

        public ANRequest build() {
            return new ANRequest(this);
        }
    }
}
