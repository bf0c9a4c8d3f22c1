/*
 * Builds the profile presenter. It reads the edit feature flag from the StateSource and a string
 * resource from the context, uses both to configure a ProfileItemMapper, and passes the mapper and
 * the same flag to ProfilePresenter.
 */
package app.profile

import android.content.Context
import accounts.AccountRepository
import analytics.AnalyticsTracker
import app.common.StateSource
import app.auth.UserRepository
import app.editaddress.presenter.ProfileEditPresenter
import app.editaddress.presenter.ProfilePresenter
import app.error.DefaultErrorHandler
import app.profile2.ProfileItemMapper
import au.com.valrevan.attachment.model.ImagePackager
import res.PickerConstants
import io.reactivex.Scheduler

internal class ProfileV2Factory(private val profileV2Feature: String, private val profileV2EditFeature: String) {

    fun createPresenter(context: Context, userModel: UserRepository, uiScheduler: Scheduler, ioScheduler: Scheduler, errorHandler: DefaultErrorHandler, analytics: AnalyticsTracker, imagePackager: ImagePackager, accountsRepository: AccountRepository, featureFlagManager: StateSource): ProfileEditPresenter {
        featureFlagManager.isAllowed(profileV2Feature)

        // One flag value feeds both the mapper and the presenter, so the two agree on whether
        // editing is allowed.
        val profileV2EditAllowed = featureFlagManager.isAllowed(profileV2EditFeature)
        // Resolved through the context's resources on each call, so it follows the current
        // configuration.
        val profileDetailMac = context.resources.getString(PickerConstants.profile_detail_mac)
        val profileItemMapper = ProfileItemMapper(profileV2EditAllowed, profileDetailMac)

        return ProfilePresenter(userModel, uiScheduler, ioScheduler, errorHandler, imagePackager, analytics, profileItemMapper, accountsRepository, profileV2EditAllowed)
    }
}
