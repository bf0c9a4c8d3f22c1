/*
 * A screen in the onboarding flow implements this contract so callers can show step views, post
 * snackbar messages, close with a CloseAction and read submission results.
 */
package accountopening

import au.com.valrevan.repository.ntb.model.NtbSubmitApplicationResponse
import au.com.valrevan.widget.ToastHelper
import io.reactivex.Completable
import io.reactivex.Single

/**
 * Extends StepHolder, so every onboarding view must also supply stepInfo.
 */
interface OnboardingView : StepHolder {

    fun onApplicationSubmitted(submitApplicationResponse: NtbSubmitApplicationResponse, join: Boolean)

    fun showSnackBarMessage(message: String, type: ToastHelper.ToastType = ToastHelper.ToastType.INFO, duration: Int = 1)

    fun getStepView(step: ApplicationStep): Completable

    /**
     * Defaults to CLOSE_ONLY when no action is passed.
     */
    fun close(action: CloseAction = CloseAction.CLOSE_ONLY)

    fun refresh()

    fun getSubmitApplicationResponse(): NtbSubmitApplicationResponse?

    fun getStepState(): Single<ApplicationStep>
}
