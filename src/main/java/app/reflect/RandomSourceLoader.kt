package app.reflect

import compat.sdk.ApiLevelFactory

/**
 * Holds the one helper for the running platform. ApiLevelFactory checks the SDK level itself and
 * falls back to its parents' behaviour on older levels.
 */
internal object RandomSourceLoader {
    @JvmField
    val platform: ThrowableSuppressionHelper = ApiLevelFactory()
}
