/*
 * Builds the REST calls for one app and its users. Each public method formats a path from the app
 * id (and usually the user's id), builds a JSON map, model object or multipart body, and passes it
 * to the shared ApiClient. It also passes a per-endpoint ResponseHandler that wraps the caller's
 * Callback. Calls return at once, and results arrive later through those handlers. Methods that
 * call validateUser return quietly on a null user, without ever invoking the callback.
 */
package io.smooch.core.network;

import android.graphics.Bitmap;
import android.util.Log;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import io.smooch.core.Message;
import io.smooch.core.MessageType;
import io.smooch.core.f0.ActionButton;
import io.smooch.core.f0.AppUser;
import io.smooch.core.f0.AppUserSnapshot;
import io.smooch.core.model.response.ApiResponse;
import io.smooch.core.model.response.AppUserResponse;
import io.smooch.core.model.response.AuthResponse;
import io.smooch.core.model.response.ConfigResponse;
import io.smooch.core.model.response.ConversationResponse;
import io.smooch.core.model.response.FileUploadResponse;
import io.smooch.core.model.response.SendMessageResponse;
import io.smooch.core.model.response.StripeCustomerResponse;
import io.smooch.core.utils.FileUtils;
import io.smooch.core.utils.StringUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class AppUserApi {

    /**
     * The response handlers reach this client's marshaller through this field to parse bodies.
     */
    final ApiClient client;

    private static final MediaType IMAGE_JPEG = MediaType.parse("image/jpeg");

    /**
     * Inserted into every path built here.
     */
    private String appId;

    public AppUserApi(ApiClient client, String appId) {
        this.client = client;
        this.appId = appId;
    }

    public void getConfig(Callback<ConfigResponse> callback) {
        String path = String.format("/sdk/apps/%s/config", appId);

        // A null params map makes OkHttpRequestClient.get append no query string.
        client.get(path, null, new ConfigCallback(this, callback));
    }

    public void uploadImage(AppUser appUser, Message message, Map<String, Object> sender, Callback<FileUploadResponse> callback) {
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        // Encodes the message bitmap as JPEG at quality 75 into memory, so the whole encoded image
        // is held as one byte array before upload.
        message.getImage().compress(Bitmap.CompressFormat.JPEG, 75, stream);
        byte[] byteArray = stream.toByteArray();

        // This map is serialized whether or not it is filled. The message part is {"metadata":
        // ...} when the message has metadata, and an empty object otherwise.
        Map<String, Object> metadata = new HashMap<String, Object>();

        if (message.getMetadata() != null) {
            metadata.put("metadata", message.getMetadata());
        }

        MultipartBody.Builder body = new MultipartBody.Builder();

        body.setType(MultipartBody.FORM);
        // The sender part is wrapped as {"type":"appUser","client":sender} and sent as JSON; only
        // the image part below carries a filename.
        body.addFormDataPart("sender", null, RequestBody.create(MediaType.parse("application/json"), client.marshaller.toJson(wrapClientInfo(sender))));
        body.addFormDataPart("message", null, RequestBody.create(MediaType.parse("application/json"), client.marshaller.toJson(metadata)));
        body.addFormDataPart("source", "smooch-image.jpg", RequestBody.create(IMAGE_JPEG, byteArray));

        MultipartBody multipartBody = body.build();

        String path = String.format("/apps/%s/appusers/%s/files", appId, appUser.getIdOrEmpty());
        // OkHttpRequestClient passes a multipart body through unchanged, because only JSON bodies
        // are marshalled there.
        client.postWithType(path, multipartBody, new ImageUploadCallback(this, callback), ApiClient.ContentType.MULTIPART_FORM_DATA);
    }

    public void getConversation(AppUser appUser, Callback<ConversationResponse> callback) {
        Map<String, Object> params = new HashMap<String, Object>();

        // On a null user this logs and returns, so the callback never fires.
        if (!validateUser(appUser, "getConversation"))
            return;

        String path = String.format("/apps/%s/appusers/%s/messages", appId, appUser.getIdOrEmpty());

        client.get(path, params, new ConversationCallback(this, callback));
    }

    public void chargeStripe(AppUser appUser, ActionButton actionButton, String token, Callback<ApiResponse> callback) {
        Map<String, Object> data = new HashMap<String, Object>();
        data.put("actionId", actionButton.getId());
        // The token is added only when StringUtils.isEmpty rejects it; otherwise the body is just
        // {"actionId": id}.
        if (!StringUtils.isEmpty(token)) {
            data.put("token", token);
        }

        if (!validateUser(appUser, "stripeCharge"))
            return;

        String path = String.format("/apps/%s/appusers/%s/stripe/transaction", appId, appUser.getIdOrEmpty());
        client.postJson(path, data, new StripeChargeCallback(this, callback));
    }

    public void postback(AppUser appUser, ActionButton actionButton, Map<String, Object> sender, Callback<ApiResponse> callback) {
        Map<String, Object> postback = new HashMap<String, Object>();
        // The body takes the shape
        // {"postback":{"actionId":id},"sender":{"type":"appUser","client":sender}}.
        postback.put("actionId", actionButton.getId());

        Map<String, Object> bodyMap = new HashMap<String, Object>();
        bodyMap.put("postback", postback);
        bodyMap.put("sender", wrapClientInfo(sender));

        String path = String.format("/apps/%s/appusers/%s/postback", appId, appUser.getIdOrEmpty());

        client.postJson(path, bodyMap, new PostbackCallback(this, callback));
    }

    public void sendMessage(AppUser appUser, io.smooch.core.f0.Message message, Map<String, Object> sender, Callback<SendMessageResponse> callback) {
        Map<String, Object> messageMap = new HashMap<String, Object>();

        // Coordinates are sent only for location messages. For example, a text message that has
        // coordinates set still omits them.
        boolean isLocationMessage = MessageType.Location.getValue().equals(message.getType());

        // authorId, text and role are always put into the map, even when null; type, coordinates,
        // payload and metadata are added only when present.
        messageMap.put("authorId", message.getAuthorId());
        messageMap.put("text", message.getText());
        messageMap.put("role", "appUser");

        if (message.getType() != null)
            messageMap.put("type", message.getType());

        if (isLocationMessage && message.getCoordinates() != null)
            messageMap.put("coordinates", message.getCoordinates());

        if (message.getPayload() != null)
            messageMap.put("payload", message.getPayload());

        if (message.getMetadata() != null) {
            messageMap.put("metadata", message.getMetadata());
        }

        Map<String, Object> bodyMap = new HashMap<String, Object>();
        bodyMap.put("message", messageMap);
        bodyMap.put("sender", wrapClientInfo(sender));

        String path = String.format("/apps/%s/appusers/%s/messages", appId, appUser.getIdOrEmpty());
        client.postJson(path, bodyMap, new SendMessageCallback(this, callback));
    }

    public void updateAppUser(AppUser appUser, String appUserId, Callback<ApiResponse> callback) {
        if (!validateUser(appUser, "updateAppUser"))
            return;

        // The path uses the appUserId argument, not appUser's own id. The body is the whole
        // AppUser as serialized by the marshaller, and GsonMarshaller drops fields marked
        // NoSerialize.
        String path = String.format("/apps/%s/appusers/%s", appId, appUserId);

        client.putJson(path, appUser, new UpdateAppUserCallback(this, callback));
    }

    public void updatePushToken(AppUser appUser, String clientId, String pushNotificationToken, Callback<ApiResponse> callback) {
        Map<String, Object> data = new HashMap<String, Object>();
        data.put("pushNotificationToken", pushNotificationToken);

        if (!validateUser(appUser, "updatePushToken"))
            return;

        // The token is stored per client, so the client id is the last path segment.
        String path = String.format("/apps/%s/appusers/%s/clients/%s", appId, appUser.getIdOrEmpty(), clientId);

        client.putJson(path, data, new PushTokenCallback(this, callback));
    }

    public void login(AppUser appUser, String appUserSessionToken, Map<String, Object> client, Callback<AppUserResponse> callback) {
        Map<String, Object> data = new HashMap<String, Object>();

        // Both values are required. A session token with no user id, or a user id with no token,
        // sends only userId and client.
        if (appUserSessionToken != null && appUser.getId() != null) {
            data.put("appUserId", appUser.getId());
            data.put("sessionToken", appUserSessionToken);
        }

        data.put("userId", appUser.getUserId());
        data.put("client", client);

        String path = String.format("/apps/%s/login", appId);

        // The parameter named client, the device info map, shadows the field, so this.client is
        // needed to reach the ApiClient.
        this.client.postJson(path, data, new LoginCallback(this, callback));
    }

    public void logout(AppUser appUser, Map<String, Object> client, Callback<ApiResponse> callback) {
        Map<String, Object> data = new HashMap<String, Object>();
        data.put("client", client);

        String path = String.format("/apps/%s/appusers/%s/logout", appId, appUser.getIdOrEmpty());

        // As in login, this.client names the ApiClient field rather than the client info
        // parameter.
        this.client.postJson(path, data, new LogoutCallback(this, callback));
    }

    /**
     * Returns true for any non-null user. An error is logged under the SmoochApiClient tag only
     * when the user is null.
     */
    private boolean validateUser(AppUser user, String methodName) {
        if (user == null)
            Log.e("SmoochApiClient", String.format("Attempted to call %s with null user. Ignoring!", methodName));
        return user != null;
    }

    /**
     * For example, sender {"os":"android"} becomes {"type":"appUser","client":{"os":"android"}}.
     */
    private Map<String, Object> wrapClientInfo(Map<String, Object> clientInfo) {
        Map<String, Object> ret = new HashMap<String, Object>();
        ret.put("type", "appUser");
        ret.put("client", clientInfo);
        return ret;
    }

    public void createAppUser(AppUserSnapshot appUserSnapshot, Callback<AppUserResponse> callback) {
        String path = String.format("/apps/%s/appusers", appId);

        client.postJson(path, appUserSnapshot, new CreateAppUserCallback(this, callback));
    }

    public void upgradeAppUser(String appuserId, Callback<AuthResponse> callback) {
        Map<String, Object> data = new HashMap<String, Object>();
        // The argument is sent under the key clientId, and the path carries no user id.
        data.put("clientId", appuserId);

        String path = String.format("/apps/%s/appusers/upgrade", appId);

        client.postJson(path, data, new UpgradeCallback(this, callback));
    }

    public void requestConversation(String intent, AppUser appUser, Callback<ConversationResponse> callback) {
        Map<String, Object> data = new HashMap<String, Object>();
        // The body holds only the intent; the user shows up only through the path.
        data.put("intent", intent);


        String path = String.format("/apps/%s/appusers/%s/conversation", appId, appUser.getIdOrEmpty());

        client.postJson(path, data, new RequestConversationCallback(this, callback));
    }

    public void loginWithAuthCode(String authCode, Map<String, Object> client, Callback<AuthResponse> callback) {
        Map<String, Object> data = new HashMap<String, Object>();
        data.put("authCode", authCode);
        data.put("client", client);

        String path = String.format("/apps/%s/appusers/authcode", appId);

        this.client.postJson(path, data, new LoginWithAuthCodeCallback(this, callback));
    }

    public void uploadFile(AppUser appUser, Message message, Map<String, Object> sender, Callback<FileUploadResponse> callback) {
        Map<String, Object> metadata = new HashMap<String, Object>();

        if (message.getMetadata() != null)
            metadata.put("metadata", message.getMetadata());

        // Unlike uploadImage, the bytes are not loaded up front: OkHttp reads the file when it
        // writes the request.
        File file = message.getFile();

        MultipartBody.Builder body = new MultipartBody.Builder();

        body.setType(MultipartBody.FORM);
        body.addFormDataPart("sender", null, RequestBody.create(MediaType.parse("application/json"), client.marshaller.toJson(wrapClientInfo(sender))));
        body.addFormDataPart("message", null, RequestBody.create(MediaType.parse("application/json"), client.marshaller.toJson(metadata)));
        // The part's filename is the file's own name, and its media type comes from
        // FileUtils.getMimeType.
        body.addFormDataPart("source", file.getName(), RequestBody.create(MediaType.parse(FileUtils.getMimeType(file)), file));

        MultipartBody multipartBody = body.build();

        String path = String.format("/apps/%s/appusers/%s/files", appId, appUser.getIdOrEmpty());

        client.postWithType(path, multipartBody, new FileUploadCallback(this, callback), ApiClient.ContentType.MULTIPART_FORM_DATA);
    }

    public void getAppUser(AppUser appUser, Callback<AppUserResponse> callback) {
        String path = String.format("/apps/%s/appusers/%s", appId, appUser.getIdOrEmpty());

        client.get(path, null, new GetAppUserCallback(this, callback));
    }

    public void createStripeCustomer(AppUser appUser, String token, Callback<ApiResponse> callback) {
        Map<String, Object> data = new HashMap<String, Object>();
        data.put("token", token);

        String path = String.format("/apps/%s/appusers/%s/stripe/customer", appId, appUser.getIdOrEmpty());

        client.postJson(path, data, new StripeCustomerCallback(this, callback));
    }

    public void sendActivity(AppUser appUser, String type, Map<String, Object> sender, Callback<ApiResponse> callback) {
        Map<String, Object> activity = new HashMap<String, Object>();
        activity.put("type", type);

        Map<String, Object> bodyMap = new HashMap<String, Object>();
        bodyMap.put("activity", activity);
        bodyMap.put("sender", wrapClientInfo(sender));

        String path = String.format("/apps/%s/appusers/%s/conversation/activity", appId, appUser.getIdOrEmpty());

        client.postJson(path, bodyMap, new SendActivityCallback(this, callback));
    }

    public void getStripeCustomer(AppUser appUser, Callback<StripeCustomerResponse> callback) {
        // An empty params map, like null, adds no query string.
        Map<String, Object> params = new HashMap<String, Object>();

        String path = String.format("/apps/%s/appusers/%s/stripe/customer", appId, appUser.getIdOrEmpty());

        client.get(path, params, new GetStripeCustomerCallback(this, callback));
    }

    public void markConversationRead(AppUser appUser, Callback<ApiResponse> callback) {
        Map<String, Object> params = new HashMap<String, Object>();

        String path = String.format("/apps/%s/appusers/%s/conversation/read", appId, appUser.getIdOrEmpty());

        // The empty map is sent as a JSON body of {}, since a POST here always carries a body.
        client.postJson(path, params, new MarkReadCallback(this, callback));

    }
}
