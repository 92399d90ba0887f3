/*
 * Parses a reply body as the f0 ConfigResponse model and passes it, wrapped with the status code
 * and headers, to the caller's callback. With no callback the body is never parsed.
 */
package io.smooch.core.network;

import io.smooch.core.model.response.ConfigResponse;

import java.util.Map;

class ConfigCallback implements ResponseHandler {

	final AppUserApi owner;
	final Callback callback;

	ConfigCallback(AppUserApi owner, Callback callback) {
		this.owner = owner;
		this.callback = callback;
	}

	@Override
	public void onResponse(int statusCode, Map<String, String> headers, String body) {
		if (callback != null) {
			// Fully qualified because the imported ConfigResponse is the wrapper type built below.
			io.smooch.core.f0.ConfigResponse result = owner.client.marshaller.fromJson(body, io.smooch.core.f0.ConfigResponse.class);

			ConfigResponse response = new ConfigResponse(statusCode, headers, result);

			callback.onResult(response);
		}
	}

}
