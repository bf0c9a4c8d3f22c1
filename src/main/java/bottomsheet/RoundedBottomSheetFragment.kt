/*
 * Renders a bottom sheet dialog with an optional title, subtitle, header image or close button,
 * above a scrollable list of items. newInstance writes every display option into the fragment
 * arguments, and the lazy properties read them back, so these survive recreation. The cancel and
 * item-click listeners are set on the instance instead and are lost if the system rebuilds it.
 * onCreateView shows or hides each header part, fills the RecyclerView through the adapter and
 * caps the list height. onViewCreated then styles the status bar and expands the sheet once the
 * dialog shows.
 */
package bottomsheet

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import au.com.valrevan.telrario.item.BaseItem
import au.com.valrevan.telrario.listener.OnItemClickDashboardItem
import au.com.valrevan.recyclerview.adapter.ItemAdapter
import au.com.valrevan.view.MaxHeightLinearLayout
import au.com.valrevan.view.hide
import au.com.valrevan.view.show

import app.util.ViewUtils

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

import java.io.Serializable

import uilib.R

private const val ARG_TITLE = "argument_title"
private const val ARG_SUBTITLE = "argument_subtitle"
private const val ARG_CONTENT_GRAVITY = "argument_gravity"
private const val ARG_SHEET_MODEL_LIST = "argument_sheet_mode_list"
private const val ARG_IMAGE_ID = "argument_image_id"
private const val ARG_SHOW_DIVIDER = "argument_divider"
private const val ARG_NEW_STYLE = "is_new_style"
private const val TOP_OFFSET = "top_offset"
private const val SHOW_CLOSE_BUTTON = "show_close_button"

class RoundedBottomSheetFragment : BottomSheetDialogFragment() {

    /**
     * Wraps the list so it goes into the arguments as one Serializable value; saving the bundle
     * also needs every item to be serializable.
     */
    data class SheetModelList(val data: List<BaseItem<*,*>>) : Serializable

    private val title by lazy { requireArguments().getString(ARG_TITLE) }
    private val subtitle by lazy { requireArguments().getString(ARG_SUBTITLE) }
    private val gravity by lazy { requireArguments().getInt(ARG_CONTENT_GRAVITY, Gravity.START) }
    /**
     * A missing key reads back as -1, and any negative value becomes null, so no height cap is
     * applied; 0 is kept.
     */
    private val topOffset: Int? by lazy {
        requireArguments().getInt(TOP_OFFSET, -1).takeIf { it >= 0 }
    }
    private val sheetModels by lazy {
        requireArguments().getSerializable(ARG_SHEET_MODEL_LIST) as SheetModelList
    }
    private val imageId: Int? by lazy {
        // containsKey tells an absent image apart from any stored id, since newInstance only
        // writes the key for a non-null id.
        requireArguments().let { if (it.containsKey(ARG_IMAGE_ID)) it.getInt(ARG_IMAGE_ID) else null }
    }
    private val divider by lazy { requireArguments().getBoolean(ARG_SHOW_DIVIDER, true) }
    private val isNewStyle by lazy { requireArguments().getBoolean(ARG_NEW_STYLE, false) }
    private val isShowCloseButton by lazy { requireArguments().getBoolean(SHOW_CLOSE_BUTTON, false) }

    /**
     * Created with the fragment, so newInstance can attach the item-click listener before any view
     * exists.
     */
    private val adapter: ItemAdapter = ItemAdapter()

    companion object Factory {
        fun newInstance(
            title: String?,
            subtitle: String?,
            gravity: Int,
            sheetModelList: List<BaseItem<*,*>>,
            imageId: Int?,
            divider: Boolean,
            isNewStyle: Boolean,
            listener: DialogInterface.OnCancelListener?,
            item: OnItemClickDashboardItem?,
            topOffset: Int?,
            showCloseButton: Boolean
        ): RoundedBottomSheetFragment {
            return RoundedBottomSheetFragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_TITLE, title)
                    putString(ARG_SUBTITLE, subtitle)
                    putInt(ARG_CONTENT_GRAVITY, gravity)
                    putSerializable(ARG_SHEET_MODEL_LIST, SheetModelList(sheetModelList))
                    imageId?.let { putInt(ARG_IMAGE_ID, it) }
                    putBoolean(ARG_SHOW_DIVIDER, divider)
                    putBoolean(ARG_NEW_STYLE, isNewStyle)
                    topOffset?.let { putInt(TOP_OFFSET, it) }
                    putBoolean(SHOW_CLOSE_BUTTON, showCloseButton)
                }
                listener?.let { setOnCancelListener(it) }
                item?.let { setOnItemClickListener(it) }
            }
        }
    }

    /**
     * Read when onCreateDialog builds the dialog, after newInstance has set the arguments.
     */
    override fun getTheme(): Int = if (isNewStyle) {
        R.style.NightSkyDialogStyle
    } else {
        R.style.BottomSheetStyle
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return BottomSheetDialog(this.requireContext(), this.theme)
    }

    private fun expandSheet(di: DialogInterface?) {
        // Any other dialog type leaves the sheet in its default state.
        val dialog = di as? BottomSheetDialog
        val behavior: BottomSheetBehavior<FrameLayout>? = dialog?.behavior
        // 3 = expanded
        behavior?.state = 3
    }

    private var cancelListener: DialogInterface.OnCancelListener? = null

    fun setOnCancelListener(onCancelListener: DialogInterface.OnCancelListener) {
        cancelListener = onCancelListener
    }

    fun setOnItemClickListener(onItemClickListener: OnItemClickDashboardItem) {
        adapter.setOnItemClickListener(onItemClickListener)
    }

    override fun onCancel(dialog: DialogInterface) {
        // Runs when the dialog is cancelled, for example by back press or a touch outside. The
        // close button goes through dismiss and does not reach this listener.
        cancelListener?.onCancel(dialog)
        super.onCancel(dialog)
    }

    private fun onCloseClicked(view: View) {
        dismiss()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        val view = inflater.inflate(R.layout.bottomsheet_layout, null)

        val txtTitle = view.findViewById<TextView>(R.id.txt_title)
        if (title != null) {
            txtTitle.text = title
            txtTitle.show()
        } else {
            txtTitle.hide()
        }

        val txtSubTitle = view.findViewById<TextView>(R.id.txt_subtitle)
        if (subtitle != null) {
            txtSubTitle.show()
            txtSubTitle.text = subtitle
        } else {
            txtSubTitle.hide()
        }

        // The divider under the header is hidden only when both texts are absent.
        if (title == null && subtitle == null) {
            view.findViewById<View>(R.id.divider).hide()
        }

        val btnClose = view.findViewById<ImageView>(R.id.img_close_button)
        // An image id alone shows the image without a click listener.
        if (imageId != null) {
            btnClose.show()
            btnClose.setImageResource(imageId!!)
        } else {
            btnClose.hide()
        }
        // Checked after the image id, so the close icon replaces any given image and makes the
        // view dismiss the sheet on click.
        if (isShowCloseButton) {
            btnClose.visibility = View.VISIBLE
            btnClose.setImageResource(R.drawable.icon_cancel)
            btnClose.setOnClickListener { onCloseClicked(it) }
        }

        val headerView = view.findViewById<View>(R.id.dividerView)
        // A second separator, controlled only by the divider argument and independent of the title
        // check above.
        headerView.visibility = if (divider) View.VISIBLE else View.GONE

        val linear = view.findViewById<MaxHeightLinearLayout>(R.id.linear_container)
        // The gravity, START by default, aligns the container's children horizontally.
        linear.setHorizontalGravity(gravity)

        val recyclerView = view.findViewById<RecyclerView>(R.id.rv)
        recyclerView.setHasFixedSize(true)
        recyclerView.layoutManager = LinearLayoutManager(activity)
        recyclerView.adapter = adapter
        adapter.update(sheetModels.data)

        // Example: a screen height of 800 and an offset of 100 give a list container no taller
        // than 700. An offset of 0, the helper's default, caps it at the full screen height.
        topOffset?.let { offset ->
            val screenHeightDp = ViewUtils.DimensionUtils.screenRect().height().toInt()
            linear.setMaxHeightDp(screenHeightDp - offset)
        }

        return view
    }

    override fun onDismiss(dialog: DialogInterface) {
        // Clears the adapter's item-click listener before the usual dismissal handling.
        adapter.removeOnItemClickListener()
        super.onDismiss(dialog)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setLightStatusBar()
        val dialog = dialog
        // Expansion waits for the show event, and this replaces any earlier show listener on the
        // dialog.
        dialog?.setOnShowListener { di ->
            expandSheet(di)
        }
    }

}
