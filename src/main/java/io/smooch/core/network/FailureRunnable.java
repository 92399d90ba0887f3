/*
 * Delivers a failed call on the Handler's thread. It always reports status 408 with the given
 * headers and a null body.
 */
package io.smooch.core.network;

import java.net.HttpURLConnection;
import java.util.Map;

class FailureRunnable implements Runnable {

	final Map headers;
	final ResponseCallback owner;

	FailureRunnable(ResponseCallback owner, Map headers) {
		this.owner = owner;
		this.headers = headers;
	}

	@Override
	public void run() {
		if (owner.callback != null) {
			owner.callback.onResponse(HttpURLConnection.HTTP_CLIENT_TIMEOUT, headers, null);
		}
	}

}
