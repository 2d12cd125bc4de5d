package app.utils;

import kotlin.jvm.internal.Intrinsics;

/** The null check of a listener's captured target (what Kotlin's Intrinsics.checkNotNullParameter does). */
public final class NullChecks {
    private NullChecks() {}

    public static void checkParameter(Object value, String name) {
        Intrinsics.checkNotNullParameter(value, name);
    }
}
