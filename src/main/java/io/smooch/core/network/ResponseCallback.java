package io.smooch.core.network;

import h.b1;
import h.g_2;
import h.h_2;
import h.w0;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * Bridges the HTTP library's async callback to ResponseHandler, passing every result through the
 * client's Handler.
 */
class ResponseCallback implements h_2 {

	final OkHttpRequestClient client;
	final ResponseHandler callback;

	ResponseCallback(OkHttpRequestClient client, w0 request, ResponseHandler callback) {
		this.client = client;
		this.callback = callback;
	}

	@Override
	public void a(g_2 call, b1 response) {
		int statusCode = response.S();
		Map headers = new HashMap();

		// The body is read into a string here, on the calling thread, before anything is posted.
		String body = response.a().p0();

		// Each header name keeps only one value from response.d0, so repeated headers collapse
		// into one entry.
		for (String name : response.l0().d()) {
			headers.put(name, response.d0(name));
		}

		// Posting through the Handler makes the handler run on the Handler's thread, not on the
		// network thread.
		client.handler.post(new SuccessRunnable(this, statusCode, headers, body));
	}

	@Override
	public void b(g_2 call, IOException exception) {
		Map headers = new HashMap();

		// Failures carry an empty header map and no detail about the exception.
		client.handler.post(new FailureRunnable(this, headers));
	}

}
