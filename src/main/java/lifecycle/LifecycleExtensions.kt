/*
 * Binds a Disposable to a Lifecycle by adding a LifecycleDisposable observer that wraps it.
 */
package lifecycle

import androidx.lifecycle.Lifecycle
import au.com.valrevan.mvvm.LifecycleDisposable
import io.reactivex.disposables.Disposable

fun Disposable.bindToLifecycle(lifecycle: Lifecycle) {
	lifecycle.addObserver(LifecycleDisposable(this))
}
