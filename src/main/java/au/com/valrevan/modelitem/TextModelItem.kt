/*
 * Holds text in LiveData for observers, with style, colour and auto-size font bounds as plain
 * fields. The style and font bounds default to theme attribute and dimension resources. Subclasses
 * reach the mutable LiveData through the protected field. getData snapshots the text alone. The
 * companion builds each style ResourceValue once, and its getters and functions hand back those
 * shared instances.
 */
package au.com.valrevan.modelitem

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import au.com.valrevan.modelitem.core.BaseClickableModelItem
import au.com.valrevan.modelitem.core.ResourceValue
import au.com.valrevan.modelitem.core.fromAttributeId
import au.com.valrevan.modelitem.core.fromResourceId
import java.io.Serializable
import res.R

open class TextModelItem : BaseClickableModelItem {

    protected val textMutableLiveData = MutableLiveData<CharSequence?>()

    /**
     * Text
     */
    val textLiveData = textMutableLiveData as LiveData<CharSequence?>

    /**
     * [ResourceValue] to override [TextView] text style
     */
    var style: ResourceValue = DEFAULT_TEXT_STYLE

    /**
     * These font-size defaults are separate values; nothing here checks that the minimum stays
     * below the maximum or that the step is positive.
     */
    var minFontSize: ResourceValue = fromResourceId(R.dimen.textMinFontSize)

    var maxFontSize: ResourceValue = fromResourceId(R.dimen.textMaxFontSize)

    var autoFontSizeStep: ResourceValue = fromResourceId(R.dimen.textAutoFontSizeStep)

    /**
     * [ResourceValue] to override [TextView] text color
     */
    var colour: ResourceValue? = null

    /**
     * Text
     */
    var text: CharSequence?
        get() = textLiveData.value
        set(text) = textMutableLiveData.setValue(text)

    constructor() : super()

    @JvmOverloads constructor(text: CharSequence?) : this() {
        this.text = text
    }

    constructor(
        text: CharSequence?,
        style: ResourceValue,
        textColour: ResourceValue? = null
    ) : this() {
        // Setting through the property updates the LiveData; a null textColour leaves colour null.
        this.text = text
        this.style = style
        this.colour = textColour
    }

    /**
     * Style, colour and font sizes are left out, so items differing only in those give equal data.
     */
    override fun getData(): Serializable = VmData(text)

    data class VmData(
        private val text: CharSequence? = null
    ) : Serializable

    companion object {
        /**
         * Each getter returns the same cached instance.
         */
        val titleStyle: ResourceValue get() = TEXT_STYLE_TITLE

        val titleSmallStyle: ResourceValue get() = TEXT_STYLE_TITLE_SMALL

        val mediumStyle: ResourceValue get() = TEXT_STYLE_MEDIUM

        val mediumSecondaryStyle: ResourceValue get() = TEXT_STYLE_MEDIUM_SECONDARY

        fun defaultStyle(): ResourceValue = DEFAULT_TEXT_STYLE

        fun headerStyle(): ResourceValue = TEXT_STYLE_HEADER

        /**
         * Accessor names differ from the constants: header content uses the secondary subtitle
         * attribute, and sub header uses the plain subtitle attribute.
         */
        fun headerContentStyle(): ResourceValue = TEXT_STYLE_SUBTITLE_SECONDARY

        fun subHeaderStyle(): ResourceValue = TEXT_STYLE_SUBTITLE

        private val TEXT_STYLE_HEADER = fromAttributeId(R.attr.textStyleHeader)

        private val TEXT_STYLE_TITLE = fromAttributeId(R.attr.textStyleTitle)

        private val TEXT_STYLE_TITLE_SMALL = fromAttributeId(R.attr.textStyleTitleSmall)

        private val TEXT_STYLE_TITLE_SMALL_SECONDARY = fromAttributeId(R.attr.textStyleTitleSmallSecondary)

        private val TEXT_STYLE_SUBTITLE = fromAttributeId(R.attr.textStyleSubtitle)

        private val TEXT_STYLE_SUBTITLE_SECONDARY = fromAttributeId(R.attr.textStyleSubtitleSecondary)

        private val TEXT_STYLE_MEDIUM = fromAttributeId(R.attr.textStyleMedium)

        private val TEXT_STYLE_MEDIUM_SECONDARY = fromAttributeId(R.attr.textStyleMediumSecondary)

        private val TEXT_STYLE_MEDIUM_THICK = fromAttributeId(R.attr.textStyleMediumThick)

        private val TEXT_STYLE_SMALL = fromAttributeId(R.attr.textStyleSmall)

        private val TEXT_STYLE_SMALL_SECONDARY = fromAttributeId(R.attr.textStyleSmallSecondary)

        /**
         * This comes from a separate fromAttributeId call on the same attribute as
         * TEXT_STYLE_MEDIUM, so it is a distinct instance; whether the two compare equal depends
         * on ResourceValue.
         */
        private val DEFAULT_TEXT_STYLE = fromAttributeId(R.attr.textStyleMedium)
    }
}
