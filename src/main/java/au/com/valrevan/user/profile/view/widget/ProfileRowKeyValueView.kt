/*
 * Shows one profile row with a header, a value, an optional sub-value and description, and an
 * icon. The layout is inflated into this view in the constructor, which is why the lazy view
 * lookups resolve on first use. Callers fill the row through bindText and then adjust the icon and
 * description with the setters.
 */
package au.com.valrevan.user.profile.view.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import resources.R

class ProfileRowKeyValueView @JvmOverloads constructor(
        context: Context,
        attributeSet: AttributeSet
) : FrameLayout(context, attributeSet) {

    val valueTextView: TextView by lazy { findViewById<TextView>(R.id.valueText) }
    val mTxtSubValue: TextView by lazy { findViewById<TextView>(R.id.subValueText) }
    val mTxtHeader: TextView by lazy { findViewById<TextView>(R.id.headerText) }
    val mImgPencil: ImageView by lazy { findViewById<ImageView>(R.id.pencilIcon) }
    val mTxtDescription: TextView by lazy { findViewById<TextView>(R.id.descriptionText) }
    val divider: View by lazy { findViewById<View>(R.id.divider) }

    init {
        inflateLayout()
    }

    private fun inflateLayout() {
        LayoutInflater.from(context).inflate(R.layout.profileRowKeyValue, this)
    }

    fun bindText(
            title: String,
            value: String?,
            subValue: String? = null,
            description: String? = null
    ) {
        // When the value is null or empty, the header is hidden and the title moves into the value
        // text instead.
        val hasModalHeader = value.isNullOrEmpty()

        mTxtHeader.text = title
        if (hasModalHeader) {
            mTxtHeader.visibility = View.GONE
            valueTextView.text = title
        } else {
            mTxtHeader.visibility = View.VISIBLE
            valueTextView.text = value
        }

        if (!subValue.isNullOrEmpty()) {
            mTxtSubValue.visibility = View.VISIBLE
            mTxtSubValue.text = subValue
        } else {
            mTxtSubValue.visibility = View.GONE
        }

        if (!description.isNullOrEmpty()) {
            mTxtDescription.visibility = View.VISIBLE
            mTxtDescription.text = description
        } else {
            mTxtDescription.visibility = View.GONE
        }
    }

    /**
     * Description visibility is set to the inverse of the pencil and overrides what bindText set,
     * so the last call wins; hiding the pencil shows the description even if it has no text.
     */
    fun setPencilVisible(visible: Boolean) {
        mImgPencil.visibility = if (visible) View.VISIBLE else View.GONE
        mTxtDescription.visibility = if (!visible) View.VISIBLE else View.GONE
    }

    fun setIcon(iconRes: Int) = mImgPencil.setImageResource(iconRes)

    /**
     * Takes a raw View visibility constant such as View.INVISIBLE, which setPencilVisible cannot
     * set.
     */
    fun setVisibilityIcon(visibility: Int) {
        mImgPencil.visibility = visibility
    }
}
