/*
 * Delegate whose setValue stores the value and registers a ViewDestroyObserver on the fragment's
 * view lifecycle, which later calls storeValue(null).
 */
package au.com.valrevan.utils

import androidx.fragment.app.Fragment
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * Holds a value that is cleared once the fragment's view lifecycle is destroyed.
 */
class ViewBindingProperty<T>(private val fragment: Fragment): ReadWriteProperty<Any?, T> {
    private var value: T? = null
    internal fun storeValue(value: T?) {
        this.value = value
    }

    /**
     * Reading before any set, or after the view is destroyed, throws NullPointerException from the
     * non-null assertion.
     */
    override fun getValue(thisRef: Any?, property: KProperty<*>): T = value!!

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: T) {
        this.value = value
        val destroyObserver = ViewDestroyObserver(fragment, this)
        fragment.viewLifecycleOwner.lifecycle.addObserver(destroyObserver)
    }
}
