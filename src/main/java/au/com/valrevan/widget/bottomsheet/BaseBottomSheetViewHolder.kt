/*
 * Inflates the layout for a bottom sheet row and fills it from a BaseBottomSheetItem. setContent
 * sets title, subtitle, icon, background, gravity, text color and dividers in turn, then installs
 * a click handler that reports the item's sheetId. The views are looked up once per holder, so the
 * same holder can be bound to many items as rows are recycled.
 */
package au.com.valrevan.widget.bottomsheet

import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.recycler.BaseViewHolder
import app.util.setVisible
import au.com.valrevan.telrario.listener.ItemAdapterListener
import au.com.valrevan.widget.ColorFilterImageView
import bottomsheet.OnIndexSelectedListener
import res.R

class BaseBottomSheetViewHolder(inflater: LayoutInflater, parent: ViewGroup) : BaseViewHolder<BaseBottomSheetItem>(
    inflater, R.layout.item_base_bottom_sheet, parent) {

    /**
     * Each view is found by id on first use and then kept for the life of the holder.
     */
    private val viewParent: LinearLayout by lazy { itemView.findViewById<LinearLayout>(R.id.view_parent) }
    private val icon: ImageView by lazy { itemView.findViewById<ImageView>(R.id.icon) }
    private val iconWithColoFilter: ColorFilterImageView by lazy { itemView.findViewById<ColorFilterImageView>(R.id.icon_with_color_filter) }
    private val iconLayout: View by lazy { itemView.findViewById<View>(R.id.icon_layout) }
    private val txtTitle : TextView by lazy {itemView.findViewById<TextView>(R.id.txt_title)}
    private val txtSubTitle : TextView by lazy {itemView.findViewById<TextView>(R.id.txt_sub_title)}
    private val viewshortDivider: View by lazy {itemView.findViewById<View>(R.id.view_short_divider)}
    private val viewLongDivider: View by lazy {itemView.findViewById<View>(R.id.view_long_divider)}
    private val rowTxt: LinearLayout by lazy {itemView.findViewById<LinearLayout>(R.id.row_txt)}

    /**
     * Needs the listener supplied by the adapter; it is only read when the row is clicked.
     */
    fun setContent(item: BaseBottomSheetItem, itemAdapterListener: ItemAdapterListener) {
        val context = itemView.context

        txtTitle.isSingleLine = item.isSingleLinedTitle

        // A title resource id takes priority over titleString; the Elvis branch runs only when
        // title is null.
        item.title?.let {
            txtTitle.text = context.getString(it)
        } ?: item.titleString?.let {
            txtTitle.text = it
        }

        // The subtitle follows the same order, resource id first, then string, and is hidden with
        // GONE when both are null so it takes no space.
        item.subTitle?.let {
            txtSubTitle.visibility = View.VISIBLE
            txtSubTitle.text = context.getString(it)
        } ?: item.subTitleString?.let {
            txtSubTitle.visibility = View.VISIBLE
            txtSubTitle.text = it
        } ?: run { txtSubTitle.visibility = View.GONE }


        val hasIcon = item.icon != null
        // iconColorFilter defaults to AlertResources.icon_color on the item, so the filtered image
        // view is used unless a caller passes null explicitly.
        val hasIconWithColorFilter = item.iconColorFilter != null

        // With no icon the whole icon area is hidden and neither image view is touched.
        iconLayout.setVisible(hasIcon)
        if (hasIcon) {
            icon.setVisible(!hasIconWithColorFilter)
            iconWithColoFilter.setVisible(hasIconWithColorFilter)
            if (hasIconWithColorFilter) {
                // hasIcon and hasIconWithColorFilter ensure both values are non-null here.
                iconWithColoFilter.setImageResource(item.icon!!)
                iconWithColoFilter.setFilterColorResource(item.iconColorFilter!!)
            } else {
                icon.setImageResource(item.icon!!)
            }
        }

        item.bgColor?.let {
            // bgColor is treated as a drawable resource id, not a color value.
            viewParent.background = ContextCompat.getDrawable(context, it)
        }

        // The same horizontal gravity is applied to the outer row and the text column so both line
        // up, each centred vertically.
        viewParent.setHorizontalGravity(item.gravity)
        viewParent.setVerticalGravity(Gravity.CENTER_VERTICAL)

        rowTxt.setHorizontalGravity(item.gravity)
        rowTxt.setVerticalGravity(Gravity.CENTER_VERTICAL)

        item.textColor?.let {
            // textColor is a color resource id resolved against the view's context, and it is
            // applied only to the title.
            txtTitle.setTextColor(ContextCompat.getColor(context, it))
        }

        viewshortDivider.visibility = if (item.shortDivider) View.VISIBLE else View.GONE
        viewLongDivider.visibility = if (item.longDivider) View.VISIBLE else View.GONE

        // The adapter listener is fetched at click time; if it is not an OnIndexSelectedListener
        // the click does nothing.
        itemView.setOnClickListener {
            (itemAdapterListener.get() as? OnIndexSelectedListener)?.onItemSelected(item.sheetId)
        }

    }
}
