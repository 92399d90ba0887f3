/*
 * Parses the reply to a sent message as a MessageEnvelope and hands it, with the status and
 * headers, to the callback as a SendMessageResponse.
 */
package io.smooch.core.network;

import io.smooch.core.f0.MessageEnvelope;
import io.smooch.core.model.response.SendMessageResponse;

import java.util.Map;

class SendMessageCallback implements ResponseHandler {

	final AppUserApi owner;
	final Callback callback;

	SendMessageCallback(AppUserApi owner, Callback callback) {
		this.owner = owner;
		this.callback = callback;
	}

	@Override
	public void onResponse(int statusCode, Map<String, String> headers, String body) {
		if (callback != null) {
			// The envelope's concrete class reads both "message" and "conversation" from the body.
			MessageEnvelope result = owner.client.marshaller.fromJson(body, MessageEnvelope.class);

			SendMessageResponse response = new SendMessageResponse(statusCode, headers, result);

			callback.onResult(response);
		}
	}

}
