/*
 * Unchecked base for SDK errors; callers need not declare them.
 */
package sdk.error;

public abstract class BaseSdkException extends RuntimeException {
  public BaseSdkException(String message) {
    super(message);
  }

  public BaseSdkException(String message, Throwable cause) {
    super(message, cause);
  }
}
