/*
 * Drives the locked-mac screen. It tracks the screen when created, then on attach sets up the view
 * in one of two modes chosen once at construction. Support shows the support phone number, and
 * continue shows the mac passed in.
 */
package hq

import analytics.AnalyticsTracker
import app.common.StateSource
import app.lock.LockedMacCloseState
import app.lock.LockedMacState
import app.lock.LockedMacUnlockState
import contact.SupportContactSource
import recover.RecoverCodeView
import resource.ids.R

internal class UnlockMacPresenter(
  private val analytics: AnalyticsTracker,
  private val supportRepository: SupportContactSource,
  featureFlagManager: StateSource,
  featureFlagNameUnlockMac: String,
  enabled: Boolean,
  private val mac: String
) : BaseUnlockMacPresenter() {

  /**
   * Both the named flag and the caller's enabled argument must be true. For example, an allowed
   * flag with enabled false still picks the locked mode.
   */
  private val unlockMacEnabled = featureFlagManager.isAllowed(featureFlagNameUnlockMac) && enabled

  init {
    analytics.trackScreenView(LockedMacState())
  }

  override fun onSupportClicked() {
    analytics.trackEvent(LockedMacUnlockState())
    view?.showText(supportRepository.getPhoneNumber())
  }

  override fun onCloseClicked() {
    view?.hideKeyboard()
  }

  override fun onContinueClicked() {
    analytics.trackEvent(LockedMacUnlockState())
    view?.showMessage(mac)
  }

  override fun onAttach(view: RecoverCodeView) {
    super.onAttach(view)
    if (unlockMacEnabled) {
      with(view) {
        setLoading(false)
        setButtonEnabled(true)
        setTitle(R.string.unlockMacTitle)
        showErrorResource(R.string.unlockMacMessage)
      }
    } else {
      // Locked mode shows loading, disables the button and gives the support number as a hint.
      supportRepository.let {
        with(view) {
          setLoading(true)
          setButtonEnabled(false)
          showHint(it.getPhoneNumber())
          setTitle(R.string.lockedMacTitle)
          showErrorResource(R.string.lockedMacMessage)
        }
      }
    }
  }


  override fun onBackPressed() {
    analytics.trackEvent(LockedMacCloseState())
    view?.hideKeyboard()
  }

}
