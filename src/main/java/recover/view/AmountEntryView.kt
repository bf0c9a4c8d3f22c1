package recover.view

import au.com.valrevan.mvp.MvpView
import io.reactivex.Observable

/**
 * Amount, date, validity and error values are all exposed as Observable streams. getSelectedIndex and
 * setSelectedIndex form a getter and setter pair.
 */
interface AmountEntryView : MvpView {
    fun showWarning(warning: String)
    fun setMaxLength(length: Int)
    fun getAmountInput(): Observable<String>
    fun getDateInput(): Observable<String>
    fun getMaxCount(): Int
    fun showDetails(title: String, amount: String, date: String)
    fun setSelectedIndex(index: Int)
    fun setTitleRes(titleRes: Int)
    fun isInputValid(): Boolean
    fun canSubmit(): Boolean
    fun getValidityStream() : Observable<Boolean>
    fun getErrorStream() : Observable<String>
    fun onConfirm()
    fun onEdit()
    fun onCancelEdit()
    fun onReset()
    fun getSelectedIndex() : Int
}
