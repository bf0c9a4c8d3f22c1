/*
 * Holds the SAPAccount for a selectable term deposit row in LiveData that renderers observe,
 * together with the minimum initial deposit used for balance checks; getData snapshots the account
 * and the selection state into a Serializable VmData.
 */
package au.com.valrevan.banking.termdeposit.modelitem

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import au.com.valrevan.modelitem.core.BaseSelectableModelItem
import au.com.valrevan.repository.termdeposit.model.SAPAccount
import java.io.Serializable

class SapAccountModelItem : BaseSelectableModelItem() {

    val sapAccountLiveData: LiveData<SAPAccount?>

    private val sapAccountMutableLiveData: MutableLiveData<SAPAccount?>

    /**
     * Reads and writes go through the LiveData, so assigning here notifies observers, and setValue
     * requires the main thread.
     */
    var sapAccountDetails: SAPAccount?
        get() {
            return sapAccountLiveData.value
        }
        set(value) {
            sapAccountMutableLiveData.setValue(value)
        }

    /**
     * Threshold the renderer compares a selected account's balance against.
     */
    var initialDepositAmount = 5000.0

    init {
        // The mutable holder is created before the read-only view aliases it, so both names refer
        // to the same object.
        sapAccountMutableLiveData = MutableLiveData<SAPAccount?>()
        sapAccountLiveData = sapAccountMutableLiveData
    }

    override fun getData(): VmData {
        return VmData(
            sapAccountDetails = sapAccountMutableLiveData.value,
            isSelected = isSelectedLiveData.value

        )
    }

    /**
     * Both fields are nullable because either LiveData may not have a value yet.
     */
    data class VmData(val sapAccountDetails: SAPAccount?, val isSelected: Boolean?) : Serializable
}
