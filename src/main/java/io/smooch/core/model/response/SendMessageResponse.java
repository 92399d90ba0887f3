/*
 * ApiResponse carrying a MessageEnvelope as its data; it adds only the concrete type.
 */
package io.smooch.core.model.response;

import io.smooch.core.f0.MessageEnvelope;

import java.util.Map;

public class SendMessageResponse extends ApiResponse<MessageEnvelope> {

	public SendMessageResponse(int statusCode, Map<String, String> headers, MessageEnvelope data) {
		super(statusCode, headers, data);
	}
}
