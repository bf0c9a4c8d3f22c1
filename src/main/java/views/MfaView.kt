package views

import android.app.Activity
import android.content.res.Resources
import au.com.valrevan.telrario.item.BaseItem
import au.com.valrevan.mvp.MvpView
import au.com.valrevan.repository.mfa.model.MfaRequestResult
import app.list.diff.ItemDiffer

/**
 * The purchase confirmation screen. Exposes the host Activity and Resources so callers can reach
 * platform APIs through this contract.
 */
interface MfaView : MvpView {
    fun setToolbarTitle(title: String)

    fun shareUrl(url: String)

    fun openUrl(url: String)

    fun activity(): Activity

    /**
     * Returns the message shown when the purchase fails without one of its own.
     */
    fun getMfaCode(): String

    /**
     * Returns a reactive.subject.BehaviorSubject wrapping the MFA request result.
     */
    fun mfaResult(): reactive.subject.BehaviorSubject<MfaRequestResult>

    fun updateContent(items: List<BaseItem<*, *>>)

    val smootherImpl: ItemDiffer.Callback<BaseItem<*, *>>

    fun setNextButtonText(btnText: String)

    fun showMfaChallenge(activityId: String, mfaAction: String)

    fun getResources(): Resources

    fun showProgress()

    fun hideProgress()

    fun finishFlow()

    fun navigateBack()

}
