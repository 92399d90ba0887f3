package sdk.cache;

/**
 * Static argument checks that throw unchecked exceptions.
 */
public abstract class Preconditions {
  /**
   * Determines whether the mandatory condition is true or not.
   * @param condition The condition to test.
   * @param message Complementary message in the event of failure.
   */
  public static void checkArgument(final boolean condition,
                                   final Object message) {
    if (!condition) {
      throw new IllegalArgumentException(String.valueOf(message));
    }
  }

  /**
   * Tests a nullable object reference.
   * @param reference The object reference to test.
   * @param <T> The object type.
   * @return An instance of object reference.
   * @throws NullPointerException Thrown if object reference is null.
   */
  public static <T> T requireNonNullWithMessage(final T reference,
                                                final Object message) {
    if (reference == null) {
      throw new NullPointerException(String.valueOf(message));
    }
    return reference;
  }

  /**
   * Tests a nullish object reference.
   * @param reference The object reference to test.
   * @param <T> The object type.
   * @return An instance of object reference.
   * @throws NullPointerException Thrown if object reference is null.
   */
  public static <T> T requireNonNull(final T reference) {
    if (reference == null) {
      throw new NullPointerException();
    }
    return reference;
  }
}
