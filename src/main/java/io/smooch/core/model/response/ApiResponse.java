package io.smooch.core.model.response;

import java.util.Map;

/**
 * Status, headers and parsed body of one API reply; a network failure arrives as status 408 with
 * no data.
 */
public class ApiResponse<T> {

	/**
	 * The HTTP status code. A 408 with null data also stands for a network failure, so check data
	 * before use.
	 */
	private final int statusCode;
	private final Map<String, String> headers;
	private final T data;

	public ApiResponse(int statusCode, Map<String, String> headers, T data) {
		this.statusCode = statusCode;
		this.headers = headers;
		this.data = data;
	}

	public int getStatusCode() {
		return statusCode;
	}

	public Map<String, String> getHeaders() {
		return headers;
	}

	public T getData() {
		return data;
	}
}
