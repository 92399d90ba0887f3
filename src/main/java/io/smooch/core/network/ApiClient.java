/*
 * Holds what the API classes share: a JsonMarshaller for bodies, an HttpClient transport, a base
 * URL and default headers. The protected helpers prefix each relative path with the base path and
 * attach the current headers before handing off to the transport. As a result, setBasePath and
 * setHeaders affect every later call made through this instance.
 */
package io.smooch.core.network;

import java.util.HashMap;
import java.util.Map;

public class ApiClient {

    public interface JsonMarshaller {
        <T> T fromJson(String data, Class<T> clazz);
        String toJson(Object data);
    }

    private Map<String, String> headers;

    protected final JsonMarshaller marshaller;
    protected final HttpClient transport;

    /**
     * Decides how OkHttpRequestClient builds the body and which Content-Type header string it
     * sends.
     */
    public enum ContentType {
        JSON, URL_ENCODED, MULTIPART_FORM_DATA;
    }

    private String basePath;

    public ApiClient(JsonMarshaller marshaller, HttpClient transport) {
        this.marshaller = marshaller;
        this.transport = transport;
        basePath = "";
    }

    public void setBasePath(String basePath) {
        this.basePath = basePath;
    }

    public void setHeaders(Map<String, String> headers) {
        this.headers = headers;
    }

    public Map<String, String> getHeaders() {
        // With no headers set, a new empty map is returned on each call, so edits to it are lost;
        // the transport still always gets a non-null map to iterate.
        return headers == null ? new HashMap<String, String>() : headers;
    }

    protected void putJson(String path, Object body, ResponseHandler callback) {
        putWithType(path, body, callback, ContentType.JSON);
    }

    protected void putWithType(String path, Object body, ResponseHandler callback, ContentType contentType) {
        transport.put(basePath + path, getHeaders(), body, callback, contentType);
    }

    protected void postJson(String path, Object body, ResponseHandler callback) {
        postWithType(path, body, callback, ContentType.JSON);
    }

    protected void get(String path, Map<String, Object> urlParams, ResponseHandler callback) {
        transport.get(basePath + path, getHeaders(), urlParams, callback);
    }

    protected void postWithType(String path, Object body, ResponseHandler callback, ContentType contentType) {
        transport.post(basePath + path, getHeaders(), body, callback, contentType);
    }
}
