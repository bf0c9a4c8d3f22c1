package app.mfa.messages

import android.content.Context
import app.text.span.SpanHighlighter
import app.text.span.WordAppearanceSpan
import app.util.resolveThemeAttrData
import java.io.Serializable
import ui.resourceids.DimenIds

/**
 * A source of the title shown when an MFA request is declined.
 */
interface DeclineMessageSource<T : Serializable> {

    /**
     * Builds the decline title.
     * @param dto the details used for the title; may be null.
     * @return the decline title.
     */
    fun declineMessage(dto: T? = null): CharSequence

    /**
     * Formats this template with [args], highlighting every argument not listed in [skipStylingOn].
     */
    fun String.formatDeclineMessage(
        context: Context,
        mfaTitleType: MfaTitleType,
        skipStylingOn: List<String>,
        vararg args: Any
    ): CharSequence {
        // Every title type resolves the same primary text size. The when is an exhaustive
        // expression, so a new MfaTitleType constant will not compile until it is mapped here.
        val primaryFontSize = when (mfaTitleType) {
            MfaTitleType.MFA_TITLE_APPROVED, MfaTitleType.MFA_TITLE_DECLINE -> DimenIds.textSizePrimary
            MfaTitleType.MFA_TITLE_LANDING -> DimenIds.textSizePrimary
        }.let { context.resolveThemeAttrData(it) }

        // Each argument not in skipStylingOn gets a WordAppearanceSpan built from its toString().
        // The skip check uses equals, so the Int 5 is never skipped by the string "5".
        val formattedStrings = SpanHighlighter.highlight(
            String.format(
                this,
                *args
            ),
            args.filterNot { it in skipStylingOn }
                .map { WordAppearanceSpan(context, primaryFontSize, it.toString()) }
        )
        return formattedStrings
    }
}
