/*
 * Zero-argument function returning the txt_category TextView found by id in its BudgetBar owner,
 * or null.
 */
package au.com.valrevan.widget

import android.widget.TextView
import au.com.afg.R
import kotlin.jvm.internal.Lambda

internal class BudgetBarCategoryTextLookup(private val owner: BudgetBar) : Lambda<TextView?>(0), () -> TextView? {
    override fun invoke(): TextView? = owner.findViewById(R.id.txt_category)
}
