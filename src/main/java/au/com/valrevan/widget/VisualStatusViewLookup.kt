/*
 * Zero-argument function returning the visualStatusView view of its VisualStatusView owner, typed
 * non-null.
 */
package au.com.valrevan.widget

import android.view.View
import kotlin.jvm.internal.Lambda
import resources.R

internal class VisualStatusViewLookup(private val owner: VisualStatusView) : Lambda<View>(0), () -> View {
    override fun invoke(): View = owner.findViewById(R.id.visualStatusView)
}
