package lifecycle

import androidx.lifecycle.i_2
import au.com.valrevan.mvvm.LifecycleDisposable
import io.reactivex.disposables.Disposable

/**
 * Registers a LifecycleDisposable that wraps this receiver with the given lifecycle.
 */
fun Disposable.bindToLifecycle(lifecycle: i_2) {
	lifecycle.a(LifecycleDisposable(this))
}
