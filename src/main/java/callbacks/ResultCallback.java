/*
 * Asynchronous result contract: implementers receive the result through onSuccess or an
 * SdkException through onFailure.
 */
package callbacks;

import sdk.error.SdkException;

public interface ResultCallback<T> {

  void onSuccess(T result);

  void onFailure(SdkException e);

}
