/*
 * Zero-argument function returning the vertical_line VerticalDottedLineView found by id in its
 * BudgetBar owner, or null.
 */
package au.com.valrevan.widget

import au.com.afg.R
import kotlin.jvm.internal.Lambda

internal class BudgetBarVerticalLineLookup(private val owner: BudgetBar) : Lambda<VerticalDottedLineView?>(0), () -> VerticalDottedLineView? {
    override fun invoke(): VerticalDottedLineView? = owner.findViewById(R.id.vertical_line)
}
