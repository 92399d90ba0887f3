/*
 * Parses the reply as AppUserRef and passes it to the callback inside an AuthResponse with the
 * status code and headers. A null callback skips parsing.
 */
package io.smooch.core.network;

import io.smooch.core.f0.AppUserRef;
import io.smooch.core.model.response.AuthResponse;

import java.util.Map;

class UpgradeCallback implements ResponseHandler {

	final AppUserApi owner;
	final Callback callback;

	UpgradeCallback(AppUserApi owner, Callback callback) {
		this.owner = owner;
		this.callback = callback;
	}

	@Override
	public void onResponse(int statusCode, Map<String, String> headers, String body) {
		if (callback != null) {
			AppUserRef result = owner.client.marshaller.fromJson(body, AppUserRef.class);

			// This is the same wrapper type as the auth-code login reply.
			AuthResponse response = new AuthResponse(statusCode, headers, result);

			callback.onResult(response);
		}
	}

}
