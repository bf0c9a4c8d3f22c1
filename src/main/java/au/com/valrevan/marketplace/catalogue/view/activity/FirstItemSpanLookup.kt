package au.com.valrevan.marketplace.catalogue.view.activity

import androidx.recyclerview.widget.GridLayoutManager

/**
 * Makes the first item span both columns of the grid; every other item takes one column.
 */
class FirstItemSpanLookup internal constructor() : GridLayoutManager.SpanSizeLookup() {
    /**
     * The 2 must equal the span count of the GridLayoutManager that uses this lookup.
     */
    override fun getSpanSize(position: Int): Int {
        return if (position == 0) 2 else 1
    }
}
