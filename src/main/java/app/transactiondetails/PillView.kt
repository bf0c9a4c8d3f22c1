/*
 * Compound view that shows a status either as a success text or as a failure text. The layout is
 * inflated and then the styled attributes are read, so initial values can be set from XML.
 * setStatus can later switch which text shows.
 */
package app.transactiondetails

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.resources.AttrIdSets
import au.com.afg.R
import au.com.afg.R.id as ViewIds

class PillView @JvmOverloads constructor(context: Context, attributeSet: AttributeSet? = null, defStyleAttr: Int = 0) : ConstraintLayout(context, attributeSet, defStyleAttr) {

    init {
        initAttributes(attributeSet)
    }

    private fun initAttributes(attributeSet: AttributeSet?) {
        View.inflate(context, R.layout.view_pill, this)
        // Values are read by index into the PillView styleable; a missing boolean falls back to
        // false, so the failure text shows. recycle runs in finally even if reading throws.
        val ta: TypedArray = context.obtainStyledAttributes(attributeSet, R.styleable.PillView)
        try {
            setStatus(ta.getString(1), ta.getBoolean(0, false))
        } finally {
            ta.recycle()
        }
    }

    /**
     * Exactly one of the two TextViews is visible; the hidden one keeps whatever text it had
     * before.
     */
    fun setStatus(text: String?, successVisible: Boolean) {
        val success = findViewById<TextView>(ViewIds.txt_pill_success)
        val fail = findViewById<TextView>(ViewIds.txt_pill_failed)
        if (successVisible) {
            success.text = text
            success.visibility = View.VISIBLE
            fail.visibility = View.GONE
        } else {
            fail.text = text
            success.visibility = View.GONE
            fail.visibility = View.VISIBLE
        }
    }
}
