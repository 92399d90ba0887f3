package sdk.error;

import vendor.beacons.core.network.codec.errors.ErrorBodyParser;
import retrofit.RetrofitError;
import retrofit.client.Response;

/** Runtime exception that is the SDK's way of saying that it dropped the ball. */
public class SdkException extends BaseSdkException {
  public final int errorCode;

  public SdkException(int errorCode, String message) {
    super(message);
    this.errorCode = errorCode;
  }

  public SdkException(final RetrofitError error) {
    // The server's message, when its error body carries one, replaces the transport message.
    super(extractServerMessage(error), error);
    // With no HTTP response the code is -1, so callers can tell transport failures from server
    // replies.
    this.errorCode = error.getResponse() != null ? error.getResponse().getStatus(): -1;
  }

  /**
   * Returns the transport message for a missing response, a body without a message or any failure
   * while parsing the body.
   */
  private static String extractServerMessage(RetrofitError error) {
    Response response = error.getResponse();
    if (response == null) {
      return error.getMessage();
    }
    try {
      String message = ErrorBodyParser.parse(
              ErrorBodyParser.open(response.getBody().in())).getMessage();
      return message != null ? message : error.getMessage();
    } catch (Exception e) {
      return error.getMessage();
    }
  }
}
