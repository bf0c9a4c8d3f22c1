package app.util

import au.com.valrevan.utils.SplitUpdateException

// Retries once when the update failed with error code -9.
internal val RetryOnSplitUpdate = { retryCount: Int, e: Throwable ->
    retryCount == 1 && e is SplitUpdateException && e.code == -9
}
