package g.g0.d;

import kotlin.jvm.internal.Intrinsics;

/**
 * Stand-in for the obfuscated name of kotlin's Intrinsics, which the first commit calls about 190
 * times: each member hands on to kotlin.jvm.internal.Intrinsics.
 */
public final class l {

    private l() {
    }

    /** areEqual */
    public static boolean a(Object first, Object second) {
        return Intrinsics.areEqual(first, second);
    }

    /** checkExpressionValueIsNotNull */
    public static void b(Object value, String expression) {
        Intrinsics.checkNotNullExpressionValue(value, expression);
    }

    /** checkParameterIsNotNull */
    public static void c(Object value, String paramName) {
        Intrinsics.checkNotNullParameter(value, paramName);
    }

    /** throwNpe */
    public static void g() {
        Intrinsics.throwNpe();
    }

    /** throwUninitializedPropertyAccessException */
    public static void j(String propertyName) {
        Intrinsics.throwUninitializedPropertyAccessException(propertyName);
    }
}
