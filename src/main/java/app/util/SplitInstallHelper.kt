package app.util

import android.app.Activity
import android.content.Context
import au.com.valrevan.utils.SplitUpdateException
import com.google.android.gms.tasks.Task
import com.google.android.play.core.splitinstall.model.SplitInstallSessionStatus
import io.reactivex.Observable
import io.reactivex.Single

fun <T> Task<T>.requireResult(): T {
    // A null result becomes an IllegalStateException that names the task.
    return checkNotNull(getResultOrThrow()) { "Task $this returned empty result" }
}

@Suppress("BlockingMethodInNonBlockingContext")
fun <T> Task<T>.getResultOrThrow(): T {
    // Reading an unfinished task fails fast instead of returning an unset result.
    check(isComplete) { "Task $this not complete" }
    // A failed task's exception is rethrown before the result is touched.
    exception?.let { throw it }
    return result
}

fun <T> Task<T>.toSingle(): Single<T> =
    if (isComplete) {
        Single.fromCallable { requireResult() }
    } else {
        Single.create { emitter -> c(TaskListener(emitter)) }
    }

fun Context.startInstall(vararg modules: String): Single<Int> {
    val splitInstallManager = mx.b_2.a(this)
    val installRequest = mx.c_2.c().apply {
        modules.forEach { a(it) }
    }.b()

    return Single.defer {
        splitInstallManager.a(installRequest).toSingle()
    }.retry(RetryOnSplitInstall)
}

fun Context.isModuleInstalled(moduleName: String): Boolean {
    val splitInstallManager = mx.b_2.a(this)
    return splitInstallManager.b().contains(moduleName)
}

fun Context.observeSplitInstallation(sessionId: Int): Observable<mx.d_2> {
    return Observable.create { emitter ->
        val splitInstallManager = mx.b_2.a(this)
        val listener = mx.e_2 { splitInstallState ->
            if (splitInstallState.i() == 6 && splitInstallState.c() == -9) {
                emitter.onError(SplitUpdateException(splitInstallState.c()))
            } else if (splitInstallState.h() == sessionId) {
                emitter.onNext(splitInstallState)
            }
        }

        splitInstallManager.c(listener)
        // The listener is unregistered when the subscriber stops.
        emitter.setCancellable { splitInstallManager.d(listener) }
    }
}

fun Activity.installModules(
    requestCode: Int,
    modules: List<String>
): Observable<mx.d_2> {
    return startInstall(*modules.toTypedArray())
        .flatMapObservable { sessionId ->
            observeSplitInstallation(sessionId)
        }
        .retry(RetryOnSplitUpdate)
        .map { status ->
            when (status.i()) {
                // Throwing makes the status an error, so RetryOnSplitUpdate can check its code.
                SplitInstallSessionStatus.FAILED -> throw SplitUpdateException(status.c())
                SplitInstallSessionStatus.REQUIRES_USER_CONFIRMATION -> {
                    mx.b_2.a(this)
                        .e(status, this, requestCode)
                }
                else -> {
                    // No-op
                }
            }

            // Every status, including the one needing confirmation, is still emitted.
            return@r0 status
        }
}
