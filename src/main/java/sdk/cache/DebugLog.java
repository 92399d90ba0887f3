/*
 * Static logging to Android logcat under one tag, each message prefixed with the calling class,
 * method and line, and optionally copied to a hook method. Debug and verbose output depends on
 * verboseEnabled, while info, warning, error and wtf messages always reach logcat. The log methods
 * build the prefix with callerLocation and send the copy through forwardToHook.
 */
package sdk.cache;

import android.util.Log;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.Method;

public abstract class DebugLog {
  private static final String TAG = "AcmeBeacons";

  private static Method hookMethod;
  private static boolean hookEnabled;
  private static boolean verboseEnabled;

  /**
   * Log a debug message that is only printed when verbose logging is enabled.
   *
   * @param message A message to log.
   */
  public static void logDebugIfEnabled(String message) {
    if (verboseEnabled) {
      message = callerLocation() + message;
      Log.d(TAG, message);
      forwardToHook(message);
    }
  }

  public static void logDebugIfConditional(boolean cond, String message) {
    if (verboseEnabled && cond) {
      message = callerLocation() + message;
      Log.d(TAG, message);
      forwardToHook(message);
    }
  }

  private static String callerLocation() {
    StackTraceElement[] stack = Thread.currentThread().getStackTrace();
    String className = stack[4].getClassName();
    String methodName = Thread.currentThread().getStackTrace()[4].getMethodName();
    int line = stack[4].getLineNumber();

    return simpleClassName(className) + "." + methodName + ":" + line + " ";
  }

  public static void logError(String message) {
    Log.e(TAG, callerLocation() + message);
    // The hook gets the message without the caller prefix that logcat gets.
    forwardToHook(message);
  }

  public static void logErrorWithThrowable(String message,
                                           Throwable throwable) {
    Log.e(TAG, callerLocation() + message, throwable);
    // The hook copy appends the full stack trace, again without the caller prefix.
    StringBuilder messageBuilder = new StringBuilder()
            .append(message)
            .append(" ")
            .append(stackTraceOf(throwable));
    forwardToHook(messageBuilder.toString());
  }

  private static String simpleClassName(String className) {
    int lastDotIndex = className.lastIndexOf('.');
    // A name with no dot is returned whole, e.g. "Foo"; "a.b.Foo" gives "Foo".
    if (lastDotIndex == -1) {
      return className;
    } else {
      return className.substring(lastDotIndex + 1);
    }
  }

  public static void logInfo(String message) {
    message = callerLocation() + message;
    Log.i(TAG, message);
    forwardToHook(message);
  }

  public static void forwardToHook(String message) {
    if (!hookEnabled) {
      return;
    }
    // Invokes the stored static method with the message; any exception from the call is swallowed,
    // so a failing hook does not break the logging call.
    try {
      hookMethod.invoke(null, message);
    } catch (Exception ignore) {
    }
  }

  private static String stackTraceOf(Throwable throwable) {
    StringWriter buffer = new StringWriter();
    PrintWriter writer = new PrintWriter(buffer);
    throwable.printStackTrace(writer);

    return buffer.toString();
  }

  /**
   * Log more detailed logcat messages.
   *
   * @param message A message to log.
   */
  public static void logVerboseIfEnabled(String message) {
    if (verboseEnabled) {
      message = callerLocation() + message;
      Log.v(TAG, message);
      forwardToHook(message);
    }
  }

  /**
   * Log a warning.
   *
   * @param message A message to log.
   */
  public static void logWarning(String message) {
    message = callerLocation() + message;
    Log.w(TAG, message);
    forwardToHook(message);
  }

  public static void logWtf(final String message) {
    final String loggableMessage = callerLocation() + message;
    Log.wtf(TAG, loggableMessage);
    forwardToHook(loggableMessage);
  }

  public static void logWtfWithException(final String message,
                                         final Exception exception) {
    final String loggableMessage = callerLocation() + message;
    Log.wtf(TAG, loggableMessage, exception);

    // Unlike logErrorWithThrowable, this hook copy keeps the caller prefix.
    final StringBuilder builder = new StringBuilder()
            .append(loggableMessage)
            .append(" ")
            .append(stackTraceOf(exception));

    forwardToHook(builder.toString());
  }
}
