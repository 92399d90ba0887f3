/*
 * ApiResponse whose data is the ConversationData for a conversation request; nothing else is
 * added.
 */
package io.smooch.core.model.response;

import io.smooch.core.f0.ConversationData;

import java.util.Map;

public class ConversationResponse extends ApiResponse<ConversationData> {

	public ConversationResponse(int statusCode, Map<String, String> headers, ConversationData data) {
		super(statusCode, headers, data);
	}
}
