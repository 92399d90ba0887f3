/*
 * Handles responses to image uploads. The body is parsed as Labelled and wrapped with the status
 * and headers in a FileUploadResponse for the caller, if any.
 */
package io.smooch.core.network;

import io.smooch.core.f0.Labelled;
import io.smooch.core.model.response.FileUploadResponse;

import java.util.Map;

class ImageUploadCallback implements ResponseHandler {

	final AppUserApi owner;
	final Callback callback;

	ImageUploadCallback(AppUserApi owner, Callback callback) {
		this.owner = owner;
		this.callback = callback;
	}

	@Override
	public void onResponse(int statusCode, Map<String, String> headers, String body) {
		if (callback != null) {
			Labelled result = owner.client.marshaller.fromJson(body, Labelled.class);

			FileUploadResponse response = new FileUploadResponse(statusCode, headers, result);

			callback.onResult(response);
		}
	}

}
