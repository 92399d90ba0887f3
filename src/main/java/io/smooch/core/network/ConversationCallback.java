/*
 * Parses a reply body as ConversationData and hands it, with the status code and headers, to the
 * callback as a ConversationResponse.
 */
package io.smooch.core.network;

import io.smooch.core.f0.ConversationData;
import io.smooch.core.model.response.ConversationResponse;

import java.util.Map;

class ConversationCallback implements ResponseHandler {

	final AppUserApi owner;
	final Callback callback;

	ConversationCallback(AppUserApi owner, Callback callback) {
		this.owner = owner;
		this.callback = callback;
	}

	@Override
	public void onResponse(int statusCode, Map<String, String> headers, String body) {
		// A null callback skips parsing, so the reply is dropped unread.
		if (callback != null) {
			ConversationData result = owner.client.marshaller.fromJson(body, ConversationData.class);

			ConversationResponse response = new ConversationResponse(statusCode, headers, result);

			callback.onResult(response);
		}
	}

}
