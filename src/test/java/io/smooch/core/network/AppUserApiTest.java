/*
 * Checks the HTTP contract of AppUserApi and StripeApi against a loopback MockWebServer. Each call
 * is made with a callback from reply, which first queues the canned response and then returns a
 * callback that appends to results. The request helper waits for that callback, takes the recorded
 * request and checks its method and path, json parses the request body, and result removes the
 * oldest callback value. Every call therefore has to be waited for before the next one, so that
 * recorded requests and results stay paired in order.
 */
package io.smooch.core.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.graphics.Bitmap;

import britevia.punkmkt.com.britevia.ParkApi;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import io.smooch.core.CreditCard;
import io.smooch.core.f0.ActionButton;
import io.smooch.core.f0.AppUser;
import io.smooch.core.f0.AppUserSnapshot;
import io.smooch.core.f0.GeoCoordinates;
import io.smooch.core.f0.Message;
import io.smooch.core.model.response.ApiResponse;
import io.smooch.core.model.response.AppUserResponse;
import io.smooch.core.model.response.ConversationResponse;
import io.smooch.core.model.response.FileUploadResponse;
import io.smooch.core.model.response.SendMessageResponse;
import io.smooch.core.model.response.StripeTokenResponse;

import java.io.File;
import java.net.InetAddress;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AppUserApiTest {

    private static final Map<String, Object> CLIENT = Collections.<String, Object>singletonMap("id", "c1");

    private MockWebServer server;
    private ApiClient client;
    private AppUserApi api;
    private AppUser user;
    private final List<ApiResponse> results = new ArrayList<ApiResponse>();

    @Before
    public void setUp() throws Exception {
        server = new MockWebServer();
        server.start(InetAddress.getByName("127.0.0.1"), 0);
        // Each test gets its own client, pointed at the port this test's server picked.
        client = ApiClientFactory.createApiClient();
        client.setBasePath(base());
        api = new AppUserApi(client, "app1");
        user = new AppUser();
        // The id contains a space so the tests can show that path segments are percent-encoded: "u
        // 1" becomes u%201.
        user.setId("u 1");
        user.setUserId("ext");
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    private String base() {
        return "http://127.0.0.1:" + server.getPort();
    }

    private <T extends ApiResponse> Callback<T> reply(String body) {
        // The argument is evaluated before the API method runs, so the response is already queued
        // when the request arrives. MockWebServer answers requests in the order the responses were
        // queued.
        server.enqueue(new MockResponse().setBody(body));
        return results::add;
    }

    /** Waits for the callback and the request; checks method and path. */
    private RecordedRequest request(String method, String path) throws InterruptedException {
        // The test waits for the callback first; by then the request has arrived. takeRequest
        // gives null after 5 s if nothing arrived, and the next line then throws a
        // NullPointerException.
        ParkApi.waitFor(() -> !results.isEmpty());
        RecordedRequest request = server.takeRequest(5, TimeUnit.SECONDS);
        assertEquals(method, request.getMethod());
        assertEquals(path, request.getPath());
        return request;
    }

    private static JsonObject json(RecordedRequest request) {
        return JsonParser.parseString(request.getBody().readUtf8()).getAsJsonObject();
    }

    private <T> T result() {
        // The cast is unchecked. The type the caller asks for decides the response class, and a
        // wrong guess shows up as a ClassCastException at the caller's assignment.
        return (T) results.remove(0);
    }

    @Test
    public void appUserCalls() throws Exception {
        String reply = "{\"appUser\":{\"_id\":\"u1\",\"givenName\":\"Ana\",\"externalId\":\"x9\"}}";
        api.createAppUser(new AppUserSnapshot(user), reply(reply));
        // The snapshot sends the user's userId field, "ext", in the POST body.
        JsonObject body = json(request("POST", "/apps/app1/appusers"));
        assertEquals("ext", body.get("userId").getAsString());
        AppUserResponse created = result();
        assertEquals(200, created.getStatusCode());
        assertEquals("Ana", created.getData().getAppUser().getGivenName());
        // The reply's externalId is read back through getExternalId.
        assertEquals("x9", created.getData().getAppUser().getExternalId());

        api.getAppUser(user, reply(reply));
        request("GET", "/apps/app1/appusers/u%201");
        assertEquals("u1", this.<AppUserResponse>result().getData().getAppUser().getId());

        user.setEmail("a@b.c");
        user.setModified(true);
        // The path takes the id passed in, "u2", and not the user's own id "u 1".
        api.updateAppUser(user, "u2", reply("{}"));
        JsonObject update = json(request("PUT", "/apps/app1/appusers/u2"));
        assertEquals("a@b.c", update.get("email").getAsString());
        // The local modified flag is not part of the PUT body.
        assertFalse(update.has("modified"));
        // When the response type is ApiResponse<String>, the raw body "{}" comes back as the data
        // unchanged.
        assertEquals("{}", this.<ApiResponse<String>>result().getData());

        api.updatePushToken(user, "c1", "tok", reply("{}"));
        // The push token goes under the client id c1 in the path, as pushNotificationToken in the
        // body.
        JsonObject token = json(request("PUT", "/apps/app1/appusers/u%201/clients/c1"));
        assertEquals("tok", token.get("pushNotificationToken").getAsString());
    }

    @Test
    public void loginAndLogoutCalls() throws Exception {
        api.login(user, "s1", CLIENT, reply("{\"appUser\":{\"_id\":\"u1\"}}"));
        JsonObject login = json(request("POST", "/apps/app1/login"));
        // The login body carries the app user id "u 1" unencoded, together with the session token,
        // the external userId and the client map.
        assertEquals("u 1", login.get("appUserId").getAsString());
        assertEquals("s1", login.get("sessionToken").getAsString());
        assertEquals("ext", login.get("userId").getAsString());
        assertEquals("c1", login.getAsJsonObject("client").get("id").getAsString());
        assertEquals("u1", this.<AppUserResponse>result().getData().getAppUser().getId());

        api.logout(user, CLIENT, reply("{}"));
        assertTrue(json(request("POST", "/apps/app1/appusers/u%201/logout")).has("client"));
        result();

        api.upgradeAppUser("c1", reply("{\"appUser\":{\"_id\":\"u2\"}}"));
        assertEquals("c1", json(request("POST", "/apps/app1/appusers/upgrade")).get("clientId").getAsString());
        assertEquals("u2", this.<ApiResponse<io.smooch.core.f0.AppUserRef>>result().getData().getAppUser().getId());

        api.loginWithAuthCode("code", CLIENT, reply("{\"appUser\":{\"_id\":\"u3\"}}"));
        assertEquals("code", json(request("POST", "/apps/app1/appusers/authcode")).get("authCode").getAsString());
        assertEquals("u3", this.<ApiResponse<io.smooch.core.f0.AppUserRef>>result().getData().getAppUser().getId());
    }

    @Test
    public void conversationAndMessageCalls() throws Exception {
        String conversation = "{\"conversation\":{\"_id\":\"c1\",\"unreadCount\":2},\"messages\":[{\"_id\":\"m1\","
                + "\"text\":\"hi\",\"received\":1.5,\"source\":{\"type\":\"android\"}}]}";
        api.getConversation(user, reply(conversation));
        request("GET", "/apps/app1/appusers/u%201/messages");
        ConversationResponse got = result();
        assertEquals(2, got.getData().getConversation().getUnreadCount());
        assertEquals("android", got.getData().getMessages().get(0).getSource().getType());

        api.requestConversation("start", user, reply(conversation));
        assertEquals("start", json(request("POST", "/apps/app1/appusers/u%201/conversation")).get("intent").getAsString());
        assertEquals("c1", this.<ConversationResponse>result().getData().getConversation().getId());

        Message message = new Message();
        message.setType("location");
        message.setText("here");
        message.setCoordinates(new GeoCoordinates(1.5, 2.5));
        // The message sets no role and no sender. The body that is sent still has role "appUser"
        // and a sender of type "appUser".
        api.sendMessage(user, message, CLIENT, reply("{\"message\":{\"_id\":\"m2\",\"text\":\"here\"}}"));
        JsonObject sent = json(request("POST", "/apps/app1/appusers/u%201/messages"));
        assertEquals("appUser", sent.getAsJsonObject("message").get("role").getAsString());
        // GeoCoordinates(1.5, 2.5) sends its second value under the key "long"; the delta of 0
        // requires an exact match.
        assertEquals(2.5, sent.getAsJsonObject("message").getAsJsonObject("coordinates").get("long").getAsDouble(), 0);
        assertEquals("appUser", sent.getAsJsonObject("sender").get("type").getAsString());
        assertEquals("m2", this.<SendMessageResponse>result().getData().getMessage().getId());

        ActionButton button = new com.google.gson.Gson().fromJson("{\"_id\":\"a1\"}", ActionButton.class);
        api.postback(user, button, CLIENT, reply("{}"));
        JsonObject postback = json(request("POST", "/apps/app1/appusers/u%201/postback"));
        // The button's _id, "a1", is sent as postback.actionId.
        assertEquals("a1", postback.getAsJsonObject("postback").get("actionId").getAsString());
        result();

        api.sendActivity(user, "typing:start", CLIENT, reply("{}"));
        JsonObject activity = json(request("POST", "/apps/app1/appusers/u%201/conversation/activity"));
        assertEquals("typing:start", activity.getAsJsonObject("activity").get("type").getAsString());
        result();

        api.markConversationRead(user, reply("{}"));
        // Marking the conversation read sends an empty JSON object as the body.
        assertEquals(0, json(request("POST", "/apps/app1/appusers/u%201/conversation/read")).size());
    }

    @Test
    public void uploadCalls() throws Exception {
        // A 2x2 ARGB_8888 bitmap is used, the smallest image that is enough to exercise the
        // multipart upload.
        Bitmap image = Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_8888);
        Map<String, Object> metadata = Collections.<String, Object>singletonMap("k", "v");
        api.uploadImage(user, new io.smooch.core.Message(image, metadata), CLIENT, reply("{\"label\":\"img\"}"));
        RecordedRequest upload = request("POST", "/apps/app1/appusers/u%201/files");
        assertTrue(upload.getHeader("Content-Type").startsWith("multipart/form-data; boundary="));
        String parts = upload.getBody().readUtf8();
        // The metadata goes as JSON in a form part named "message". The image goes as a separate
        // part with a fixed file name and image/jpeg as its type.
        assertTrue(parts.contains("name=\"message\"") && parts.contains("{\"metadata\":{\"k\":\"v\"}}"));
        assertTrue(parts.contains("filename=\"smooch-image.jpg\"\r\nContent-Type: image/jpeg"));
        assertEquals("img", this.<FileUploadResponse>result().getData().getLabel());

        File file = File.createTempFile("notes", ".txt");
        Files.write(file.toPath(), "hello".getBytes());
        api.uploadFile(user, new io.smooch.core.Message(file, null), CLIENT, reply("{\"label\":\"doc\"}"));
        parts = request("POST", "/apps/app1/appusers/u%201/files").getBody().readUtf8();
        // For a file upload the part keeps the file's own name, and the .txt file is sent as
        // text/plain with its contents.
        assertTrue(parts.contains("filename=\"" + file.getName() + "\"\r\nContent-Type: text/plain"));
        assertTrue(parts.contains("hello"));
        assertEquals("doc", this.<FileUploadResponse>result().getData().getLabel());
    }

    @Test
    public void stripeCalls() throws Exception {
        ActionButton button = new com.google.gson.Gson().fromJson("{\"_id\":\"a1\"}", ActionButton.class);
        api.chargeStripe(user, button, "tok_1", reply("{}"));
        JsonObject charge = json(request("POST", "/apps/app1/appusers/u%201/stripe/transaction"));
        assertEquals("a1", charge.get("actionId").getAsString());
        assertEquals("tok_1", charge.get("token").getAsString());
        result();

        api.createStripeCustomer(user, "tok_1", reply("{}"));
        assertEquals("tok_1", json(request("POST", "/apps/app1/appusers/u%201/stripe/customer")).get("token").getAsString());
        result();

        api.getStripeCustomer(user, reply("{\"label\":\"Visa 4242\"}"));
        request("GET", "/apps/app1/appusers/u%201/stripe/customer");
        assertEquals("Visa 4242", this.<ApiResponse<io.smooch.core.f0.Labelled>>result().getData().getLabel());

        // StripeApi takes its base URL from stripe.baseUrl. The property is restored right after
        // the call, and the request still reaches the mock server, so the URL is fixed once
        // createCardToken returns.
        String saved = System.getProperty("stripe.baseUrl");
        System.setProperty("stripe.baseUrl", base());
        try {
            new StripeApi(client).createCardToken(new CreditCard("4242", 2030, 7, "123"), reply("{\"id\":\"tok_9\"}"));
        } finally {
            System.setProperty("stripe.baseUrl", saved);
        }
        RecordedRequest token = request("POST", "/v1/tokens");
        assertTrue(token.getHeader("Content-Type").startsWith("application/x-www-form-urlencoded"));
        // The card goes as a form body whose brackets are percent-encoded (%5B and %5D), in the
        // order number, expiry year, expiry month, cvc.
        assertEquals("card%5Bnumber%5D=4242&card%5Bexp_year%5D=2030&card%5Bexp_month%5D=7&card%5Bcvc%5D=123",
                token.getBody().readUtf8());
        // The token id "tok_9" is read through getName.
        assertEquals("tok_9", this.<StripeTokenResponse>result().getData().getName());
    }

    @Test
    public void errorReplyAndNetworkFailureReachTheCallback() throws Exception {
        server.enqueue(new MockResponse().setResponseCode(500).setBody("{\"error\":{\"code\":\"bad\"}}"));
        api.getConversation(user, results::add);
        request("GET", "/apps/app1/appusers/u%201/messages");
        ConversationResponse error = result();
        // A 500 reply still reaches the callback with its status code. Its data object exists, but
        // the conversation in it is null.
        assertEquals(500, error.getStatusCode());
        assertNull(error.getData().getConversation());

        // With the server shut down, the logout cannot connect and no request is recorded, so the
        // test waits only for the callback and skips the request helper.
        server.shutdown();
        api.logout(user, CLIENT, results::add);
        ParkApi.waitFor(() -> !results.isEmpty());
        ApiResponse failed = result();
        // A connection failure is reported to the callback as status 408 with null data.
        assertEquals(408, failed.getStatusCode());
        assertNull(failed.getData());
    }
}
