/*
 * Lifecycle helpers: runOnLifecycleEvent runs a block once on the first matching event and then
 * stops observing, and toObservable exposes lifecycle events as an Observable backed by
 * LifecycleEventObserver, which is removed when the subscription is disposed.
 */
package au.com.valrevan.utils

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.Lifecycle.Event
import androidx.lifecycle.Lifecycle.Event.ON_ANY
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import io.reactivex.Observable
import io.reactivex.ObservableEmitter

inline fun Lifecycle.runOnLifecycleEvent (event: Event, crossinline runnable: () -> Unit) = addObserver(object: LifecycleObserver {

    @OnLifecycleEvent(ON_ANY)
    fun onAny(source: LifecycleOwner, currentEvent: Event) {
        if (currentEvent == event) {
            // Removing before running ensures the block runs at most once even if the event
            // recurs.
            removeObserver(this)

            runnable()
        }
    }
})

fun Lifecycle.toObservable(): Observable<Lifecycle.Event> = Observable.create { emitter ->
    emitLifecycleEvents(this, emitter)
}

private fun emitLifecycleEvents(lifecycle: Lifecycle, emitter: ObservableEmitter<Lifecycle.Event>) {
    val observer = LifecycleEventObserver(emitter)
    lifecycle.addObserver(observer)
    emitter.setCancellable { lifecycle.removeObserver(observer) }
}
