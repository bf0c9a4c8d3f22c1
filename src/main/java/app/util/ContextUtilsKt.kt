/*
 * Provides Context and PackageManager helpers: checking whether an intent resolves, reading the
 * device name, and looking up resources by name, package and permission info, a tinted drawable
 * and a version code. Lookups that can throw return null or a fallback value instead of throwing.
 * isAppInstalled2 depends on getPackageInfo2 turning a lookup failure into null.
 */
package app.util

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.content.pm.PermissionInfo
import android.graphics.drawable.Drawable
import android.os.Build
import android.provider.Settings
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import analytics.AnalyticsTracker
import timber.log.Timber

@SuppressLint("QueryPermissionsNeeded")
fun Context.canHandleIntent(intent: Intent): Boolean {
    // MATCH_DEFAULT_ONLY keeps only activities that accept the default category, which are the
    // ones a plain startActivity can reach.
    val resolveInfoList = this.packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY)
    Timber.d("canIntentBeHandled() resolveInfoList.size = ${resolveInfoList.size} resolveInfoList = ${resolveInfoList.joinToString { it.toString() }}")
    return resolveInfoList.size > 0
}

/**
 * Returns whatever the user has named their device, falling back to the device model.
 */
fun Context.getDeviceName(analytics: AnalyticsTracker): String {
    var deviceName: String

    try {
        // The user-set DEVICE_NAME can be null, and then the model name is used. Any throwable is
        // also reported to analytics and falls back to Build.MODEL, so the caller always gets a
        // string.
        deviceName = Settings.Global.getString(this.contentResolver, Settings.Global.DEVICE_NAME)
            ?: Build.MODEL
    } catch (e: Throwable) {
        analytics.logException(e)
        deviceName = Build.MODEL
    }

    return deviceName
}

fun Context.getDrawableResId(drawable: String?, resPackageName: String): Int {
    // getIdentifier returns 0 when no drawable has that name in the given package, so callers must
    // check for 0.
    return resources.getIdentifier(drawable, "drawable", resPackageName)
}

fun Context.getLayoutResId(layout: String?, resPackageName: String): Int {
    return resources.getIdentifier(layout, "layout", resPackageName)
}

fun Context.getPackageInfo2(packageName: String, flags: Int = PackageManager.GET_META_DATA): PackageInfo? {
    return try {
        packageManager.getPackageInfo(packageName, flags)
    } catch (e: Exception) {
        null
    }
}

// Returns PermissionInfo for specified permission, or null if permission is unrecognized by the system.
fun Context.getPermissionInfo2(packageName: String, flags: Int): PermissionInfo? {
    return try {
        packageManager.getPermissionInfo(packageName, flags)
    } catch (e: Exception) {
        null
    }
}

fun Context.getOwnPackageInfo(flags: Int = PackageManager.GET_META_DATA): PackageInfo? {
    return try {
        packageManager.getPackageInfo(packageName, flags)
    } catch (e: Exception) {
        Timber.e(e, "the app should always be able to get its own package info.")
        null
    }
}

fun Context.getStringResource(resource: String?, resPackageName: String): String {
    val id = resources.getIdentifier(resource, "string", resPackageName)
    // An unknown resource name gives id 0, which is mapped to an empty string so getString cannot
    // throw.
    if (id == 0) return ""
    return resources.getString(id)
}

fun Context.getTintedDrawable(drawableRes: Int, colorRes: Int = 0): Drawable? {
    var result = ContextCompat.getDrawable(this, drawableRes)
    if (result != null) {
        // The drawable is wrapped so the tint can be applied through DrawableCompat, and a
        // colorRes of 0 leaves it untinted.
        result = DrawableCompat.wrap(result)
        if (colorRes != 0) {
            DrawableCompat.setTint(
                result,
                ContextCompat.getColor(this, colorRes)
            )
        }
        // Bounds are set to the intrinsic size so the drawable has a size even when it is drawn
        // without a layout giving it one.
        result.setBounds(0, 0, result.intrinsicWidth, result.intrinsicHeight)
    }
    return result
}

/**
 * Shim to handle long version code introduced in API 28.
 */
fun PackageInfo.getVersionCode(): Long {
    // From API 28 longVersionCode is used, and older releases fall back to the int versionCode
    // widened to Long.
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) longVersionCode else @Suppress("DEPRECATION") versionCode.toLong()
}

/**
 * Checks if an app exists on the system.
 */
fun Context.isAppInstalled2(packageName: String): Boolean {
    // Any failure in getPackageInfo2, including an unknown package name, yields null and so reads
    // as not installed.
    val result = this.getPackageInfo2(packageName) != null
    Timber.d("isAppInstalled($packageName) returns $result")
    return result
}
