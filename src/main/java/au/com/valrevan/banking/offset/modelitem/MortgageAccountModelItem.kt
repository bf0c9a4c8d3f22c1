/*
 * Keeps one home loan account in LiveData so a renderer can observe it, next to the selection
 * state from the base class. Writing mortgageAccountDetails updates the observers, and getData
 * copies both current values into a serializable VmData.
 */
package au.com.valrevan.banking.offset.modelitem

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import au.com.valrevan.banking.offset.model.HomeLoanAccount
import au.com.valrevan.modelitem.core.BaseSelectableModelItem

import java.io.Serializable

class MortgageAccountModelItem : BaseSelectableModelItem() {

    private val mortgageAccountMutableLiveData = MutableLiveData<HomeLoanAccount?>()
    val mortgageAccountLiveData: LiveData<HomeLoanAccount?> = mortgageAccountMutableLiveData

    /**
     * The property reads and writes the same LiveData. LiveData only accepts setting value on the
     * main thread.
     */
    var mortgageAccountDetails: HomeLoanAccount?
        get() = mortgageAccountLiveData.value
        set(value) {
            mortgageAccountMutableLiveData.value = value
        }

    data class VmData(
        val mortgageAccountDetails: HomeLoanAccount?,
        val isSelected: Boolean?
    ) : Serializable

    override fun getData(): VmData {
        return VmData(mortgageAccountLiveData.value, isSelectedLiveData.value)
    }
}
