/*
 * Builds two objects for the blurred login flow: a PinLoginPresenter returned as an
 * AnnouncementPresenter, and a RenderScript blur transform. The auto-login flag is read once from
 * the feature-flag source when the presenter is created, so later flag changes do not reach a
 * presenter that already exists. The blur transform takes its radius and amount from fixed fields
 * and its tint from a color resource, resolved through the activity context the factory holds.
 */
package app.authentication.di

import android.content.Context
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.renderscript.RenderScript
import androidx.core.content.ContextCompat
import analytics.AnalyticsTracker
import app.account.UserAccountManager
import app.announcement.AnnouncementRepository
import app.auth.UserRepository
import app.blur.RenderScriptBlurTransform
import app.cards2.InAppCardRepository
import app.common.StateSource
import app.featureflags.FeatureFlag
import app.location.LocationConsent
import app.location.permission.AnnouncementPresenter
import app.login.PinLoginPresenter
import app.navigation.IntentFactory
import app.resources.LaunchTracker
import au.com.afg.R
import auth.errors.ErrorMessageHandler
import io.reactivex.Scheduler

class BlurPresenterFactory(private val activityContext: Context) {

  /**
   * Fixed blur settings, passed by position to RenderScriptBlurTransform, so swapping them swaps
   * the radius and the amount.
   */
  private val blurRadius: Float = 8f
  private val blurAmount: Float = 20f

  fun createAnnouncementPresenter(
      userModel: UserRepository,
      userAccountRepository: UserAccountManager,
      androidPayRepository: InAppCardRepository,
      scheduler: Scheduler,
      errorHandler: ErrorMessageHandler,
      analytics: AnalyticsTracker,
      featureFlagManager: StateSource,
      locationPermissionRepository: LocationConsent,
      announcementRepository: AnnouncementRepository,
      activityLifecycleHandler: LaunchTracker,
      appNavigator: IntentFactory
  ): AnnouncementPresenter {
    // The argument order differs from the parameter list, with the card repository placed after
    // analytics. The presenter gets the flag's boolean value, not the flag source.
    return PinLoginPresenter(
        userModel, userAccountRepository, scheduler, errorHandler, analytics,
        androidPayRepository, featureFlagManager.isAllowed(FeatureFlag.AUTO_LOGIN.key), locationPermissionRepository,
        announcementRepository, activityLifecycleHandler, appNavigator
    )
  }

  fun createBlurEffect(renderScript: RenderScript): RenderScriptBlurTransform {
    // The color is looked up from the activity context on every call and wrapped in a SRC_OVER
    // filter, which draws it over the source pixels.
    return RenderScriptBlurTransform(
        renderScript, blurRadius, blurAmount,
        PorterDuffColorFilter(ContextCompat.getColor(activityContext, R.color.blurred_filter), PorterDuff.Mode.SRC_OVER)
    )
  }
}
