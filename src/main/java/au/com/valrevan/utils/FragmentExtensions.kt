/*
 * Creates a ViewBindingProperty tied to this fragment, for use as a property delegate.
 */
package au.com.valrevan.utils

import androidx.fragment.app.Fragment
import kotlin.properties.ReadWriteProperty

fun <T> Fragment.viewBindingLifeCycleAwareProperty(): ReadWriteProperty<Any?, T> =
    ViewBindingProperty(this)
