/*
 * ApiResponse for the config call; Smooch.init keeps it only on status 200 with data.
 */
package io.smooch.core.model.response;

import java.util.Map;

public class ConfigResponse extends ApiResponse<io.smooch.core.f0.ConfigResponse> {

	public ConfigResponse(int statusCode, Map<String, String> headers, io.smooch.core.f0.ConfigResponse data) {
		super(statusCode, headers, data);
	}
}
