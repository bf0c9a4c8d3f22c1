/*
 * Declares the spend statistics presenter over an UpdateEmailView: loading a category, opening
 * search and retrying.
 */
package app.stats

import app.email.view.UpdateEmailView
import au.com.valrevan.mvp.MvpPresenter

interface SpendStatsPresenter : MvpPresenter<UpdateEmailView> {
    fun loadSpendStats(category: String)

    fun openSearch(label: String)

    fun onRetry()
}
