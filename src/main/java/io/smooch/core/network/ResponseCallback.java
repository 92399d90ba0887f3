/*
 * Bridges OkHttp's asynchronous completion to a ResponseHandler. On OkHttp's callback thread it
 * reads the status, body and headers, then posts a SuccessRunnable or FailureRunnable to the
 * client's Handler. Delivery therefore happens on that Handler's thread.
 */
package io.smooch.core.network;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

class ResponseCallback implements Callback {

	final OkHttpRequestClient client;
	final ResponseHandler callback;

	ResponseCallback(OkHttpRequestClient client, Request request, ResponseHandler callback) {
		this.client = client;
		this.callback = callback;
	}

	@Override
	public void onResponse(Call call, Response response) throws IOException {
		int statusCode = response.code();
		Map headers = new HashMap();

		// string() reads the whole body into memory and closes it. This happens here, before
		// posting, so the Handler's thread never does I/O.
		String body = response.body().string();

		// Each header name keeps only one value from response.header, so repeated headers collapse
		// into one entry.
		for (String name : response.headers().names()) {
			headers.put(name, response.header(name));
		}

		client.handler.post(new SuccessRunnable(this, statusCode, headers, body));
	}

	@Override
	public void onFailure(Call call, IOException exception) {
		// The exception is not passed on; the failure carries only an empty header map.
		Map headers = new HashMap();

		client.handler.post(new FailureRunnable(this, headers));
	}

}
