package app.util

import com.google.android.play.core.splitinstall.SplitInstallException

// Retries once when the install failed with error code -9.
internal val RetryOnSplitInstall = { retryCount: Int, e: Throwable ->
    retryCount == 1 && e is SplitInstallException && e.errorCode == -9
}
