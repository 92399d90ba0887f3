/*
 * Implements HttpClient on OkHttp. Each call builds a Request from the full URL and headers,
 * chooses a body by ContentType, and enqueues it asynchronously. Completion goes through
 * ResponseCallback, which posts the result to the Handler held here, so ResponseHandlers run on
 * that Handler's thread rather than on OkHttp worker threads.
 */
package io.smooch.core.network;

import android.net.Uri;
import android.os.Handler;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import io.smooch.core.network.ApiClient.ContentType;
import io.smooch.core.network.ApiClient.JsonMarshaller;

import java.text.Normalizer;
import java.util.HashMap;
import java.util.Map;

public class OkHttpRequestClient implements HttpClient {

    /**
     * CONTENT_TYPES supplies the header string for each ContentType. MEDIA_TYPES holds the
     * matching parsed OkHttp MediaType, which only JSON bodies use.
     */
    private static final Map<ContentType, String> CONTENT_TYPES = new HashMap<ContentType, String>();
    private static final Map<ContentType, MediaType> MEDIA_TYPES = new HashMap<ContentType, MediaType>();

    static {
        CONTENT_TYPES.put(ContentType.JSON, "application/json");
        CONTENT_TYPES.put(ContentType.URL_ENCODED, "application/x-www-form-urlencoded");
        CONTENT_TYPES.put(ContentType.MULTIPART_FORM_DATA, "multipart/form-data");

        MEDIA_TYPES.put(ContentType.JSON, MediaType.parse(CONTENT_TYPES.get(ContentType.JSON)));
        MEDIA_TYPES.put(ContentType.URL_ENCODED, MediaType.parse(CONTENT_TYPES.get(ContentType.URL_ENCODED)));
        MEDIA_TYPES.put(ContentType.MULTIPART_FORM_DATA, MediaType.parse(CONTENT_TYPES.get(ContentType.MULTIPART_FORM_DATA)));
    }

    /**
     * One OkHttpClient per instance, so its connection pool and dispatcher serve every request
     * made through this client.
     */
    private final OkHttpClient client = new OkHttpClient();
    private final JsonMarshaller marshaller;
    /**
     * Package-visible so that ResponseCallback can post results onto it.
     */
    final Handler handler;

    public OkHttpRequestClient(JsonMarshaller marshaller) {
        // An Android Handler created with no arguments binds to the current thread's Looper. This
        // constructor must therefore run on a thread that has a Looper, and callbacks run on that
        // thread.
        this(marshaller, new Handler());
    }

    /**
     * The given Handler decides which thread the response handlers run on.
     */
    OkHttpRequestClient(JsonMarshaller marshaller, Handler handler) {
        this.marshaller = marshaller;
        this.handler = handler;
    }

    private String stripAccents(String str) {
        // NFD splits accented letters into a base letter plus combining marks, and the regex then
        // drops every non-ASCII char. So "José" becomes "Jose", while a character with no
        // decomposition, such as "ß", is removed entirely.
        return Normalizer.normalize(str, Normalizer.Form.NFD).replaceAll("[^\\p{ASCII}]", "");
    }

    private RequestBody createBody(Object obj, ContentType contentType) {
        RequestBody body = null;

        // JSON bodies are marshalled here. The other types must already be a RequestBody, such as
        // StripeApi's FormBody or AppUserApi's MultipartBody; any other object throws
        // ClassCastException.
        switch (contentType) {
            case JSON:
                // A null obj yields whatever marshaller.toJson(null) returns, which is an empty
                // string for GsonMarshaller.
                body = RequestBody.create(MEDIA_TYPES.get(contentType), marshaller.toJson(obj));
                break;
            case URL_ENCODED:
            case MULTIPART_FORM_DATA:
                body = (RequestBody) obj;
                break;
        }

        return body;
    }

    private void enqueue(Request request, ResponseHandler callback) {
        client.newCall(request).enqueue(new ResponseCallback(this, request, callback));
    }

    @Override
    public void put(String path, Map<String, String> headers, Object body, ResponseHandler callback, ContentType contentType) {
        Request.Builder requestBuilder = createRequestBuilder(path, headers);
        // header() replaces any Content-Type already copied from the shared header map.
        requestBuilder.header("Content-Type", CONTENT_TYPES.get(contentType));
        requestBuilder.put(createBody(body, contentType));

        Request request = requestBuilder.build();

        enqueue(request, callback);
    }

    @Override
    public void post(String path, Map<String, String> headers, Object body, ResponseHandler callback, ContentType contentType) {
        Request.Builder requestBuilder = createRequestBuilder(path, headers);
        requestBuilder.header("Content-Type", CONTENT_TYPES.get(contentType));
        requestBuilder.post(createBody(body, contentType));

        Request request = requestBuilder.build();

        enqueue(request, callback);
    }

    @Override
    public void get(String path, Map<String, String> headers, Map<String, Object> urlParams, ResponseHandler callback) {
        // The path here is already the full URL. Uri.Builder encodes each appended key and value,
        // so params {"page":2} give "...?page=2".
        Uri.Builder builder = Uri.parse(path).buildUpon();

        if (urlParams != null) {
            for (Map.Entry<String, Object> entry : urlParams.entrySet()) {
                // toString is called on every value, so a null value in urlParams throws
                // NullPointerException.
                builder.appendQueryParameter(entry.getKey(), entry.getValue().toString());
            }
        }

        String url = builder.build().toString();

        Request.Builder requestBuilder = createRequestBuilder(url, headers);
        requestBuilder.get();

        Request request = requestBuilder.build();

        enqueue(request, callback);
    }

    /**
     * headers must be non-null; ApiClient.getHeaders always supplies a map.
     */
    protected Request.Builder createRequestBuilder(String path, Map<String, String> headers) {
        Request.Builder builder = new Request.Builder();

        builder.url(path);

        //add header
        for (Map.Entry<String, String> entry : headers.entrySet()) {
            // Only values are stripped of accents, and keys are copied unchanged; header() keeps
            // the last value set for a name.
            builder.header(entry.getKey(), stripAccents(entry.getValue()));
        }

        return builder;
    }
}
