/*
 * Extends a text item with an ordered list of span items, each naming keywords to style or make
 * clickable. The list is kept in LiveData, so observers get the whole list again on each change.
 * ClickableSpanItem passes the matched value to its listener, which picks a ClickAction: phone
 * call, email, website or nothing. getData reports only the text, so span changes never alter it.
 */
package au.com.valrevan.modelitem

import androidx.lifecycle.MutableLiveData
import au.com.valrevan.modelitem.core.ResourceValue
import res.AlertResources
import java.io.Serializable

class RichTextModelItem : TextModelItem {

    private val spannableItemsMutableLiveData = MutableLiveData<List<SpanItem>>()
    val spannableItemsLiveData = spannableItemsMutableLiveData

    constructor() : super()

    @JvmOverloads constructor(text: CharSequence) : super(text)

    @JvmOverloads constructor(
        text: CharSequence,
        style: ResourceValue
    ) : super(text, style)

    /**
     * Builds a new list from the current one, or from an empty list when null, with the item
     * appended, then sets it. Duplicates are kept, observers are notified once per add, and
     * LiveData setValue must run on the main thread. Returns this for chaining.
     */
    fun addSpanItem(spanItem: SpanItem): RichTextModelItem {
        spannableItemsMutableLiveData.setValue(
            (spannableItemsMutableLiveData.value ?: emptyList()) + spanItem
        )
        return this
    }

    fun removeSpanItems(): RichTextModelItem {
        // Clears to null rather than an empty list: a later addSpanItem starts fresh, but
        // observers receive null.
        spannableItemsMutableLiveData.setValue(null)
        return this
    }

    /**
     * Uses the parent's VmData, so two items with equal text but different spans give equal data.
     */
    override fun getData(): Serializable =
        TextModelItem.VmData(textLiveData.value)

    interface SpanItem {
        val keywords: String
    }

    data class TextStyleSpanItem(
        override val keywords: String,
        val textStyle: ResourceValue
    ) : SpanItem, Serializable

    data class ClickableSpanItem(
        override val keywords: String,
        val colorRes: Int? = AlertResources.clickableSpanColor,
        val isUnderline: Boolean = false,
        val onClickTextListener: OnClickTextListener
    ) : SpanItem, Serializable {

        fun interface OnClickTextListener {
            /**
             * Receives the clicked value and maps it to the action to perform; returning NoAction
             * means nothing happens.
             */
            fun resolveAction(value: String): ClickAction
        }

        sealed class ClickAction {
            /**
             * Equality and toString use phoneNumber alone. The no-arg constructor is protected and
             * the setter private.
             */
            class PhoneCall protected constructor() : ClickAction() {
                var phoneNumber: String? = null
                    private set

                constructor(phoneNumber: String) : this() {
                    this.phoneNumber = phoneNumber
                }

                override fun equals(other: Any?): Boolean {
                    if (this === other) return true
                    if (other !is PhoneCall) return false
                    return phoneNumber == other.phoneNumber
                }

                /**
                 * A null number hashes to 0, which keeps hashCode consistent with equals.
                 */
                override fun hashCode(): Int = phoneNumber?.hashCode() ?: 0

                override fun toString(): String = "PhoneCall(phoneNumber=$phoneNumber)"
            }
            /**
             * Like PhoneCall, equality, hashing and toString depend on emailAddress alone, and the
             * address can only be set through the public constructor.
             */
            class SendEmail protected constructor() : ClickAction() {
                var emailAddress: String? = null
                    private set

                constructor(emailAddress: String) : this() {
                    this.emailAddress = emailAddress
                }

                override fun equals(other: Any?): Boolean {
                    if (this === other) return true
                    if (other !is SendEmail) return false
                    return emailAddress == other.emailAddress
                }

                override fun hashCode(): Int = emailAddress?.hashCode() ?: 0

                override fun toString(): String = "SendEmail(emailAddress=$emailAddress)"
            }
            /**
             * As a data class, equality comes from url alone.
             */
            data class OpenWebsite(val url: String) : ClickAction()
            /**
             * A single shared instance, so any two NoAction values are identical.
             */
            object NoAction : ClickAction()
        }
    }
}
