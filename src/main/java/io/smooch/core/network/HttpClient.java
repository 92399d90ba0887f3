/*
 * The transport contract behind ApiClient. Each method takes a full URL, a header map and a
 * ResponseHandler; OkHttpRequestClient answers asynchronously.
 */
package io.smooch.core.network;

import java.util.Map;

public interface HttpClient {

	void get(String path, Map<String, String> headers, Map<String, Object> params, ResponseHandler callback);

	void post(String path, Map<String, String> headers, Object body, ResponseHandler callback, ApiClient.ContentType contentType);

	void put(String path, Map<String, String> headers, Object body, ResponseHandler callback, ApiClient.ContentType contentType);

}
