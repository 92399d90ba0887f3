/*
 * ApiResponse whose data is a Labelled; it adds only the concrete type.
 */
package io.smooch.core.model.response;

import io.smooch.core.f0.Labelled;

import java.util.Map;

public class FileUploadResponse extends ApiResponse<Labelled> {

	public FileUploadResponse(int statusCode, Map<String, String> headers, Labelled data) {
		super(statusCode, headers, data);
	}
}
