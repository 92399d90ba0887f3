package britevia.punkmkt.com.britevia;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.io.IOException;
import java.net.InetAddress;
import java.util.function.BooleanSupplier;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.MockWebServer;

/** Test helper: a MockWebServer at the park-API address that the tests set, and a main-looper wait. */
public final class ParkApi {

    private ParkApi() {
    }

    /** Starts a server on the host and port of the britevia.baseUrl property. */
    public static MockWebServer start() throws IOException {
        // The property must hold a full URL; only its host and port are used.
        return start("britevia.baseUrl");
    }

    /** Starts a server on the host and port of the given address property. */
    public static MockWebServer start(String property) throws IOException {
        HttpUrl base = HttpUrl.get(System.getProperty(property));
        MockWebServer server = new MockWebServer();
        // The server binds to that exact host and port so the app's requests reach it; if the port
        // is taken, start throws.
        server.start(InetAddress.getByName(base.host()), base.port());
        return server;
    }

    /** Runs the main looper until the condition holds, at most fifteen seconds. */
    public static void waitFor(BooleanSupplier condition) {
        // The deadline is checked only between checks of the condition, so one slow check can run
        // past it.
        long end = System.currentTimeMillis() + 15000;
        // If the condition already holds, this returns at once without running the looper.
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not met in time");
            }
            // Idling runs posted callbacks, and the short sleep lets background threads deliver
            // replies.
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
