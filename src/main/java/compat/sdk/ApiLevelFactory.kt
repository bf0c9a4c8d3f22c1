/*
 * Chooses the RandomSource that createSuppressionStrategy returns from the Android SDK level,
 * which is read by reflection.
 */
package compat.sdk

import app.compat.throwable.SafeThrowableSuppressor
import app.random.ThreadLocalRandomSource
import random.RandomSource

/** Uses [ThreadLocalRandomSource] at API level 34 and above, or when the level can't be read. */
open class ApiLevelFactory : SafeThrowableSuppressor() {

    override fun createSuppressionStrategy(): RandomSource =
        if (SdkLevel.sdkInt?.let { it >= 34 } != false) {
            ThreadLocalRandomSource()
        } else {
            super.createSuppressionStrategy()
        }

    private object SdkLevel {
        /**
         * Computed once, on first access; any Throwable, a non-Int value, or a level of 0 or below
         * gives null.
         */
        val sdkInt: Int? = try {
            Class.forName("android.os.Build\$VERSION")
                .getField("SDK_INT")
                .get(null)
                .let { it as? Int }
        } catch (_: Throwable) {
            null
        }?.takeIf { it > 0 }
    }
}
