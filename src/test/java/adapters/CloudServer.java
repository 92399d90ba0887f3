package adapters;

import java.io.IOException;
import java.net.InetAddress;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

/** Test helper: a MockWebServer on the host and port of an address setting; JSON replies. */
public final class CloudServer {

    private CloudServer() {
    }

    public static MockWebServer start(String property) throws IOException {
        HttpUrl base = HttpUrl.get(System.getProperty(property));
        MockWebServer server = new MockWebServer();
        server.start(InetAddress.getByName(base.host()), base.port());
        return server;
    }

    public static MockResponse json(String body) {
        return new MockResponse().setHeader("Content-Type", "application/json").setBody(body);
    }
}
