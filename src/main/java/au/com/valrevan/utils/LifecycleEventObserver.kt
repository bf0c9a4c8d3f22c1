/*
 * Forwards every lifecycle event it receives to an RxJava emitter and completes the stream after
 * ON_DESTROY, which is itself emitted first.
 */
package au.com.valrevan.utils

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import io.reactivex.ObservableEmitter

class LifecycleEventObserver(private val emitter: ObservableEmitter<Lifecycle.Event>) : LifecycleObserver {

    @OnLifecycleEvent(Lifecycle.Event.ON_ANY)
    fun onAny(source: LifecycleOwner, event: Lifecycle.Event) {
        emitter.onNext(event)

        if (event == Lifecycle.Event.ON_DESTROY) {
            emitter.onComplete()
        }
    }
}
