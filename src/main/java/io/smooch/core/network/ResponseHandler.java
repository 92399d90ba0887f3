/*
 * Receives the raw status code, headers and body string of one exchange.
 */
package io.smooch.core.network;

import java.util.Map;

public interface ResponseHandler {
	void onResponse(int statusCode, Map<String, String> headers, String body);
}
