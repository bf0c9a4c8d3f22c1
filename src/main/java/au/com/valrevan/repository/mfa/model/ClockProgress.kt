/*
 * An immutable pair of remaining milliseconds and a float progress value, compared by value.
 */
package au.com.valrevan.repository.mfa.model

data class ClockProgress(
        val timeRemainingInMillis: Long,
        val currentPercentageProgress: Float
)
