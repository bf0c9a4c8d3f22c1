/*
 * Declares the calls an account-picking screen must accept: list items, a loading indicator,
 * per-account selection updates, an account name and TFN properties, plus the members it inherits
 * from OffersActivityView.
 */
package app.offers

import app.list.diff.ItemDiffer
import au.com.valrevan.banking.offers.view.activity.OffersActivityView
import au.com.valrevan.telrario.item.BaseItem
import au.com.valrevan.mvp.MvpView
import au.com.valrevan.repository.accounts.model.Account
import au.com.valrevan.repository.offers.model.TfnProperties

/**
 * Interface for presenting Account selection
 */
interface AccountSelectionView : MvpView, OffersActivityView {
    fun showListItems(items: ArrayList<BaseItem<*, *>>)
    fun getSmootherImpl(): ItemDiffer.Callback<BaseItem<*, *>>
    fun showProgressBar()
    fun hideLoading()
    fun clearAccounts()
    /**
     * The account is nullable, so implementations must handle a selection change that carries no
     * account.
     */
    fun updateAccount(selected: Boolean, account: Account?)
    fun showAccountName(title: String?)

    fun showTfnProperties(propertiesAndSource: TfnProperties)
}
