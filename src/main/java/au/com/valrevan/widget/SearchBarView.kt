/*
 * A frame that inflates a search bar layout and configures it once, at construction, from XML
 * attributes. Either an editable text field or a static hint label is shown, the leading image is
 * a back arrow or a search icon, and one hint string goes to both. With no attribute set, the
 * layout is inflated and left as the layout file declares it.
 */
package au.com.valrevan.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import au.com.afg.R

class SearchBarView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet?
) : FrameLayout(context, attrs) {

    val imageBack: ImageView by lazy { findViewById<ImageView>(R.id.imageBack) }
    val editTextSearch: EditText by lazy { findViewById<EditText>(R.id.editTextSearch) }
    private val hintTextSearch: TextView by lazy { findViewById<TextView>(R.id.hintTextSearch) }

    /**
     * These starting values hold only when attrs is null; with attrs, each is replaced by its
     * attribute or that attribute's default of false or null.
     */
    private var showBackIcon = true
    private var hint: String? = null
    private var editable = false

    init {
        applyAttributes(attrs)
    }

    private fun applyAttributes(attrs: AttributeSet?) {
        // Inflation comes first so that the lazy view lookups below find the children.
        inflate(context, R.layout.view_search_bar, this)
        if (attrs != null) {
            val attributes = context.obtainStyledAttributes(attrs, R.styleable.SearchBarView)
            showBackIcon = attributes.getBoolean(R.styleable.SearchBarView_showBackIcon, false)
            editable = attributes.getBoolean(R.styleable.SearchBarView_editable, false)
            hint = attributes.getString(R.styleable.SearchBarView_hint)

            val backIconRes = when (showBackIcon) {
                true -> R.drawable.ic_back
                false -> R.drawable.ic_search
            }
            imageBack.setImageResource(backIconRes)

            // editable shows exactly one of the real field and the hint label.
            editTextSearch.visibility = when (editable) {
                true -> View.VISIBLE
                false -> View.GONE
            }

            hintTextSearch.visibility = when (editable) {
                true -> View.GONE
                false -> View.VISIBLE
            }

            hint?.let {
                editTextSearch.hint = it
                hintTextSearch.text = it
            }

            // The typed array is recycled only after its last read.
            attributes.recycle()
        }
    }
}
