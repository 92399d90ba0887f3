package adapters;

import callbacks.ResultCallback;
import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;
import sdk.error.SdkException;

/**
 * Hands a cloud reply on to the caller's ResultCallback; a null callback drops the reply.
 */
class CloudCallback<T> implements Callback<T> {
  /**
   * May be null, as sendTelemetry passes; then both success and failure are dropped.
   */
  private final ResultCallback<T> callback;

  CloudCallback(ResultCallback<T> callback) {
    this.callback = callback;
  }

  @Override
  public void success(T result, Response response) {
    if (callback != null) {
      callback.onSuccess(result);
    }
  }

  @Override
  public void failure(RetrofitError error) {
    if (callback != null) {
      // The Retrofit error is wrapped, so callers only ever see SdkException.
      callback.onFailure(new SdkException(error));
    }
  }
}
