package app.bindings

import android.view.View
import app.util.setVisibleIf
import au.com.afg.ntb.R
import au.com.valrevan.widget.ErrorStatusView

/**
 * Simple helper to change the views visibilities when showing a simple error state.
 * All views passed can be visible or gone going into this function because they will be changed
 * accordingly.
 * @param showError If the loading error state should be shown, suitable for using
 *                  as the view state's showLoadingError field.
 * @param statusView The loading error state to change visibility on.
 * @param content The content that is hidden when in the loading error state.
 * @param retry Function to call when the retry button is clicked. If null, retry
 *              button will not be displayed.
 */
fun showErrorState(
    showError: Boolean,
    statusView: ErrorStatusView,
    content: View,
    retry: (() -> Unit)? = null
) {
    // Any view's context can load strings; the content view is always passed in, so its context is
    // used.
    val resources = content.context
    // Both branches set both views, so the result never depends on what was visible before the
    // call.
    if (showError) {
        statusView.setVisibleIf(true)
        content.setVisibleIf(false)

        val title = resources.getString(R.string.error_default_title)
        val text = resources.getString(R.string.error_loading_page)

        // With no retry callback there is no call to action, so the error view shows no button.
        val callToAction = if (retry != null) {
            val buttonText = resources.getString(R.string.button_try_again)
            ErrorStatusView.CallToAction(buttonText, retry)
        } else {
            null
        }


        statusView.setup(au.com.afg.R.drawable.ic_one_ui_status_error_64, titleText = title, contentText = text, primaryAction = callToAction)
    } else {
        statusView.setVisibleIf(false)
        content.setVisibleIf(true)
    }
}
