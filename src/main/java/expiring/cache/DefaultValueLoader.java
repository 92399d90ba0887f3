/*
 * Kotlin function object of one argument that returns a new DefaultValues for any non-null String
 * key and ignores the key's content.
 */
package expiring.cache;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class DefaultValueLoader extends Lambda<DefaultValues> implements Function1<String, DefaultValues> {

    /**
     * A single shared instance is enough because the loader holds no state.
     */
    public static final DefaultValueLoader INSTANCE = new DefaultValueLoader();

    DefaultValueLoader() {
        // Arity 1 tells the Kotlin Lambda base class that this function takes one argument.
        super(1);
    }

    @Override
    public final DefaultValues invoke(String key) {

        Intrinsics.checkNotNullParameter(key, "<anonymous parameter 0>");

        // Each call returns a fresh object, so no two keys share one DefaultValues.
        return new DefaultValues();
    }
}
