package io.smooch.core.network;

import io.smooch.core.model.response.ApiResponse;

import java.util.Map;

/**
 * Hands on the status and the raw body; these calls need nothing parsed from the reply.
 */
class MarkReadCallback implements ResponseHandler {

	final AppUserApi owner;
	final Callback callback;

	MarkReadCallback(AppUserApi owner, Callback callback) {
		this.owner = owner;
		this.callback = callback;
	}

	@Override
	public void onResponse(int statusCode, Map<String, String> headers, String body) {
		if (callback != null) {
			// Only the status and raw body are kept; the reply body is never parsed.
			callback.onResult(new ApiResponse<String>(statusCode, headers, body));
		}
	}

}
