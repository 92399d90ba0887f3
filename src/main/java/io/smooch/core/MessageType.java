package io.smooch.core;

/**
 * Message types with the value the API uses for each.
 */
public enum MessageType {
	/**
	 * The string this type is sent as in API requests.
	 */
	Location("location");

	private final String value;

	MessageType(String value) {
		this.value = value;
	}

	public String getValue() {
		return value;
	}
}
