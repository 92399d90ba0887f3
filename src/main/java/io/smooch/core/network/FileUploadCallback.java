/*
 * Turns a file upload response into a FileUploadResponse and hands it to the caller's callback, if
 * one was given. The body is parsed as Labelled with the owner's marshaller.
 */
package io.smooch.core.network;

import io.smooch.core.f0.Labelled;
import io.smooch.core.model.response.FileUploadResponse;

import java.util.Map;

class FileUploadCallback implements ResponseHandler {

	final AppUserApi owner;
	final Callback callback;

	FileUploadCallback(AppUserApi owner, Callback callback) {
		this.owner = owner;
		this.callback = callback;
	}

	@Override
	public void onResponse(int statusCode, Map<String, String> headers, String body) {
		if (callback != null) {
			// A null or unparsable body gives a null result with GsonMarshaller, yet the callback
			// still receives the status code.
			Labelled result = owner.client.marshaller.fromJson(body, Labelled.class);

			FileUploadResponse response = new FileUploadResponse(statusCode, headers, result);

			callback.onResult(response);
		}
	}

}
