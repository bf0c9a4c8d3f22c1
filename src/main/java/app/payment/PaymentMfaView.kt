/*
 * View contract for a stepped payment flow with a token prompt and a two-factor step. It covers
 * progress dialogs, step and progress updates, item lists, banners, field errors, result screens,
 * file attachment and navigation through intents.
 */
package app.payment

import android.app.Activity
import android.content.Intent
import android.content.res.Resources
import android.graphics.Bitmap
import android.view.View
import app.list.diff.ItemDiffer
import au.com.valrevan.telrario.item.BaseItem
import au.com.valrevan.mfa.model.PaymentMfaRequestResult
import au.com.valrevan.mvp.MvpView
import au.com.valrevan.payment.view.fragment.BasePaymentDialogFragment
import au.com.valrevan.repository.payment.model.PaymentRequest
import au.com.valrevan.twofa.view.fragment.TwoFaAuthFragment
import reactive.subject.BehaviorSubject
import io.reactivex.disposables.Disposable
import java.io.File

/**
 * Besides MvpView, it must also implement the BaseItem list diff callback, the payment template
 * listener and the two-factor auth listener. As a result, one implementation receives all three
 * kinds of callbacks.
 */
interface PaymentMfaView : MvpView,
        ItemDiffer.Callback<BaseItem<out Any, *>>,
        BasePaymentDialogFragment.PaymentTemplateListener,
        TwoFaAuthFragment.TwoFaAuthListener {

    /**
     * The title may be null, and any number of Disposable handles may be passed along with it.
     */
    fun showProgressDialog(title: String?, vararg disposables: Disposable)

    fun hideProgressDialog()

    fun getHostActivityRef(): Activity

    /**
     * This sits beside getHostActivityRef, so implementations must supply the host Activity both
     * as a function and as a property.
     */
    val hostActivity: Activity

    fun showTokenPrompt(reference: String)

    fun resetForm()

    fun showFinalScreen()

    fun showTokenError(message: String)

    fun showSuccessScreen()

    fun showSelection(result: ArrayList<BaseItem<out Any, *>>)

    fun showItems(items: ArrayList<BaseItem<out Any, *>>)

    fun showSubtitle(title: String)

    fun showOptions(result: Array<String>)

    fun showBanner(message: String)

    fun showBannerWarning(message: String)

    fun getBitmap(): Bitmap

    fun attachFile(filename: String, file: File)

    fun showAnchoredMessage(title: String, message: String, action: String, view: View)

    fun observeResult(): BehaviorSubject<PaymentMfaRequestResult>

    fun showInfo(error: String)

    fun setStep(step: Int)

    fun updateProgress(progress: Int)

    fun showDialog(title: String, message: String)

    fun showPaymentMessage(title: String, message: String?)

    fun showMessage(message: String)

    fun getResources(): Resources

    fun resolveColor(id: Int): Int

    fun showPair(pair: String, reference: String)

    fun showRequest(request: PaymentRequest, reference: String?)

    fun showEmptyList()

    fun hideItems()

    fun openIntent(intent: Intent)

    fun openIntentAndFinish(intent: Intent)

    fun clearSelection()

    fun dismiss()

    fun showFieldError(id: Int, message: String)

    fun showSummary()

    /**
     * Only day is required; time and location may be null.
     */
    fun showTriple(day: String, time: String?, location: String?)

    fun hideFields()

    fun clearError()

    fun showRetryPrompt()

    fun hideBanner()
}
