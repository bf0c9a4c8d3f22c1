/*
 * Zero-argument function returning the img_category ImageView found by id in its BudgetBar owner,
 * or null.
 */
package au.com.valrevan.widget

import android.widget.ImageView
import au.com.afg.R
import kotlin.jvm.internal.Lambda

internal class BudgetBarIconLookup(private val owner: BudgetBar) : Lambda<ImageView?>(0), () -> ImageView? {
    override fun invoke(): ImageView? = owner.findViewById(R.id.img_category)
}
