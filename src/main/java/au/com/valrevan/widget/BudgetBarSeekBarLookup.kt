/*
 * Zero-argument function returning the seek_bar_budget_summary ValrevanSeekBar found by id in its
 * BudgetBar owner, or null.
 */
package au.com.valrevan.widget

import au.com.afg.R
import kotlin.jvm.internal.Lambda

internal class BudgetBarSeekBarLookup(private val owner: BudgetBar) : Lambda<ValrevanSeekBar?>(0), () -> ValrevanSeekBar? {
    override fun invoke(): ValrevanSeekBar? = owner.findViewById(R.id.seek_bar_budget_summary)
}
