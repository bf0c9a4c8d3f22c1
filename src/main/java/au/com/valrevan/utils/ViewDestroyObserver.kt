/*
 * On the fragment view's ON_DESTROY it unregisters itself and clears the linked
 * ViewBindingProperty, so the property stops holding the destroyed view's value.
 */
package au.com.valrevan.utils

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

class ViewDestroyObserver<T>(
    private val fragment: Fragment, private val property: ViewBindingProperty<T>
) : LifecycleObserver {
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        fragment.viewLifecycleOwner.lifecycle.removeObserver(this)
        property.storeValue(null)
    }
}
