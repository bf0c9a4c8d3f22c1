/*
 * Puts a hint row in front of a wrapped spinner adapter. Position 0 is answered here, and every
 * other position p goes to the wrapped adapter as p - 1. The closed spinner shows the hint,
 * inflated from hintLayout, while the dropdown shows a blank view in that slot.
 */
package spinner

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.SpinnerAdapter
import android.widget.TextView
import androidx.annotation.LayoutRes

/**
 * Wraps a spinner adapter so that position 0 is a hint row, shown while nothing is chosen. The
 * wrapped adapter's rows follow, shifted by one.
 */
class HintSpinnerAdapter(
    private val adapter: SpinnerAdapter,
    @LayoutRes private val hintLayout: Int,
    private val hint: String,
    private val context: Context
) : BaseAdapter() {

    /**
     * The one extra row is the hint. An empty wrapped adapter still gives a count of 1.
     */
    override fun getCount(): Int = adapter.count + 1

    override fun getItem(position: Int): Any? = if (position == 0) null else adapter.getItem(position - 1)

    /**
     * The hint row's id is -1.
     */
    override fun getItemId(position: Int): Long = if (position == 0) -1 else adapter.getItemId(position - 1)

    /**
     * The recycled convertView is not passed on: the wrapped adapter always receives null for it.
     */
    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View =
        if (position == 0) hintView(parent) else adapter.getView(position - 1, null, parent)

    /**
     * The hint's dropdown slot is a bare View, so nothing shows there.
     */
    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View =
        if (position == 0) View(context) else adapter.getDropDownView(position - 1, null, parent)

    private fun hintView(parent: ViewGroup): View {
        val view = LayoutInflater.from(context).inflate(hintLayout, parent, false)
        (view as? TextView)?.text = hint
        return view
    }
}
