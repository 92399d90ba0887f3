package io.smooch.core.network;

import h.c0;
import h.d0;

import io.smooch.core.CreditCard;
import io.smooch.core.model.response.StripeTokenResponse;

public class StripeApi {

	final ApiClient client;

	public StripeApi(ApiClient client) {
		this.client = client;
		// This overwrites the base path of the ApiClient passed in, so a shared client would send
		// all its requests to the Stripe host.
		client.setBasePath("https://api.stripe.com");
	}

	public void createCardToken(CreditCard card, Callback<StripeTokenResponse> callback) {
		c0 formBuilder = new c0();
		formBuilder.a("card[number]", card.getCardNumber());
		// Expiry numbers are turned into strings by concatenating them with "".
		formBuilder.a("card[exp_year]", "" + card.getExpYear());
		formBuilder.a("card[exp_month]", "" + card.getExpMonth());
		formBuilder.a("card[cvc]", card.getSecurityCode());
		d0 form = formBuilder.c();

		// The form is already a finished body, so it is sent as URL-encoded without any
		// marshalling.
		client.postWithType("/v1/tokens", form, new StripeTokenCallback(this, callback), ApiClient.ContentType.URL_ENCODED);
	}

}
