/*
 * Parses a token response body as Named with the owner's marshaller and hands a
 * StripeTokenResponse, holding the status and headers, to the caller's callback when one was
 * given.
 */
package io.smooch.core.network;

import io.smooch.core.f0.Named;
import io.smooch.core.model.response.StripeTokenResponse;

import java.util.Map;

class StripeTokenCallback implements ResponseHandler {

	final StripeApi owner;
	final Callback callback;

	StripeTokenCallback(StripeApi owner, Callback callback) {
		this.owner = owner;
		this.callback = callback;
	}

	@Override
	public void onResponse(int statusCode, Map<String, String> headers, String body) {
		if (callback != null) {
			Named token = owner.client.marshaller.fromJson(body, Named.class);

			StripeTokenResponse response = new StripeTokenResponse(statusCode, headers, token);

			callback.onResult(response);
		}
	}

}
