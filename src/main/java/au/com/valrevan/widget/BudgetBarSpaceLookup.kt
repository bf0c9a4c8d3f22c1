/*
 * Zero-argument function returning the space_bottom view found by id in its BudgetBar owner, or
 * null.
 */
package au.com.valrevan.widget

import android.view.View
import au.com.afg.R
import kotlin.jvm.internal.Lambda

internal class BudgetBarSpaceLookup(private val owner: BudgetBar) : Lambda<View?>(0), () -> View? {
    override fun invoke(): View? = owner.findViewById(R.id.space_bottom)
}
