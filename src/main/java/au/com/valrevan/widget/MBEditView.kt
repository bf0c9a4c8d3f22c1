/*
 * Wraps an EditText in a FrameLayout whose children come from an inflated layout: an input layout,
 * the editor, an error label, an info label and a divider. The constructor inflates that layout,
 * records the input layout's hint colours and the divider's colours, then applies the styled
 * attributes, so the lazy child lookups must not run before inflation. showError swaps hint and
 * divider colours for an error colour state list, and clearError restores the recorded ones; both
 * then rerun updateInfoVisibility, which shows the info label only while the error label is not
 * visible. One TextWatcher at a time can be stored in textWatcher so it can later be removed or
 * replaced.
 */
package au.com.valrevan.widget

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Build
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.content.res.getIntOrThrow
import androidx.core.view.marginEnd
import androidx.core.view.marginStart
import androidx.core.widget.addTextChangedListener
import au.com.valrevan.SmartDividerView
import au.com.valrevan.SmartTextInputLayout
import au.com.valrevan.view.hide
import au.com.valrevan.view.makeInvisible
import au.com.valrevan.view.show
import au.com.valrevan.view.setTopMargin
import res.R
import app.util.KeyboardHelper
import app.util.setVisibleIf
import app.util.updateTextIfChanged

/**
 * This component is responsible to render below item
 *
 * item::
 * EditText
 */
class MBEditView(
    context: Context,
    attrs: AttributeSet?
) : FrameLayout(context, attrs) {

    /**
     * Hint colours read from inputLayout right after inflation; resetDividerColors puts them back
     * after an error.
     */
    private var defaultHintTextColors: ColorStateList? = null

    private var hintTextColors: ColorStateList? = null

    /**
     * Receives every focus change of editText through the listener installed in
     * setupFocusListener, after the component's own handling.
     */
    var editorOnFocusChangeListener: OnFocusChangeListener? = null

    /**
     * Both divider colours start as red but are overwritten with the divider's own colours in
     * initAttributes, before any error colouring can happen.
     */
    private var dividerBgColor: Int = Color.RED

    private var dividerFilledColor: Int = Color.RED

    fun setEndIcon(drawable: Drawable?) {
        inputLayout.endIconDrawable = drawable
    }

    /**
     * All components as defined in the inflated layout
     */
    val inputLayout by lazy { findViewById<SmartTextInputLayout>(R.id.inputLayout) }

    /**
     * Each lookup resolves on first access and is then cached; initAttributes inflates the layout
     * before touching any of these views.
     */
    val editText by lazy { findViewById<EditText>(R.id.editText) }

    val txtError by lazy { findViewById<TextView>(R.id.error) }

    val txtInfo by lazy { findViewById<TextView>(R.id.info) }

    val viewDivider by lazy { findViewById<SmartDividerView>(R.id.viewDivider) }

    var filters: Array<InputFilter>
        get() = editText.filters
        set(value) {
            editText.filters = value
        }

    /**
     * Setting info also recomputes the label's visibility, so blank text hides it and a visible
     * error keeps it hidden.
     */
    var info: CharSequence
        get() = txtInfo.text
        set(value) {
            txtInfo.text = value
            updateInfoVisibility()
        }

    /**
     * Holds only the watcher made by the latest addTextChangedCallbacks call; watchers passed to
     * addTextWatcher are not tracked here.
     */
    var textWatcher: TextWatcher? = null
    private set

    var errorStatusEnabled = false
    private set

    /**
     * Changes the divider only while the view is not editable; while editable, divider visibility
     * is left to the editable setter.
     */
    var alwaysShowDivider: Boolean = false
        set(value) {
            field = value
            if(!editable)
                viewDivider.setVisibleIf(alwaysShowDivider)
        }

    /**
     * False hides the cursor, and the divider follows this flag unless alwaysShowDivider is set.
     * onInterceptTouchEvent also reads it to decide whether children get touches.
     */
    var editable: Boolean = true
        set(value) {
            field = value
            editText.isCursorVisible = value
            if(!alwaysShowDivider) viewDivider.setVisibleIf(editable)
        }

    var text: CharSequence
        get() = editText.text
        set(value) {
            editText.updateTextIfChanged(value)
        }

    /**
     * True keeps the error label's space as INVISIBLE, false collapses it as GONE; the label is
     * touched only when no error is shown, meaning its text is empty or errorStatusEnabled is
     * false.
     */
    var alwaysRetainErrorSpace: Boolean = false
        set(value) {
            field = value
            if(txtError.text.isEmpty() || !errorStatusEnabled)
                if (value) txtError.makeInvisible() else txtError.hide()
        }

    /**
     * Runs after the property initializers declared above it, so the red colour defaults are
     * already set when initAttributes overwrites them.
     */
    init {
        initAttributes(attrs)
    }

    private fun showKeyboard() {
        KeyboardHelper.hideKeyboard(context, this)
    }

    /**
     * Load all custom attribute set for this component
     */
    private fun initAttributes(attrs: AttributeSet?) {
        /*
          Inflate the view layout
         */
        View.inflate(context, R.layout.lyt_mb_edit_view, this)

        /**
         * Store old reference of text color and hints
         */
        defaultHintTextColors = inputLayout.defaultHintTextColor
        hintTextColors = inputLayout.hintTextColor

        dividerBgColor = viewDivider.bgColor
        dividerFilledColor = viewDivider.filledColor

        // Attributes are read inside try so the TypedArray is recycled in finally even when a read
        // throws.
        val ta = context.obtainStyledAttributes(attrs, R.styleable.MBEditView)
        try {
            /**
             * Assigning attributes to components
             */
            val textAppearanceResId =
                ta.getResourceId(R.styleable.MBEditView_metb_textAppearance, -1)
            // A resource id of -1 means the attribute is absent, and the editor keeps its own text
            // appearance.
            if (textAppearanceResId != -1) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    editText.setTextAppearance(textAppearanceResId)
                } else {
                    @Suppress("DEPRECATION")
                    editText.setTextAppearance(context, textAppearanceResId)
                }
            }

            // Missing start and end padding attributes fall back to the editor's current margins,
            // not its padding; top and bottom padding are kept as they are.
            val startEditTextPadding = ta.getDimensionPixelSize(
                R.styleable.MBEditView_metb_startPadding,
                editText.marginStart
            )
            val endEditTextPadding = ta.getDimensionPixelSize(
                R.styleable.MBEditView_metb_endPadding,
                editText.marginEnd
            )

            editText.setPadding(
                startEditTextPadding,
                editText.paddingTop,
                endEditTextPadding,
                editText.paddingBottom
            )

            // Falls back to the error label's existing top margin, or 0 if its layout params carry
            // no margins.
            txtError.setTopMargin(
                ta.getDimensionPixelSize(
                    R.styleable.MBEditView_metb_errorSpaceTop,
                    (txtError.layoutParams as? MarginLayoutParams)?.topMargin ?: 0
                )
            )

            ta.getText(R.styleable.MBEditView_metb_text)?.let {
                editText.setText(it)
            }

            ta.getText(R.styleable.MBEditView_metb_info)?.let {
                info = it
            }

            // The editor is single line unless the attribute says otherwise.
            editText.isSingleLine = ta.getBoolean(R.styleable.MBEditView_metb_singleLine, true)

            // The action id is used only together with an IME label; without metb_imeLabel this
            // block changes nothing.
            ta.getInt(R.styleable.MBEditView_metb_imeActionId, editText.imeActionId).let {
                ta.getString(R.styleable.MBEditView_metb_imeLabel)?.let {imeText ->
                    editText.setImeActionLabel(imeText, it)
                }
            }

            // Here and for inputType below, -1 marks the attribute as absent, leaving the editor's
            // value unchanged.
            ta.getInt(R.styleable.MBEditView_metb_imeOptions, -1).let {
                if (it != -1) {
                    editText.imeOptions = it
                }
            }

            ta.getInt(R.styleable.MBEditView_metb_inputType, -1).let {
                if (it != -1) {
                    editText.inputType = it
                }
            }

            ta.getText(R.styleable.MBEditView_metb_hint)?.let {
                inputLayout.hint = it
            }

            ta.getText(R.styleable.MBEditView_metb_placeholder)?.let {
                inputLayout.placeholderText = it
            }

            editText.maxLines = ta.getInt(R.styleable.MBEditView_metb_maxLines, editText.maxLines)

            ta.getDrawable(R.styleable.MBEditView_metb_leftIcon)?.let {
                inputLayout.startIconDrawable = it
            }

            ta.getColorStateList(R.styleable.MBEditView_metb_leftIconTint)?.let {
                inputLayout.setStartIconTintList(it)
            }

            // hasValue guards getIntOrThrow, which throws when the attribute is missing.
            if (ta.hasValue(R.styleable.MBEditView_metb_rightIconMode)) {
                inputLayout.endIconMode =
                ta.getIntOrThrow(R.styleable.MBEditView_metb_rightIconMode)
            }

            ta.getDrawable(R.styleable.MBEditView_metb_rightIcon)?.let {
                inputLayout.endIconDrawable = it
            }

            ta.getColorStateList(R.styleable.MBEditView_metb_rightIconTint)?.let {
                inputLayout.setEndIconTintList(it)
            }

            // Assigned through the setters so cursor, divider and error-label visibility are
            // applied; alwaysRetainErrorSpace defaults to its current value, false.
            editable = ta.getBoolean(R.styleable.MBEditView_metb_editable, true)
            alwaysRetainErrorSpace = ta.getBoolean(
                R.styleable.MBEditView_metb_alwaysRetainErrorSpace,
                alwaysRetainErrorSpace
            )
        } finally {
            ta.recycle()
        }

        // Installed after the attributes; the listener reads editable at each focus change, not at
        // setup time.
        setupFocusListener()
    }

    /**
     * Restores the colours captured in initAttributes, undoing what showError applied.
     */
    private fun resetDividerColors() {
        inputLayout.setDefaultHintTextColor(defaultHintTextColors)
        inputLayout.setHintTextColor(hintTextColors)
        viewDivider.filledColor = dividerFilledColor
        viewDivider.bgColor = dividerBgColor
    }

    private fun setupFocusListener() {
        editText.setOnFocusChangeListener { view, hasFocus ->
            if(hasFocus && !editable) showKeyboard()
            // The external listener is called for every focus change, gaining focus or losing it.
            editorOnFocusChangeListener?.onFocusChange(view, hasFocus)
        }
    }

    /**
     * Example: with the error label GONE and info set to "Max 10", the info label shows; once
     * showError makes the error label VISIBLE, it hides. Blank info text always hides it.
     */
    private fun updateInfoVisibility() {
        (txtError.visibility != VISIBLE && !txtInfo.text.isBlank())
            .let { if(it) txtInfo.show() else txtInfo.hide() }
    }

    /**
     * Wraps the three lambdas in a new watcher with the androidx extension, registers it on
     * editText and stores it as textWatcher; any earlier stored watcher stays registered but is no
     * longer referenced.
     */
    fun addTextChangedCallbacks(
        beforeTextChanged: (CharSequence?, Int, Int, Int) -> Unit = {_, _, _, _ -> },
        onTextChanged: (CharSequence?, Int, Int, Int) -> Unit = {_, _, _, _ -> },
        afterTextChanged: (Editable?) -> Unit = { }
    ): TextWatcher? {
        var watcher: TextWatcher? = null
        watcher = editText.addTextChangedListener(
            beforeTextChanged,
            onTextChanged,
            afterTextChanged
        )
        textWatcher = watcher
        return watcher
    }

    /**
     * Stores a watcher that forwards only the changed text from onTextChanged.
     */
    fun addStoredTextWatcher(changedListener: (CharSequence?) -> Unit) =
        addTextChangedCallbacks(onTextChanged = { s, _, _, _ -> changedListener(s) })

    /**
     * The watcher is registered but not stored, so removeStoredTextWatcher and
     * replaceTextChangedCallbacks do not affect it.
     */
    fun addTextWatcher(watcher: TextWatcher): Unit = editText.addTextChangedListener(watcher)

    /**
     * textWatcher keeps its reference after removal.
     */
    fun removeStoredTextWatcher() = editText.removeTextChangedListener(textWatcher)

    fun replaceTextChangedCallbacks(beforeTextChanged: (CharSequence?, Int, Int, Int) -> Unit = {_, _, _, _ -> },
                                    onTextChanged: (CharSequence?, Int, Int, Int) -> Unit = {_, _, _, _ -> },
                                    afterTextChanged: (Editable?) -> Unit = { }
    ): TextWatcher? {
        // Removes the stored watcher, if any, before registering the new one; both branches return
        // the new watcher, which becomes textWatcher.
        textWatcher?.let {
            removeTextWatcher(it)
            return addTextChangedCallbacks(beforeTextChanged, onTextChanged, afterTextChanged)
        } ?: run {
            return addTextChangedCallbacks(
                beforeTextChanged,
                onTextChanged,
                afterTextChanged
            )
        }
    }

    /**
     * The label ends as INVISIBLE or GONE depending on alwaysRetainErrorSpace, so
     * updateInfoVisibility, run last, can show the info label again.
     */
    fun clearError() {
        errorStatusEnabled = false
        txtError.show()
        if (alwaysRetainErrorSpace) {
            txtError.makeInvisible()
        } else {
            txtError.hide()
        }
        txtError.text = ""
        resetDividerColors()
        updateInfoVisibility()
    }

    fun removeTextWatcher(watcher: TextWatcher){
        editText.removeTextChangedListener(watcher)
    }

    /**
     * Marks the error state, sets the message and applies the error colours; if the colour
     * resource yields null, both divider colours fall back to Color.RED.
     */
    fun showError(errorMessage: String) {
        errorStatusEnabled = true
        (if (alwaysRetainErrorSpace) View.INVISIBLE else View.GONE).let {
            txtError.setVisibleIf(errorMessage.isBlank(), it)
            txtError.setVisibleIf(!errorMessage.isBlank(), it)
        }
        txtError.text = errorMessage

        // Apply the error colour to all elements
        val colors = ContextCompat.getColorStateList(context, R.color.error_color_state)
        inputLayout.setHintTextColor(colors)
        inputLayout.setDefaultHintTextColor(colors)
        viewDivider.filledColor = colors?.defaultColor ?: Color.RED
        viewDivider.bgColor = colors?.defaultColor ?: Color.RED
        updateInfoVisibility()
    }

    /**
     * Intercepts all touches while the view isn't editable, so that the children don't receive them.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        // Returning true while not editable sends the touches to this view's own onTouchEvent
        // instead of the editor.
        return !editable
    }
}
