package au.com.valrevan.widget

import android.content.Context
import android.util.AttributeSet

/**
 * [RobotoEditText] that formats its input as an amount through an [AmountTextWatcher] and keeps the cursor
 * at the end of the text.
 */
open class AmountEditText(context: Context, attrs: AttributeSet) : RobotoEditText(context, attrs) {

    /**
     * Formatter of the amount, also holds the currency.
     */
    private lateinit var amountFormatter: CurrencyAmountFormatter

    private lateinit var mWatcher: AmountTextWatcher

    /**
     * Passed on to [mWatcher] whenever set.
     */
    var lengthFilter: Int = 0
        set(filterAmountLength) {
            // The initial value of 0 bypasses this setter, so mWatcher is only touched after init
            // has assigned it.
            field = filterAmountLength
            mWatcher.setMaxDecimals(field)
        }

    /**
     * Same as setting [lengthFilter]; its own JVM name keeps it apart from the property's setter.
     */
    @JvmName("applyLengthFilter")
    fun setLengthFilter(filterAmountLength: Int) {
        lengthFilter = filterAmountLength
    }

    init {
        setUp()
    }

    private fun setUp() {
        amountFormatter = CurrencyAmountFormatter()
        // The watcher gets the same formatter instance, so setCurrency also affects later
        // formatting.
        mWatcher = AmountTextWatcher(amountFormatter)
        addTextChangedListener(mWatcher)
    }

    /**
     * This method makes it possible to keep the cursor at the end of the amount text.
     */
    public override fun onSelectionChanged(selectionStart: Int, selectionEnd: Int) {
        val editable = text
        // Fail-safe prevent setSelection to NPE
        if (null != editable && (selectionStart != editable.length || selectionEnd != editable.length)) {
            // Always place cursor at the end of text
            setSelection(editable.length, editable.length)
            // Returning here means super only ever sees a selection with both ends at the end of
            // the text.
            return
        }
        super.onSelectionChanged(selectionStart, selectionEnd)
    }

    /**
     * A full selection would break the cursor-at-end rule above.
     */
    override fun selectAll() {
        // No OP
    }

    /**
     * @return the currency of [amountFormatter]
     */
    fun getCurrency(): String {
        return amountFormatter.getCurrencyText()
    }

    /**
     * @param currency the currency for [amountFormatter]
     */
    fun setCurrency(currency: String) {
        amountFormatter.setCurrencyText(currency)
    }
}
