/*
 * Bridges Play Core split install calls into RxJava: Task results become Singles, an install
 * request yields a session id, and a listener-backed Observable streams state changes for that
 * session. installModules chains these steps. It retries the whole install once on error code -9
 * and launches the confirmation dialog when a session state requires user confirmation.
 */
package app.util

import android.app.Activity
import android.content.Context
import au.com.valrevan.utils.SplitUpdateException
import com.google.android.play.core.splitinstall.SplitInstallManagerFactory
import com.google.android.play.core.splitinstall.SplitInstallRequest
import com.google.android.play.core.splitinstall.SplitInstallSessionState
import com.google.android.play.core.splitinstall.SplitInstallStateUpdatedListener
import com.google.android.play.core.splitinstall.model.SplitInstallSessionStatus
import com.google.android.play.core.tasks.Task
import io.reactivex.Observable
import io.reactivex.Single

/**
 * Throws IllegalStateException when the task finished without error but with a null result.
 */
fun <T> Task<T>.requireResult(): T {
    return checkNotNull(getResultOrThrow()) { "Task $this returned empty result" }
}

@Suppress("BlockingMethodInNonBlockingContext")
fun <T> Task<T>.getResultOrThrow(): T {
    // Reading before completion is rejected; a failed task rethrows its own exception instead of
    // returning.
    check(isComplete) { "Task $this not complete" }
    exception?.let { throw it }
    return result
}

/**
 * An already complete task is read lazily at subscribe time; a pending one hands the emitter to a
 * completion listener.
 */
fun <T : Any> Task<T>.toSingle(): Single<T> =
    if (isComplete) {
        Single.fromCallable { requireResult() }
    } else {
        Single.create { emitter -> addOnCompleteListener(TaskListener(emitter)) }
    }

fun Context.startInstall(vararg modules: String): Single<Int> {
    val splitInstallManager = SplitInstallManagerFactory.create(this)
    val installRequest = SplitInstallRequest.newBuilder().apply {
        modules.forEach { addModule(it) }
    }.build()

    // defer makes each retry call startInstall again with the same request. With retryCount 1, the
    // first -9 failure resubscribes and a second one is passed on.
    return Single.defer {
        splitInstallManager.startInstall(installRequest).toSingle()
    }.retry(RetryOnSplitInstall)
}

fun Context.isModuleInstalled(moduleName: String): Boolean {
    val splitInstallManager = SplitInstallManagerFactory.create(this)
    return splitInstallManager.installedModules.contains(moduleName)
}

fun Context.observeSplitInstallation(sessionId: Int): Observable<SplitInstallSessionState> {
    return Observable.create { emitter ->
        val splitInstallManager = SplitInstallManagerFactory.create(this)
        // The listener sees every session, so the status 6 with -9 check raises an error even for
        // other session ids, ahead of the id filter.
        val listener = SplitInstallStateUpdatedListener { splitInstallState ->
            if (splitInstallState.status() == 6 && splitInstallState.errorCode() == -9) {
                emitter.onError(SplitUpdateException(splitInstallState.errorCode()))
            } else if (splitInstallState.sessionId() == sessionId) {
                emitter.onNext(splitInstallState)
            }
        }

        splitInstallManager.registerListener(listener)
        // Disposing unregisters the listener; nothing calls onComplete, so the stream ends only by
        // error or disposal.
        emitter.setCancellable { splitInstallManager.unregisterListener(listener) }
    }
}

fun Activity.installModules(
    requestCode: Int,
    modules: List<String>
): Observable<SplitInstallSessionState> {
    // The retry sits before map, so only errors from starting or observing are retried, which
    // restarts the install; a FAILED state thrown in map reaches the subscriber directly.
    return startInstall(*modules.toTypedArray())
        .flatMapObservable { sessionId ->
            observeSplitInstallation(sessionId)
        }
        .retry(RetryOnSplitUpdate)
        .map { status ->
            when (status.status()) {
                SplitInstallSessionStatus.FAILED -> throw SplitUpdateException(status.errorCode())
                SplitInstallSessionStatus.REQUIRES_USER_CONFIRMATION -> {
                    SplitInstallManagerFactory.create(this)
                        .startConfirmationDialogForResult(status, this, requestCode)
                }
                else -> {
                    // No-op
                }
            }

            // Every state that is not thrown passes through unchanged, including the one that
            // opened the dialog.
            return@map status
        }
}
