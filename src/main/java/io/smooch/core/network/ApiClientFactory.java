/*
 * Wires up the default stack. createApiClient builds one GsonMarshaller and passes that same
 * instance to both the OkHttpRequestClient and the ApiClient.
 */
package io.smooch.core.network;

import io.smooch.core.network.ApiClient.JsonMarshaller;

public abstract class ApiClientFactory {

    public static HttpClient createTransport(JsonMarshaller marshaller) {
        return new OkHttpRequestClient(marshaller);
    }

    public static ApiClient createApiClient() {
        JsonMarshaller marshaller = createMarshaller();
        HttpClient transport = createTransport(marshaller);

        return new ApiClient(marshaller, transport);
    }

    public static JsonMarshaller createMarshaller() {
        return new GsonMarshaller();
    }
}
