/*
 * ApiResponse whose data is a Named; it adds only the concrete type.
 */
package io.smooch.core.model.response;

import io.smooch.core.f0.Named;

import java.util.Map;

public class StripeTokenResponse extends ApiResponse<Named> {

	public StripeTokenResponse(int statusCode, Map<String, String> headers, Named data) {
		super(statusCode, headers, data);
	}
}
