/*
 * Supplies input filter arrays for different fields, each pairing SpecialCharFilter with a length
 * cap, and every call returns a new array.
 */
package app.common

import android.text.InputFilter

object InputFilterFactory {
    fun getInitialsFilters(): Array<InputFilter> {
        // LengthFilter drops typed or pasted characters past the maximum, so initials take at most
        // 2.
        return arrayOf(SpecialCharFilter(), InputFilter.LengthFilter(2))
    }

    fun getCodeFilters(): Array<InputFilter> {
        return arrayOf(SpecialCharFilter(), InputFilter.LengthFilter(2))
    }

    fun getFourDigitFilters(): Array<InputFilter> {
        return arrayOf(SpecialCharFilter(), InputFilter.LengthFilter(4))
    }

    fun getDescriptionFilters(): Array<InputFilter> {
        return arrayOf(SpecialCharFilter(), InputFilter.LengthFilter(56))
    }

    fun getNoteFilters(): Array<InputFilter> {
        return arrayOf(SpecialCharFilter(), InputFilter.LengthFilter(100))
    }

    fun getNameFilters(): Array<InputFilter> {
        return arrayOf(SpecialCharFilter(), InputFilter.LengthFilter(256))
    }
}
