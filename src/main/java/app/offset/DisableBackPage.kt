/*
 * Once the view is ready and the base onViewReady has run, the page switches to the generic error
 * state with the DISABLE_BACK back action.
 */
package app.offset

import analytics.AnalyticsTracker
import app.util.ResourceProvider
import javax.inject.Inject

/**
 * This step should not have back.
 */
class DisableBackPage @Inject constructor(
    private val stringProvider: ResourceProvider,
    private val analytics: AnalyticsTracker
) : OffsetCommonLayoutViewModel(stringProvider, analytics) {

    override fun onViewReady() {
        super.onViewReady()
        showGenericErrorState(ErrorStateBackActionType.DISABLE_BACK)
    }
}
