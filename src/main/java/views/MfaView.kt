package views

import android.app.Activity
import android.content.res.Resources
import au.com.valrevan.telrario.item.BaseItem
import au.com.valrevan.mvp.MvpView
import au.com.valrevan.repository.mfa.model.MfaRequestResult
import app.list.diff.ItemDiffer

/**
 * Exposes the host Activity and Resources so callers can reach platform APIs through this
 * contract.
 */
interface MfaView : MvpView {
    fun showMessage(message: String)

    fun showInfo(message: String)

    fun showErrorMessage(message: String)

    fun activity(): Activity

    /**
     * Returns the code currently entered in the view.
     */
    fun mfaCode(): String

    /**
     * Returns a reactive.subject.BehaviorSubject wrapping the MFA request result.
     */
    fun mfaResult(): reactive.subject.BehaviorSubject<MfaRequestResult>

    fun updateContent(items: List<BaseItem<*, *>>)

    val smootherImpl: ItemDiffer.Callback<BaseItem<*, *>>

    fun showCodeSent(message: String)

    fun showDialog(title:String, message:String)

    fun getResources(): Resources

    fun showLoading()

    fun clearMfaInput()

    fun resetMfaCode()

    fun dismissDialog()

}
