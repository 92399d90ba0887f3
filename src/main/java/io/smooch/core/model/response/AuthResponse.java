/*
 * ApiResponse carrying an AppUserRef, the same data type as AppUserResponse.
 */
package io.smooch.core.model.response;

import io.smooch.core.f0.AppUserRef;

import java.util.Map;

public class AuthResponse extends ApiResponse<AppUserRef> {

	public AuthResponse(int statusCode, Map<String, String> headers, AppUserRef data) {
		super(statusCode, headers, data);
	}
}
