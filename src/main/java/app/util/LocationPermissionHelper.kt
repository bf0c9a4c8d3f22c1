package app.util

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.content.ContextCompat

object LocationPermissionHelper {

    /**
     * Below M nothing is requested, because permissions are granted at install time. Background
     * location is only added from Q on.
     */
    fun locationPermissions() =
            when {
                Build.VERSION.SDK_INT < Build.VERSION_CODES.M
                        -> emptyArray<String>()
                Build.VERSION.SDK_INT in Build.VERSION_CODES.M..Build.VERSION_CODES.P
                        -> arrayOf(Manifest.permission.ACCESS_COARSE_LOCATION,
                        Manifest.permission.ACCESS_FINE_LOCATION)
                else
                        -> arrayOf(Manifest.permission.ACCESS_COARSE_LOCATION,
                        Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.ACCESS_BACKGROUND_LOCATION)
            }

    /**
     * Helper that checks if location permission is granted
     */
    fun isLocationGranted(applicationContext: Context): Boolean {
        // PartialState counts as not granted here.
        return locationPermissionState(applicationContext).let {
            (it == LocationPermissionState.GrantedState)
        }
    }

    /**
     * Checks the state of the location permissions.
     * ACCESS_BACKGROUND_LOCATION is only checked from Q on.
     */
    fun locationPermissionState(applicationContext: Context) =
            when {
                // Before M there is no runtime check, so this is always granted.
                Build.VERSION.SDK_INT < Build.VERSION_CODES.M ->
                    LocationPermissionState.GrantedState

                // On M to P there is no partial result: any missing permission means denied.
                Build.VERSION.SDK_INT in Build.VERSION_CODES.M..Build.VERSION_CODES.P ->
                    if (locationPermissions().all {
                                ContextCompat.checkSelfPermission(
                                        applicationContext,
                                        it
                                ) == PackageManager.PERMISSION_GRANTED
                            }) {
                        LocationPermissionState.GrantedState
                    } else {
                        LocationPermissionState.DeniedState
                    }

                else -> {
                    if (locationPermissions().all {
                                ContextCompat.checkSelfPermission(
                                        applicationContext,
                                        it
                                ) == PackageManager.PERMISSION_GRANTED
                            }) {
                        LocationPermissionState.GrantedState
                    } else if (locationPermissions().any {
                                ContextCompat.checkSelfPermission(
                                        applicationContext,
                                        it
                                ) == PackageManager.PERMISSION_GRANTED
                            }) {
                        LocationPermissionState.PartialState
                    } else {
                        LocationPermissionState.DeniedState
                    }
                }
            }



}
