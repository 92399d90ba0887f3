/*
 * Runs on the Handler's thread and hands the captured status, headers and body to the
 * ResponseHandler, skipping delivery when there is none.
 */
package io.smooch.core.network;

import java.util.Map;

class SuccessRunnable implements Runnable {

	final Map headers;
	final ResponseCallback owner;
	final int statusCode;
	final String body;

	SuccessRunnable(ResponseCallback owner, int statusCode, Map headers, String body) {
		this.owner = owner;
		this.statusCode = statusCode;
		this.headers = headers;
		this.body = body;
	}

	@Override
	public void run() {
		if (owner.callback != null) {
			owner.callback.onResponse(statusCode, headers, body);
		}
	}

}
