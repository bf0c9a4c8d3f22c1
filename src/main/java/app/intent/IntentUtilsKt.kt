/*
 * Extension helpers that launch dial, email and browser intents from an Activity or from a plain
 * Context. Only the Context variants add FLAG_ACTIVITY_NEW_TASK, which Android requires when
 * starting an activity from outside an activity context. The email and link helpers take an
 * optional fallback. It runs when canHandleIntent reports false or when building or launching the
 * intent throws.
 */
package app.intent

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import app.util.canHandleIntent

private fun buildDialIntent(phone: String, newTask: Boolean): Intent {
    val intent = Intent(Intent.ACTION_DIAL)
    // The number is put into a tel: URI exactly as given, with no formatting or checking.
    intent.data = Uri.parse("tel:$phone")
    if (newTask) {
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    }
    return intent
}

private fun buildViewIntent(link: String, newTask: Boolean): Intent {
    val intent = Intent(Intent.ACTION_VIEW)
    intent.data = Uri.parse(link)
    if (newTask) {
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    }
    return intent
}

fun Activity.dialFromActivity(phoneNumber: String) {
    startActivity(buildDialIntent(phoneNumber, false))
}

fun Context.dialFromContext(phoneNumber: String) {
    startActivity(buildDialIntent(phoneNumber, true))
}

fun Context.sendEmail(email: String, fallback: (() -> Unit)? = null) {
    try {
        val intent = Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:$email"))
        // Without a fallback the capability check is skipped and the intent is launched directly.
        // Any exception is then swallowed, because fallback?.invoke() does nothing.
        if (fallback != null && !canHandleIntent(intent)) {
            fallback.invoke()
        } else {
            startActivity(Intent.createChooser(intent, "Email"))
        }
    } catch (ex: Exception) {
        fallback?.invoke()
    }
}

fun Activity.openLinkFromActivity(link: String, fallback: (() -> Unit)? = null) {
    try {
        val intent = buildViewIntent(link, false)
        if (fallback != null && !canHandleIntent(intent)) {
            fallback.invoke()
        } else {
            startActivity(intent)
        }
    } catch (ex: Exception) {
        fallback?.invoke()
    }
}

fun Context.openLinkFromContext(link: String, fallback: (() -> Unit)? = null) {
    try {
        val intent = buildViewIntent(link, true)
        if (fallback != null && !canHandleIntent(intent)) {
            fallback.invoke()
        } else {
            startActivity(intent)
        }
    } catch (ex: Exception) {
        fallback?.invoke()
    }
}
