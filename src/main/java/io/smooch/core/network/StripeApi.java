/*
 * Asks Stripe for a card token. createCardToken form-encodes the card number, expiry and CVC under
 * bracketed field names and posts them to /v1/tokens as URL-encoded data.
 */
package io.smooch.core.network;

import okhttp3.FormBody;

import io.smooch.core.CreditCard;
import io.smooch.core.model.response.StripeTokenResponse;

public class StripeApi {

	final ApiClient client;

	public StripeApi(ApiClient client) {
		this.client = client;
		// Overwrites the base path of the client passed in, so every later call through it goes to
		// this host. The stripe.baseUrl system property, when set, replaces the default.
		client.setBasePath(System.getProperty("stripe.baseUrl", "https://api.stripe.com"));
	}

	public void createCardToken(CreditCard card, Callback<StripeTokenResponse> callback) {
		FormBody.Builder formBuilder = new FormBody.Builder();
		formBuilder.add("card[number]", card.getCardNumber());
		// Concatenation with "" turns the numeric expiry fields into strings for the form.
		formBuilder.add("card[exp_year]", "" + card.getExpYear());
		formBuilder.add("card[exp_month]", "" + card.getExpMonth());
		formBuilder.add("card[cvc]", card.getSecurityCode());
		FormBody form = formBuilder.build();

		client.postWithType("/v1/tokens", form, new StripeTokenCallback(this, callback), ApiClient.ContentType.URL_ENCODED);
	}

}
