package appsetup

import au.com.valrevan.mvp.MvpView
import au.com.valrevan.recyclerview.adapter.ItemAdapter

/**
 * The app set-up screen as its presenter drives it: the step list, the loading state and the
 * screens each step opens.
 */
interface AppSetUpView : MvpView {
    val smootherImpl: ItemAdapter
    fun showProgress()
    fun hideProgress()
    fun showError(error: String)
    fun showSuccessDialog()
    fun navigateToBanking()
    fun openSelectQuickBalance()
    fun launchApp(packageName: String)
}
