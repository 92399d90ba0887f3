package io.smooch.core.network;

/**
 * Receives the parsed response of one API call on the client's Handler thread.
 */
public interface Callback<T> {
	/**
	 * Receives the wrapped reply whatever its status, so the caller must check the status itself.
	 */
	void onResult(T response);
}
