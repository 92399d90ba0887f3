/*
 * Reads the reply body as a Labelled model and hands it, with the status and headers, to the
 * callback as a StripeCustomerResponse.
 */
package io.smooch.core.network;

import io.smooch.core.f0.Labelled;
import io.smooch.core.model.response.StripeCustomerResponse;

import java.util.Map;

class GetStripeCustomerCallback implements ResponseHandler {

	final AppUserApi owner;
	final Callback callback;

	GetStripeCustomerCallback(AppUserApi owner, Callback callback) {
		this.owner = owner;
		this.callback = callback;
	}

	@Override
	public void onResponse(int statusCode, Map<String, String> headers, String body) {
		if (callback != null) {
			// ModelTypeAdapterFactory maps Labelled to a class whose one field is read from
			// "label".
			Labelled result = owner.client.marshaller.fromJson(body, Labelled.class);

			StripeCustomerResponse response = new StripeCustomerResponse(statusCode, headers, result);

			callback.onResult(response);
		}
	}

}
