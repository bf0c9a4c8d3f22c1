/*
 * A draggable row in the dashboard management list showing a widget's friendly name and an eye
 * icon. The ItemTouchViewHolder callbacks raise the row while it is being dragged, with a selected
 * background colour and elevation, and onItemClear restores the unselected colour and zero
 * elevation.
 */
package au.com.valrevan.openaccount.view.holder

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import au.com.afg.R
import au.com.valrevan.openaccount.view.item.DashboardManagementDraggableItem
import butterknife.BindView
import butterknife.ButterKnife
import app.util.getThemeColor
import itemtouch.ItemTouchViewHolder
import app.recycler.BaseViewHolder

class DashboardManagementDraggableViewHolder(inflater: LayoutInflater, parent: ViewGroup) : BaseViewHolder<DashboardManagementDraggableItem>(inflater, R.layout.draggable_item_dashboard_management, parent), ItemTouchViewHolder {

	@BindView(R.id.img_drag)
	lateinit var mImgDrag: ImageView

	@BindView(R.id.txt_title)
	lateinit var mTxtTitle: TextView

	@BindView(R.id.img_tick)
	lateinit var mImgSelect: ImageView

	/**
	 * Both background colours are resolved once, when the holder is constructed, from itemView's
	 * context.
	 */
	val COLOR_STATE_SELECTED = ContextCompat.getColor(itemView.context, R.color.widget_drag_state_selected)
	val COLOR_STATE_UNSELECTED = ContextCompat.getColor(itemView.context, R.color.widget_drag_state_unselected)
	/**
	 * These hold theme attribute ids, not colours; setContent resolves them through getThemeColor.
	 * Both name the same attribute, so the title colour comes out the same whether or not the
	 * widget is activated.
	 */
	val COLOR_TEXT_UNSELECTED = R.attr.one_ui_primary
	val COLOR_TEXT_SELECTED = R.attr.one_ui_primary

	init {
		ButterKnife.bind(this, itemView)
	}

	override fun onItemSelected() {
		itemView.setBackgroundColor(COLOR_STATE_SELECTED)
		// The lift comes from the draggable_item_elevation dimension, and onItemClear sets it back
		// to 0f.
		ViewCompat.setElevation(itemView, itemView.resources.getDimension(R.dimen.draggable_item_elevation))
	}

	override fun onItemClear() {
		itemView.setBackgroundColor(COLOR_STATE_UNSELECTED)
		ViewCompat.setElevation(itemView, 0f)
	}

	fun setContent(item: DashboardManagementDraggableItem) {
		mTxtTitle.text = item.item.widget.friendlyName

		val color = if (item.item.isActivated) COLOR_TEXT_SELECTED else COLOR_TEXT_UNSELECTED
		mTxtTitle.setTextColor(mTxtTitle.context.getThemeColor(color))

		mImgSelect.setImageResource(R.drawable.ic_one_ui_eye_24)
	}

	companion object {

		const val NO_COLOR = 0
		const val NO_ELEVATION = 0
	}
}
