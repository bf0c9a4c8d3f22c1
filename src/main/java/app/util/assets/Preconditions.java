/*
 * Argument checks that throw IllegalArgumentException or NullPointerException carrying the given
 * message, and return the checked value where there is one.
 */
package app.util.assets;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class Preconditions {

    public static void checkArgument(boolean expression) {
        if (!expression) {
            throw new IllegalArgumentException();
        }
    }

    /**
     * String.valueOf turns a null message into the text "null" instead of failing.
     */
    public static void checkArgument(boolean expression, @NonNull Object errorMessage) {
        if (!expression) {
            throw new IllegalArgumentException(String.valueOf(errorMessage));
        }
    }

    @NonNull
    public static String checkNotEmpty(@Nullable String string,
                                 @NonNull Object errorMessage) {
        // Rejects only null and zero length; a string of spaces passes.
        if (string == null || string.length() == 0) {
            throw new IllegalArgumentException(String.valueOf(errorMessage));
        }
        return string;
    }

    @NonNull
    public static <T> T checkNotNull(@Nullable T reference, @NonNull Object errorMessage) {
        // Returning the reference lets callers check and assign in one expression.
        if (reference == null) {
            throw new NullPointerException(String.valueOf(errorMessage));
        }
        return reference;
    }

}
