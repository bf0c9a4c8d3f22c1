/*
 * A frame that inflates a header-and-value row layout into itself and fills it from a title, an
 * optional value and an optional sub-value, plus an image whose drawable and visibility callers
 * set directly. Child views are looked up lazily by id, so each lookup first runs after the init
 * block has inflated the layout.
 */
package au.com.valrevan.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import au.com.afg.R

class RowKeyValueTransparentView @JvmOverloads constructor(
        context : Context,
        attrs : AttributeSet
) : FrameLayout(context, attrs) {

    private val valueTextView : TextView by lazy {
        findViewById<TextView>(R.id.valueTextView)
    }

    private val mTxtSubValue : TextView by lazy {
        findViewById<TextView>(R.id.mTxtSubValue)
    }

    private val mTxtHeader : TextView by lazy {
        findViewById<TextView>(R.id.mTxtHeader)
    }

    private val mImgPencil : ImageView by lazy {
        findViewById<ImageView>(R.id.mImgPencil)
    }

    init {
        inflateLayout()
    }


    private fun inflateLayout() {
        LayoutInflater.from(context).inflate(R.layout.row_header_value_transparent, this)
    }

    fun setTitleAndValue(title : String, value : String?) = bind(title, value)

    /**
     * With value null or empty, the title moves into the value text and the header is hidden, so
     * the row reads as one line; otherwise the header shows the title above the value. Example:
     * bind("Name", "") shows "Name" in the value slot and no header.
     */
    fun bind(title : String, value : String?,  subValue : String? = null, description : String? = null) {

        val noValue = value.isNullOrEmpty()
        mTxtHeader.text = title

        if (noValue) {
            valueTextView.text = title
            mTxtHeader.visibility = View.GONE
        } else {
            valueTextView.text = value
            mTxtHeader.visibility = View.VISIBLE
        }

        if (!subValue.isNullOrEmpty()) {
            mTxtSubValue.visibility = View.VISIBLE
            mTxtSubValue.text = subValue
        } else {
            mTxtSubValue.visibility = View.GONE
        }

    }

    fun setPencilVisible(isVisible : Boolean) {
        mImgPencil.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    /**
     * setIcon swaps the drawable of the same image that setPencilVisible and setVisibilityIcon
     * show or hide.
     */
    fun setIcon(@DrawableRes icon : Int) = mImgPencil.setImageResource(icon)

    /**
     * Takes a raw View visibility constant, so View.INVISIBLE is possible here, which
     * setPencilVisible cannot give.
     */
    fun setVisibilityIcon(visibility: Int){
        mImgPencil.visibility = visibility
    }

}
