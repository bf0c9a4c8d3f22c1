/*
 * Shows non-cancelable dialogs that lead the user through location permission, on top of
 * LocationPermissionFragment. newInstance stores the forwardToSettings flag in the arguments
 * bundle. injectDependencies reads the flag back and passes it to LocationPermissionFlowFactory
 * while building the WallpaperComponent. Each dialog button dismisses its dialog and then calls
 * the presenter, which decides what happens next.
 */
package app.location.ui

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import injection.LocationPermissionFragment
import app.onboarding.WallpaperComponent
import app.schedule.LocationPermissionFlowFactory
import app.util.getAppComponent
import au.com.afg.R

class LocationServicesDialog : LocationPermissionFragment() {

    override fun showLoading() {
        // Shows the not-fully-given message whose action triggers a retry through the presenter.
        requireBaseActivity.showErrorDialog(
            null,
            getString(R.string.location_services_not_fully_given_message),
            getString(R.string.location_services_not_fully_given_action) to { dialog: DialogInterface ->
                dialog.dismiss()
                presenter.onRetryClicked()
            },
            cancelable = false
        )
    }

    /**
     * Additional dependency injection
     */
    override fun injectDependencies(context: Context) {
        // requireArguments throws if the fragment has no arguments, so create the fragment through
        // newInstance.
        WallpaperComponent.builder().appComponent(getAppComponent(requireBaseActivity))
            .wallpaperModule(LocationPermissionFlowFactory(requireArguments().getBoolean("forwardToSettings")))
            .build().inject(this)
    }

    override fun navigateBack() {
        requireBaseActivity.showErrorDialog(
            null, getString(R.string.location_services_always_allow_reason), getString(R.string.location_services_always_allow_reason_action) to { dialog: DialogInterface ->
                dialog.dismiss()
                presenter.onSettingsReturned()
            }, cancelable = false
        )
    }

    companion object Factory {
        fun newInstance(forwardToSettings: Boolean = false): LocationServicesDialog {
            return LocationServicesDialog().apply {
                arguments = Bundle().apply {
                    // This key must match the one read in injectDependencies; getBoolean returns
                    // false when the key is missing.
                    putBoolean("forwardToSettings", forwardToSettings)
                }
            }
        }
    }
}
