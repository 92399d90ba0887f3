/*
 * Parses the reply body as AppUserRef and passes it, with the status and headers, to the callback
 * as an AppUserResponse. Nothing is parsed when there is no callback.
 */
package io.smooch.core.network;

import io.smooch.core.f0.AppUserRef;
import io.smooch.core.model.response.AppUserResponse;

import java.util.Map;

class GetAppUserCallback implements ResponseHandler {

	final AppUserApi owner;
	final Callback callback;

	GetAppUserCallback(AppUserApi owner, Callback callback) {
		this.owner = owner;
		this.callback = callback;
	}

	@Override
	public void onResponse(int statusCode, Map<String, String> headers, String body) {
		if (callback != null) {
			AppUserRef result = owner.client.marshaller.fromJson(body, AppUserRef.class);

			AppUserResponse response = new AppUserResponse(statusCode, headers, result);

			callback.onResult(response);
		}
	}

}
