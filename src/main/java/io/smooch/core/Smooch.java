package io.smooch.core;

import android.app.Application;
import android.util.Log;

import britevia.punkmkt.com.britevia.R;

import io.smooch.core.model.response.ConfigResponse;
import io.smooch.core.network.ApiClient;
import io.smooch.core.network.ApiClientFactory;
import io.smooch.core.network.AppUserApi;
import io.smooch.core.network.Callback;

import java.net.HttpURLConnection;
import java.util.HashMap;
import java.util.Map;

/**
 * Entry point of the chat client: the app calls init once at start-up.
 */
public class Smooch {

	private static ConfigResponse config;

	/**
	 * Builds the API client for the app id in the smooch_app_id string and asks for the app's
	 * config. A failed request is logged and leaves the config unset.
	 */
	public static void init(Application application) {
		// The same app id is sent both as a request header and to AppUserApi.
		String appId = application.getString(R.string.smooch_app_id);

		ApiClient client = ApiClientFactory.createApiClient();
		// The smooch.baseUrl system property overrides the default base path when set.
		client.setBasePath(System.getProperty("smooch.baseUrl", "https://api.smooch.io"));

		Map<String, String> headers = new HashMap<String, String>();
		headers.put("x-smooch-appid", appId);
		client.setHeaders(headers);

		AppUserApi appUserApi = new AppUserApi(client, appId);
		appUserApi.getConfig(new Callback<ConfigResponse>() {
			@Override
			public void onResult(ConfigResponse response) {
				// Only a 200 reply with parsed data is stored. Any other reply, such as a 408 for
				// a network failure, leaves config unchanged.
				if (response.getStatusCode() == HttpURLConnection.HTTP_OK && response.getData() != null) {
					config = response;
				} else {
					Log.w("Smooch", "Config request failed with status " + response.getStatusCode());
				}
			}
		});
	}

	/**
	 * Null until a config reply with status 200 and data has been stored.
	 */
	public static ConfigResponse getConfig() {
		return config;
	}
}
