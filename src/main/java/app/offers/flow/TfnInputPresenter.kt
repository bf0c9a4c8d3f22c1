/*
 * Declares the abstract presenter for the account selection view. Implementations receive account,
 * joint holder, exemption and existing-details choices, cancel, and TFN input as calls.
 */
package app.offers.flow

import app.offers.AccountSelectionView
import au.com.valrevan.mvp.Presenter
import au.com.valrevan.repository.offers.model.AccountWrapper
import au.com.valrevan.repository.offers.model.JointAccountHolder
import au.com.valrevan.repository.offers.model.OfferData

abstract class TfnInputPresenter : Presenter<AccountSelectionView>() {
    abstract fun onAccountSelected(selectedAccount: AccountWrapper)
    abstract fun onExemptionChanged(selectedExemption: Int)
    abstract fun onDetailsChanged(selectedExisting: Int)
    abstract fun onCancel()
    abstract fun onJointHolderSelected(it: JointAccountHolder?)
    /**
     * Submitted and updated TFN input arrive through separate calls, and both accept null.
     */
    abstract fun onTfnInputSubmitted(tfnInput: OfferData.TfnUserInput?)
    abstract fun onTfnInputUpdated(tfnInput: OfferData.TfnUserInput?)
}
