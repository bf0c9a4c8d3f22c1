/*
 * Shows a yes/no bottom sheet with a title and two button labels, and reports the user's choice to
 * a ConfirmationListener. The factory stores the three strings in the fragment arguments, and lazy
 * properties read them back when the view is built. The listener is held only in a field, so an
 * instance the system recreates from its arguments has none, and its buttons then do nothing. The
 * buttons only call the listener; closing the sheet is left to the caller.
 */
package bottomsheet

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import au.com.valrevan.recyclerview.adapter.ItemAdapter

import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

import uilib.R

private const val ARG_TITLE = "argument_title"
private const val ARG_BUTTON_YES = "argument_btn_yes"
private const val ARG_BUTTON_NO = "argument_btn_no"

class ConfirmationBottomSheet : BottomSheetDialogFragment() {

    companion object Factory {
        fun newInstance(
            title: String,
            btnYes: String,
            btnNo: String,
            confirmationBottomSheetListener: ConfirmationListener
        ): ConfirmationBottomSheet {
            return ConfirmationBottomSheet().apply {
                arguments = Bundle().apply {
                    putString(ARG_TITLE, title)
                    putString(ARG_BUTTON_YES, btnYes)
                    putString(ARG_BUTTON_NO, btnNo)
                }
                listener = confirmationBottomSheetListener
            }
        }
    }

    /**
     * Read on first use in onCreateView. A missing key gives an empty string, while a fragment
     * with no arguments at all makes requireArguments throw.
     */
    private val title by lazy { requireArguments().getString(ARG_TITLE, "") }
    private val btnYes by lazy { requireArguments().getString(ARG_BUTTON_YES, "") }
    private val btnNo by lazy { requireArguments().getString(ARG_BUTTON_NO, "") }

    private var listener: ConfirmationListener? = null
    private val adapter: ItemAdapter = ItemAdapter()

    override fun getTheme(): Int = R.style.BottomSheetStyle

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // this.theme calls the getTheme override, so the dialog always uses BottomSheetStyle.
        return BottomSheetDialog(this.requireContext(), this.theme)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // With a null root, the layout_* attributes on the layout's root view are not applied.
        val view = inflater.inflate(R.layout.bottomsheet_confirmation, null)

        val titleView = view.findViewById<TextView>(R.id.title)
        val btnYesView = view.findViewById<TextView>(R.id.btn_yes)
        val btnNoView = view.findViewById<TextView>(R.id.btn_no)

        titleView.text = title
        btnYesView.text = btnYes
        btnNoView.text = btnNo

        btnYesView.setOnClickListener {
            onYesClicked()
        }

        btnNoView.setOnClickListener {
            onNoClicked()
        }

        return view
    }

    private fun onYesClicked() {
        listener?.onConfirm()
    }

    private fun onNoClicked() {
        listener?.onCancel()
    }

    override fun onDismiss(dialog: DialogInterface) {
        adapter.removeOnItemClickListener()
        super.onDismiss(dialog)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The dialog already exists here because it is created before onCreateView, so its window
        // can be styled.
        setLightStatusBar()
    }
}
