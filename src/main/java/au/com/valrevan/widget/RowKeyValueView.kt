/*
 * A frame that inflates a transaction-details row layout and exposes its child views, each looked
 * up lazily by id after the init block inflates the layout. bind picks between a lone header line
 * and a header over a value, and shows the sub-value and description only when they are non-empty.
 * Separate setters show or swap the left icon, the pencil image, a second icon and a tooltip icon,
 * while setPencilMode treats the pencil and the description as alternatives.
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
import au.com.valrevan.view.hide
import au.com.valrevan.view.show

class RowKeyValueView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet

) : FrameLayout(context, attrs) {

    val mImgLeftIcon : ImageView by lazy { findViewById<ImageView>(R.id.mImgLeftIcon)}

    val valueTextView: TextView by lazy {
        findViewById<TextView>(R.id.valueTextView)
    }

    val mTxtSubValue : TextView by lazy {
        findViewById<TextView>(R.id.mTxtSubValue)
    }

    val txtHeader: TextView by lazy {
        findViewById<TextView>(R.id.txtHeader)
    }

    val txtHeaderWhenNoValue: TextView by lazy {
        findViewById<TextView>(R.id.txtHeaderWhenNoValue)
    }

    val mImgPencil : ImageView by lazy {
        findViewById<ImageView>(R.id.mImgPencil)
    }

    val mImgIcon : ImageView by lazy {
        findViewById<ImageView>(R.id.mImgIcon)
    }

    val mTxtDescription : TextView by lazy {
        findViewById<TextView>(R.id.mTxtDescription)
    }

    val divider : View by lazy {
        findViewById<View>(R.id.divider)
    }

    val tooltipIcon : ImageView by lazy {
        findViewById<ImageView>(R.id.tooltipIcon)
    }

    init {
        inflateLayout()
    }

    private fun inflateLayout() {
        LayoutInflater.from(context).inflate(R.layout.row_header_value_transaction_details_item, this)
    }

    fun hideLeftIcon() {
        mImgLeftIcon.visibility = View.GONE
    }

    fun setTitleAndValue(title : String, value : String?) = bind(title, value)

    /**
     * With value null or empty, the title goes to txtHeaderWhenNoValue and both txtHeader and the
     * value are hidden; otherwise the value appears with txtHeader. Each optional text is hidden
     * again when it is empty, so rebinding a reused row with fewer fields clears what the last
     * call showed.
     */
    fun bind(title : String, value : String?,  subValue : String? = null, description : String? = null) {

        val noValue = value.isNullOrEmpty()
        txtHeader.text = title

        if (noValue) {
            txtHeaderWhenNoValue.text = title
            txtHeaderWhenNoValue.visibility = View.VISIBLE
            txtHeader.visibility = View.GONE
            valueTextView.visibility = View.GONE
        } else {
            txtHeaderWhenNoValue.visibility = View.GONE
            txtHeader.visibility = View.VISIBLE
            valueTextView.visibility = View.VISIBLE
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
     * true shows the pencil and hides the description, and false does the reverse, overriding what
     * bind chose for the description even when its text was empty.
     */
    fun setPencilMode(isVisible : Boolean) {
        mImgPencil.visibility = if (isVisible) View.VISIBLE else View.GONE
        mTxtDescription.visibility = if (!isVisible) View.VISIBLE else View.GONE
    }

    /**
     * Setting a left icon also makes it visible; hideLeftIcon sets it back to GONE.
     */
    fun setLeftIcon(@DrawableRes icon : Int) {
        mImgLeftIcon.visibility = View.VISIBLE
        mImgLeftIcon.setImageResource(icon)
    }

    fun setIcon(@DrawableRes icon : Int) = mImgPencil.setImageResource(icon)

    /**
     * setNonFilteredIcon and setVisibilityNonFilteredIcon act on mImgIcon, a view separate from
     * the pencil that setIcon and setVisibilityIcon target.
     */
    fun setNonFilteredIcon(@DrawableRes icon : Int) = mImgIcon.setImageResource(icon)

    /**
     * A null resource hides the tooltip icon; a non-null one shows it and sets its drawable.
     */
    fun setTooltipIcon(@DrawableRes icon : Int?) {
        icon?.let {
            tooltipIcon.show()
            tooltipIcon.setImageResource(it)
        } ?: tooltipIcon.hide()
    }

    fun setVisibilityIcon(visibility: Int){
        mImgPencil.visibility = visibility
    }

    fun setVisibilityNonFilteredIcon(visibility: Int){
        mImgIcon.visibility = visibility
    }

}
