/*
 * Lifecycle observer that disposes one Disposable when its owner reaches onDestroy; every other
 * callback only delegates to the default implementation.
 */
package au.com.valrevan.mvvm

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import io.reactivex.disposables.Disposable

/**
 * Disposes the given disposable when the lifecycle owner is destroyed.
 */
class LifecycleDisposable(private val disposable: Disposable) : DefaultLifecycleObserver {

  override fun onStart(owner: LifecycleOwner) {
    super.onStart(owner)
  }

  override fun onResume(owner: LifecycleOwner) {
    super.onResume(owner)
  }

  override fun onCreate(owner: LifecycleOwner) {
    super.onCreate(owner)
  }

  override fun onStop(owner: LifecycleOwner) {
    super.onStop(owner)
  }

  override fun onPause(owner: LifecycleOwner) {
    super.onPause(owner)
  }

  override fun onDestroy(owner: LifecycleOwner) {
    // Disposal happens before delegating to the default onDestroy, which does nothing more.
    disposable.dispose()
    super.onDestroy(owner)
  }
}
