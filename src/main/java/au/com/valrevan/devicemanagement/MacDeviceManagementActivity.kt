/*
 * Runs device management behind a multi-factor step. Dependencies come from a component built on
 * the app-wide one. A challenge request opens the challenge screen under request code 123. Its
 * returned MfaRequestResult is pushed into requestState.
 */
package au.com.valrevan.devicemanagement

import android.content.Context
import android.content.Intent
import app.binding2.MfaActivity
import app.feedback.factory2.DeviceManagementFactory
import app.util.getAppComponent
import au.com.valrevan.mfa.view.activity.ValrevanMfaChallengeActivity
import au.com.valrevan.repository.mfa.model.MfaRequestResult

class MacDeviceManagementActivity : MfaActivity() {
  companion object {
    fun createIntent(context: Context): Intent {
      return Intent(context, MacDeviceManagementActivity::class.java)
    }
  }

  /**
   * Combines the app-wide component with the DeviceManagementFactory module, then attaches the
   * result to this activity.
   */
  override fun injectDependencies() {
    DeviceManagementComponent.builder()
        .dependencies(getAppComponent())
        .module(DeviceManagementFactory())
        .build()
        .attach(this)
  }

  /**
   * Rather than showing text, this opens the challenge screen for the given activity id and
   * action.
   */
  override fun showMessage(activityId: String, mfaAction: String) {
    val intent =
        ValrevanMfaChallengeActivity.createIntent(
            this,
            activityId,
            mfaAction)

    // Request code 123 identifies the MFA challenge result in onActivityResult
    activityLauncher.startActivityForResult(this, intent, 123)
  }

  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    super.onActivityResult(requestCode, resultCode, data)
    when (requestCode) {
      123 -> {
        // A null intent or missing extras yields null here, and the type check below drops it.
        val result = data?.extras?.getSerializable("extras_result")
        if (result is MfaRequestResult) {
          // Forwards the result to requestState so its subscribers can resume the pending request.
          requestState.onNext(result)
        }
      }
    }
  }
}
