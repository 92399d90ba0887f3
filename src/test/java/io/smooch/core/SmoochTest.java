/*
 * Checks that Smooch.init fetches the app config over HTTP and keeps the parsed result. The base
 * URL comes from the smooch.baseUrl system property, which the test points at a loopback
 * MockWebServer and restores afterwards. It asserts the request's method, path and app id header,
 * then the config fields, including one that the reply leaves out.
 */
package io.smooch.core;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import britevia.punkmkt.com.britevia.ParkApi;

import java.net.InetAddress;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SmoochTest {

    @Test
    public void initAsksTheChatAddressForTheConfigAndKeepsIt() throws Exception {
        MockWebServer server = new MockWebServer();
        // Port 0 asks the system for any free port, and getPort reports the one it picked.
        server.start(InetAddress.getByName("127.0.0.1"), 0);
        String saved = System.getProperty("smooch.baseUrl");
        System.setProperty("smooch.baseUrl", "http://127.0.0.1:" + server.getPort());
        try {
            server.enqueue(new MockResponse().setBody("{\"config\":{\"app\":{\"_id\":\"app1\"},"
                    + "\"retryConfiguration\":{\"maxRetries\":7}}}"));

            Smooch.init(RuntimeEnvironment.getApplication());

            RecordedRequest request = server.takeRequest(5, TimeUnit.SECONDS);
            assertEquals("GET", request.getMethod());
            // Between "apps/" and "/config" there is an empty segment, and the x-smooch-appid
            // header is an empty string, so no app id is set when init runs.
            assertEquals("/sdk/apps//config", request.getPath());
            assertEquals("", request.getHeader("x-smooch-appid"));
            // The reply is handled on another thread, so the test waits until getConfig returns
            // something before reading it.
            ParkApi.waitFor(() -> Smooch.getConfig() != null);
            assertEquals("app1", Smooch.getConfig().getData().getConfig().getIdentity().getId());
            assertEquals(7, Smooch.getConfig().getData().getConfig().getRetryPolicy().getMaxRetries());
            // The reply carries no aggressive interval, so 15 here is the RetryPolicy default, the
            // same value retryPolicyKeepsDefaultsForMissingKeys expects.
            assertEquals(15, Smooch.getConfig().getData().getConfig().getRetryPolicy().getAggressiveInterval());
        } finally {
            System.setProperty("smooch.baseUrl", saved);
            server.shutdown();
        }
    }
}
