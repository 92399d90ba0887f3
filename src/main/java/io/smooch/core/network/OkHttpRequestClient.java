package io.smooch.core.network;

import android.net.Uri;
import android.os.Handler;

import h.l0;
import h.r0;
import h.v0;
import h.w0;
import h.z0;

import io.smooch.core.network.ApiClient.ContentType;
import io.smooch.core.network.ApiClient.JsonMarshaller;

import java.text.Normalizer;
import java.util.HashMap;
import java.util.Map;

/**
 * HttpClient built on the bundled HTTP library; every call is asynchronous and results arrive on
 * the given Handler.
 */
public class OkHttpRequestClient implements HttpClient {

    /**
     * Maps each ContentType to its header string; MEDIA_TYPES below is built from these same
     * strings, so the two always agree.
     */
    private static final Map<ContentType, String> CONTENT_TYPES = new HashMap<ContentType, String>();
    private static final Map<ContentType, l0> MEDIA_TYPES = new HashMap<ContentType, l0>();

    static {
        CONTENT_TYPES.put(ContentType.JSON, "application/json");
        CONTENT_TYPES.put(ContentType.URL_ENCODED, "application/x-www-form-urlencoded");
        CONTENT_TYPES.put(ContentType.MULTIPART_FORM_DATA, "multipart/form-data");

        MEDIA_TYPES.put(ContentType.JSON, l0.d(CONTENT_TYPES.get(ContentType.JSON)));
        MEDIA_TYPES.put(ContentType.URL_ENCODED, l0.d(CONTENT_TYPES.get(ContentType.URL_ENCODED)));
        MEDIA_TYPES.put(ContentType.MULTIPART_FORM_DATA, l0.d(CONTENT_TYPES.get(ContentType.MULTIPART_FORM_DATA)));
    }

    private final r0 client = new r0();
    private final JsonMarshaller marshaller;
    final Handler handler;

    public OkHttpRequestClient(JsonMarshaller marshaller) {
        // new Handler() binds to the calling thread's Looper, so this constructor must be called
        // on a thread that has one.
        this(marshaller, new Handler());
    }

    OkHttpRequestClient(JsonMarshaller marshaller, Handler handler) {
        this.marshaller = marshaller;
        this.handler = handler;
    }

    private String stripAccents(String str) {
        // Header values are reduced to ASCII: NFD splits accented letters into base plus mark and
        // the marks are then removed, e.g. "José" becomes "Jose"; other non-ASCII characters are
        // simply deleted.
        return Normalizer.normalize(str, Normalizer.Form.NFD).replaceAll("[^\\p{ASCII}]", "");
    }

    /**
     * For JSON the object is marshalled; for the form types the caller must already pass a ready
     * request body, or the cast fails.
     */
    private z0 createBody(Object obj, ContentType contentType) {
        z0 body = null;

        switch (contentType) {
            case JSON:
                // A null object turns into an empty body, because toJson returns "" for null.
                body = z0.d(MEDIA_TYPES.get(contentType), marshaller.toJson(obj));
                break;
            case URL_ENCODED:
            case MULTIPART_FORM_DATA:
                body = (z0) obj;
                break;
        }

        return body;
    }

    private void enqueue(w0 request, ResponseHandler callback) {
        client.t(request).S(new ResponseCallback(this, request, callback));
    }

    @Override
    public void put(String path, Map<String, String> headers, Object body, ResponseHandler callback, ContentType contentType) {
        v0 requestBuilder = createRequestBuilder(path, headers);
        // The explicit Content-Type header is set from the map; for multipart this value has no
        // boundary parameter.
        requestBuilder.g("Content-Type", CONTENT_TYPES.get(contentType));
        requestBuilder.l(createBody(body, contentType));

        w0 request = requestBuilder.b();

        enqueue(request, callback);
    }

    @Override
    public void post(String path, Map<String, String> headers, Object body, ResponseHandler callback, ContentType contentType) {
        v0 requestBuilder = createRequestBuilder(path, headers);
        requestBuilder.g("Content-Type", CONTENT_TYPES.get(contentType));
        requestBuilder.k(createBody(body, contentType));

        w0 request = requestBuilder.b();

        enqueue(request, callback);
    }

    @Override
    public void get(String path, Map<String, String> headers, Map<String, Object> urlParams, ResponseHandler callback) {
        Uri.Builder builder = Uri.parse(path).buildUpon();

        if (urlParams != null) {
            for (Map.Entry<String, Object> entry : urlParams.entrySet()) {
                // A null parameter value throws here; values are sent as their toString form.
                builder.appendQueryParameter(entry.getKey(), entry.getValue().toString());
            }
        }

        String url = builder.build().toString();

        v0 requestBuilder = createRequestBuilder(url, headers);
        requestBuilder.e();

        w0 request = requestBuilder.b();

        enqueue(request, callback);
    }

    protected v0 createRequestBuilder(String path, Map<String, String> headers) {
        v0 builder = new v0();

        // The path must be a full URL by this point; ApiClient prefixes the base path before
        // calling in.
        builder.n(path);

        //add header
        for (Map.Entry<String, String> entry : headers.entrySet()) {
            builder.g(entry.getKey(), stripAccents(entry.getValue()));
        }

        return builder;
    }
}
