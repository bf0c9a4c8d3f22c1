package lifecycle

import androidx.lifecycle.i_2
import au.com.valrevan.mvvm.LifecycleDisposable
import s00.c_2

/**
 * Registers a LifecycleDisposable that wraps this receiver with the given lifecycle.
 */
fun c_2.bindToLifecycle(lifecycle: i_2) {
	lifecycle.a(LifecycleDisposable(this))
}
