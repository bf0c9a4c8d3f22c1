/*
 * Declares what a presenter for a JointSelectionView must handle: picking an account type,
 * confirming, setting the joint flag and retrying.
 */
package app.ntb.presenter

import au.com.valrevan.mvp.Presenter
import app.tax.JointSelectionView

abstract class AccountTypeBasePresenter : Presenter<JointSelectionView>() {
    abstract fun onAccountTypeSelected()
    abstract fun onConfirm()
    abstract fun setJointSelected(jointSelected: Boolean)
    abstract fun onRetry()
}
