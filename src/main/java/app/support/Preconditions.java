/*
 * Argument checks that throw IllegalArgumentException when a condition is false, or
 * NullPointerException with a fixed message on null, and otherwise return the reference.
 */
package app.support;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Objects;

public final class Preconditions {

    public static void checkArgument(boolean expression, @NonNull String errorMessage) {
        if (!expression) {
            throw new IllegalArgumentException(errorMessage);
        }
    }

    @NonNull
    public static <T> T checkNotNull(@Nullable T reference) {
        return Objects.requireNonNull(reference, "Argument must not be null");
    }
}
