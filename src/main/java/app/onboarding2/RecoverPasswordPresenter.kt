package app.onboarding2

import accountrecovery.RecoverPasswordEnterMacScreen
import analytics.AnalyticsTracker
import au.com.valrevan.recover.model.PasswordData
import reactive.subject.BehaviorSubject
import recover.view.ValueEntryView
import resource.ids.StringRes

open class RecoverPasswordPresenter(
    analytics: AnalyticsTracker,
    data: BehaviorSubject<PasswordData>
): PasswordSubmitPresenter() {

    private val analytics: AnalyticsTracker

    private val passwordDataSource: BehaviorSubject<PasswordData>

    init {
        this.analytics = analytics
        passwordDataSource = data
        // Because this is called from init, an override runs before the subclass's own fields are
        // initialised.
        trackScreenShown()
    }

    open fun trackScreenShown() {
        analytics.trackScreenView(RecoverPasswordEnterMacScreen())
    }

    fun getAnalytics(): AnalyticsTracker {
        return analytics
    }

    override fun submitPassword() {
        //get the input mac
        val view = this.view ?: return
        val input: String = view.getInput()
        when {
            //validate the input
            input.length >= 6 ->
                //and send the update
                passwordDataSource.changedTo { copy(mac = input, macEntered = true) }
            else -> this.view?.showWarning(
                view.getResourceString(
                    StringRes.min_length_error,
                    view.getResourceString(StringRes.mac_label)
                )
            )
        }
    }

    override fun onAttach(view: ValueEntryView) {
        super.onAttach(view)
        view.run {
            onBack()
            onConfirm()
            // A MAC that is already stored is prefilled on attach, and its length is passed to
            // showErrorRes.
            val data: PasswordData? = passwordDataSource.getValue()
            data?.run {
                mac?.let {
                    view.showHint(it)
                    view.showErrorRes(it.length)
                }
            }
        }
    }

    companion object {
    }
}
