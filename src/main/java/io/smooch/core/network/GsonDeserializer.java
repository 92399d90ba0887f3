/*
 * A JsonMarshaller on plain Gson, with no exclusion strategy or type adapter factory. fromJson
 * returns null for null input or any parse error and logs the raw data at debug level; toJson
 * returns an empty string for null.
 */
package io.smooch.core.network;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

public class GsonDeserializer implements ApiClient.JsonMarshaller {

    private static final String TAG = "GsonDeserializer";

    private final Gson gson = new GsonBuilder().create();

    @Override
    public <T> T fromJson(String data, Class<T> clazz) {
        if (data == null) {
            return null;
        }

        try {
            return gson.fromJson(data, clazz);
        } catch (Exception e) {
            Log.d(TAG, String.format("Unable to deserialize data: %s", data), e);
        }

        return null;
    }

    @Override
    public String toJson(Object data) {
        if (data == null) {
            return "";
        }

        return gson.toJson(data);
    }
}
