/*
 * A Gson-backed JsonMarshaller that also registers ModelTypeAdapterFactory. Parse errors are
 * caught and logged at debug level with the raw data, and null is returned, just as for null
 * input.
 */
package io.smooch.core.network;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import io.smooch.core.network.ApiClient.JsonMarshaller;

/**
 * JsonMarshaller backed by Gson. Fields annotated with NoSerialize are skipped when serializing.
 */
public class GsonMarshaller implements JsonMarshaller {

	private final Gson gson = new GsonBuilder()
			.addSerializationExclusionStrategy(new AnnotationExclusionStrategy())
			.registerTypeAdapterFactory(new ModelTypeAdapterFactory())
			.create();

	@Override
	public <T> T fromJson(String data, Class<T> clazz) {
		if (data == null) {
			return null;
		}

		try {
			return gson.fromJson(data, clazz);
		} catch (Exception e) {
			Log.d("MarshallLayerGsonImpl", String.format("Unable to unmarshall data: %s", data), e);
		}

		return null;
	}

	@Override
	public String toJson(Object data) {
		// Null becomes an empty string rather than the JSON literal null, so a JSON request with a
		// null body sends an empty payload.
		if (data == null) {
			return "";
		}

		return gson.toJson(data);
	}
}
