package recover.view

import au.com.valrevan.mvp.MvpView
import p00.o_2

/**
 * Amount, date, validity and error values are all exposed as o_2 streams. getSelectedIndex and
 * setSelectedIndex form a getter and setter pair.
 */
interface AmountEntryView : MvpView {
    fun showWarning(warning: String)
    fun setMaxLength(length: Int)
    fun getAmountInput(): o_2<String>
    fun getDateInput(): o_2<String>
    fun getMaxCount(): Int
    fun showDetails(title: String, amount: String, date: String)
    fun setSelectedIndex(index: Int)
    fun setTitleRes(titleRes: Int)
    fun isInputValid(): Boolean
    fun canSubmit(): Boolean
    fun getValidityStream() : o_2<Boolean>
    fun getErrorStream() : o_2<String>
    fun onConfirm()
    fun onEdit()
    fun onCancelEdit()
    fun onReset()
    fun getSelectedIndex() : Int
}
