package app.util

import android.app.Activity
import android.content.Context
import au.com.valrevan.utils.SplitUpdateException
import com.google.android.gms.tasks.Task
import com.google.android.play.core.splitinstall.model.SplitInstallSessionStatus
import p00.o_2
import p00.v_2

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

fun <T> Task<T>.toSingle(): v_2<T> =
    if (isComplete) {
        v_2.F { requireResult() }
    } else {
        v_2.k { emitter -> c(TaskListener(emitter)) }
    }

fun Context.startInstall(vararg modules: String): v_2<Int> {
    val splitInstallManager = mx.b_2.a(this)
    val installRequest = mx.c_2.c().apply {
        modules.forEach { a(it) }
    }.b()

    return v_2.l {
        splitInstallManager.a(installRequest).toSingle()
    }.R(RetryOnSplitInstall)
}

fun Context.isModuleInstalled(moduleName: String): Boolean {
    val splitInstallManager = mx.b_2.a(this)
    return splitInstallManager.b().contains(moduleName)
}

fun Context.observeSplitInstallation(sessionId: Int): o_2<mx.d_2> {
    return o_2.t { emitter ->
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
        emitter.b { splitInstallManager.d(listener) }
    }
}

fun Activity.installModules(
    requestCode: Int,
    modules: List<String>
): o_2<mx.d_2> {
    return startInstall(*modules.toTypedArray())
        .D { sessionId ->
            observeSplitInstallation(sessionId)
        }
        .E0(RetryOnSplitUpdate)
        .r0 { status ->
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
