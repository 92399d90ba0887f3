package adapters;

import britevia.punkmkt.com.britevia.ParkApi;

import java.io.IOException;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

/** Test helper: a MockWebServer on the host and port of an address setting; JSON replies. */
public final class CloudServer {

    private CloudServer() {
    }

    /**
     * Callers own the returned server and must shut it down, either in tearDown or once their
     * requests are taken.
     */
    public static MockWebServer start(String property) throws IOException {
        return ParkApi.start(property);
    }

    public static MockResponse json(String body) {
        return new MockResponse().setHeader("Content-Type", "application/json").setBody(body);
    }
}
