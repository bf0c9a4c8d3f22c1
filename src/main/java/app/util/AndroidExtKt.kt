/*
 * Android helpers: get or clear the dependency graph held by an application that implements
 * AppComponentProvider, throwing IllegalStateException if it doesn't; open a view intent in a new
 * task for the auth deep link built from a string resource with the auth code filled in; and
 * vibrate the device briefly, 50 ms by default.
 */
@file:JvmName("AndroidExtKt")

package app.util

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator
import app.di6.AppComponent
import app.di6.AppComponentProvider
import au.com.afg.R

@JvmName("appComponentOf")
fun Activity.getAppComponent(): AppComponent =
        (application as? AppComponentProvider)?.appComponent
                ?: throw IllegalStateException("Your application must implement AppComponentProvider")

fun getAppComponent(activity: Activity): AppComponent = activity.getAppComponent()

fun Activity.releaseAppComponent() {
    (application as? AppComponentProvider)?.let {
        it.clearComponent()
    } ?: throw IllegalStateException("Your application must implement AppComponentProvider")
}

fun Activity.openAuthDeepLink(authCode: String) {
    val deepLink = getString(R.string.auth_app_deeplink_url, authCode)
    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(deepLink))
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    startActivity(intent)
}

fun Context.vibrate(timeInMillis: Long = 50) {
    (getSystemService(Context.VIBRATOR_SERVICE) as? Vibrator)?.let {
        // VibrationEffect exists only from API 26 (O), so older devices fall back to the plain
        // millisecond overload.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            it.vibrate(VibrationEffect.createOneShot(timeInMillis, VibrationEffect.DEFAULT_AMPLITUDE))
        } else {
            it.vibrate(timeInMillis)
        }
    }
}
