/*
 * Shows a Material bottom sheet with an optional icon, a title, an HTML subtitle and one text
 * field, and hands the typed text to a TextEditListener when the done button is tapped. create
 * packs the display values into the fragment arguments and attaches the listener. The lazy
 * properties read those arguments back the first time onCreateView touches them, so arguments must
 * be set before the view is built. A text watcher switches the button on each edit. onViewCreated
 * makes every show of the dialog expand the sheet, and onDismiss drops the listener.
 */
package bottomsheet

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.text.InputFilter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import app.common.nullIfBlank
import app.common.toHtmlSpanned
import app.util.KeyboardHelper
import app.util.setVisibleIf

import au.com.valrevan.SmartTextInputLayout
import au.com.valrevan.widget.NoOpTextWatcher

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

import app.modules.R

/**
 * Bundle keys: create writes them and the lazy properties below read them.
 */
private const val ARGUMENT_TITLE = "argument_title"
private const val ARGUMENT_SUB_TITLE = "argument_subtitle"
private const val ARGUMENT_OLD_TEXT = "argument_old_text"
private const val ARGUMENT_IMAGE_ID = "argument_image_id"
private const val ARGUMENT_TEXT_LIMIT = "argument_text_limit"
private const val ARGUMENT_BUTTON_NAME = "argument_button_name"

/**
 * TextEditSheetController uses this tag both to add the sheet and to find it again for dismissal.
 */
internal const val TAG_TEXT_EDIT_BOTTOM_SHEET = "textEditBottomSheet"

class TextEditBottomSheet : BottomSheetDialogFragment() {

    override fun getTheme() = R.style.BottomSheetDialogTheme
    /**
     * The dialog is built directly as a BottomSheetDialog, which the cast in expandSheet depends
     * on.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog = BottomSheetDialog(
        requireContext(),
        getTheme(),
    )


    companion object {
        fun create(
            title: String,
            subtitle: String,
            oldText: String,
            buttonName: String?,
            imageId: Int?,
            textLimit: Int,
            textEditBottomSheetListener: TextEditListener,
        ): TextEditBottomSheet {
            return TextEditBottomSheet().also {
                val bundle = Bundle().apply {
                    putString(ARGUMENT_TITLE, title)
                    putString(ARGUMENT_SUB_TITLE, subtitle)
                    putString(ARGUMENT_OLD_TEXT, oldText)
                    // The image key is written only for a non-null imageId, so the imageId
                    // property falls back to 0, which onCreateView treats as no icon.
                    imageId?.let { id ->
                        putInt(ARGUMENT_IMAGE_ID, id)
                    }
                    putInt(ARGUMENT_TEXT_LIMIT, textLimit)
                    // A null buttonName is stored as null, and onCreateView then keeps the
                    // layout's own button text.
                    putString(ARGUMENT_BUTTON_NAME, buttonName)
                }

                it.arguments = bundle
                // The listener is not put in the bundle; it is set on the new instance instead.
                it.setEditListener(textEditBottomSheetListener)
            }
        }

        // Forces STATE_EXPANDED when the dialog is shown.
        private fun TextEditBottomSheet.expandSheet(dialog: DialogInterface) {
            (dialog as BottomSheetDialog).behavior.apply {
                state = BottomSheetBehavior.STATE_EXPANDED
            }
        }

        private fun TextEditBottomSheet.onButtonClick(
            editText: EditText,
            button: View,
        ) {
            // After onDismiss has cleared editListener, a tap does nothing.
            editListener?.onTextEntered(editText.text.toString())
        }
    }

    private var editListener: TextEditListener? = null
    /**
     * requireArguments throws if no arguments were set; a missing string becomes empty.
     */
    private val title: String by lazy { requireArguments().getString(ARGUMENT_TITLE, "") }
    private val subtitle: String by lazy { requireArguments().getString(ARGUMENT_SUB_TITLE, "") }
    private val oldText: String by lazy { requireArguments().getString(ARGUMENT_OLD_TEXT, "") }
    /**
     * 0 means no icon.
     */
    private val imageId: Int by lazy { requireArguments().getInt(ARGUMENT_IMAGE_ID, 0) }
    /**
     * 0 or below means no length filter is added.
     */
    private val textLimit: Int by lazy { requireArguments().getInt(ARGUMENT_TEXT_LIMIT, 0) }
    private val buttonName: String? by lazy {
        requireArguments().getString(ARGUMENT_BUTTON_NAME, null)
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val view = inflater.inflate(R.layout.dialog_text_edit_bottom_sheet, null)

        val ivIcon = view.findViewById<ImageView>(R.id.ivIcon)
        if (imageId != 0) {
            ivIcon.visibility = View.VISIBLE
            ivIcon.setImageResource(imageId)
        } else {
            ivIcon.visibility = View.GONE
        }

        val tvTitle = view.findViewById<TextView>(R.id.txt_title)
        val tvSubTitle = view.findViewById<TextView>(R.id.txt_subtitle)
        val etComment = view.findViewById<EditText>(R.id.edit_txt)
        val stilComment = view.findViewById<SmartTextInputLayout>(R.id.txt_layout)
        val btnDone = view.findViewById<Button>(R.id.btnDone)
        tvTitle.text = title
        // A blank title, including whitespace only, hides the view instead of leaving an empty
        // line.
        tvTitle.setVisibleIf(!title.isBlank())

        tvSubTitle.text = subtitle.toHtmlSpanned()

        tvSubTitle.setVisibleIf(!subtitle.isBlank())
        // While the field is empty, oldText shows as the EditText's own hint and the layout hint
        // stays empty; the watcher below moves oldText to the layout hint once text is entered.
        stilComment.hint = ""
        etComment.hint = oldText

        if (textLimit > 0) {
            // The new filter is appended, so any filters from the layout are kept; for example, a
            // textLimit of 50 caps input at 50 characters.
            val originalFilters = etComment.filters
            val newFilter = InputFilter.LengthFilter(textLimit)
            etComment.filters = originalFilters + listOf(newFilter)
        }
        buttonName?.nullIfBlank()?.let {
            btnDone.text = it
        }
        btnDone.setOnClickListener { onButtonClick(etComment, it) }

        etComment.addTextChangedListener(object : NoOpTextWatcher() {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // isNullOrBlank treats "  " as blank, so whitespace-only input keeps the button
                // disabled and clears the layout hint.
                if (s.isNullOrBlank()) {
                    with(btnDone) {
                        isEnabled = false
                    }
                    stilComment.hint = ""
                } else {
                    with(btnDone) {
                        isEnabled = true
                    }
                    stilComment.hint = oldText
                }
            }
        })

        // The field gets focus and the keyboard opens as soon as the view is built.
        etComment.requestFocus()
        KeyboardHelper.showKeyboard(requireContext(), etComment)
        return view
    }

    override fun onDismiss(dialog: DialogInterface) {
        // Clearing the reference stops a dismissed sheet from calling back, and the sheet no
        // longer holds the caller.
        editListener = null
        super.onDismiss(dialog)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // dialog is nullable here; when it is present, each time it is shown, expandSheet runs.
        dialog?.setOnShowListener { d ->
            expandSheet(d)
        }
    }

    /**
     * create calls this; the listener is kept only in this field.
     */
    fun setEditListener(textEditBottomSheetListener: TextEditListener) {
        editListener = textEditBottomSheetListener
    }
}
