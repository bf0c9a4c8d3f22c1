/*
 * Binds provider data onto widgets: a disclaimer becomes TextView text whose link spans open their
 * URL when tapped, and a progress tracker sets a MacProgressTracker's step, total and icon, then
 * redraws it.
 */
package au.com.valrevan.banking.ntb.helper

import android.text.method.LinkMovementMethod
import android.widget.TextView
import au.com.afg.R
import au.com.valrevan.banking.ntb.helper.ApplicationResourceProvider.Disclaimer
import au.com.valrevan.widget.MacProgressTracker
import app.intent.openLinkFromContext
import app.text.span.SpanHighlighter
import app.text.span.UrlClickSpan
import app.util.getThemeColor

fun TextView.bindDisclaimer(disclaimer: Disclaimer) {
    // Taps on clickable spans in the text are only delivered with this movement method set.
    movementMethod = LinkMovementMethod.getInstance()

    val urlClickListener = object : UrlClickSpan.OnUrlClickListener {
        override fun onUrlClicked(url: String) {
            context.openLinkFromContext(url)
        }
    }

    val spannableList = disclaimer.disclaimerLinks.map {
        UrlClickSpan(getThemeColor(context, R.attr.one_ui_link), it.link, it.keyWords, urlClickListener, false)
    }

    text = if (spannableList.isEmpty())
        disclaimer.content
    else
        SpanHighlighter.highlight(disclaimer.content, spannableList)
}

/**
 * A null tracker returns at once, so the widget keeps the step, total and icon it already showed.
 */
fun MacProgressTracker.bindProgress(progress: ApplicationResourceProvider.ProgressTracker?) {
    if (progress != null) {
        step = progress.step
        totalSteps = progress.totalSteps
        setIcon(progress.icon)
        invalidate()
    }
}
