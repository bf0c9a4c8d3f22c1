/*
 * Callable that finds the txt_header TextView in its RowKeyValueView on every invoke.
 */
package au.com.valrevan.widget

import android.widget.TextView
import au.com.afg.R.id as ViewIds

internal class RowHeaderFinder(private val view: RowKeyValueView): () -> TextView {

    override fun invoke(): TextView {
        return view.findViewById(ViewIds.txt_header)
    }

}
