/*
 * ApiResponse carrying a Labelled, the same data type that FileUploadResponse uses.
 */
package io.smooch.core.model.response;

import io.smooch.core.f0.Labelled;

import java.util.Map;

public class StripeCustomerResponse extends ApiResponse<Labelled> {

	public StripeCustomerResponse(int statusCode, Map<String, String> headers, Labelled data) {
		super(statusCode, headers, data);
	}
}
