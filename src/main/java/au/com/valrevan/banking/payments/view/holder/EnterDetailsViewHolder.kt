/*
 * Binds one payment-entry row of a RecyclerView: amount, description, schedule summary, reference,
 * daily-limit alerts and an optional block of category, notes, switches and attachment info.
 * setContent reads an EnterDetailsItem, fills each view and routes user edits and clicks to an
 * EnterDetailsListener taken from the adapter listener. That listener is stored in a field, and
 * every watcher and click lambda reads the field when the event fires, so events reach whichever
 * host was bound last. Text watchers and switch listeners are detached before programmatic updates
 * and reattached afterwards, so rebinding a recycled holder does not report its own writes back as
 * user input.
 */
package au.com.valrevan.banking.payments.view.holder

import android.animation.LayoutTransition
import android.text.InputFilter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import au.com.afg.R as CommonR
import au.com.afg.payments.R
import au.com.valrevan.banking.payments.view.item.EnterDetailsItem
import au.com.valrevan.telrario.keyvalue.ImpactRowKeyValueView
import au.com.valrevan.telrario.keyvalue.KeyValueData
import au.com.valrevan.telrario.listener.ItemAdapterListener
import au.com.valrevan.widget.NoOpTextWatcher
import app.payments.binding.EnterDetailsBinding2
import app.text.span.PhoneClickSpan
import app.text.span.SpanHighlighter
import app.text.span.UrlClickSpan
import app.text.span.WordAppearanceSpan
import biometric.PlainStylableString
import app.payment.CharacterAllowlistFilter
import app.util.Utf8LengthFilter
import app.util.setTextOrHide
import app.util.setVisibleIf
import app.util.toMegaBytesString
import app.util.updateTextIfChanged

class EnterDetailsViewHolder private constructor(private val binding: EnterDetailsBinding2) :
    RecyclerView.ViewHolder(binding.root) {

    /**
     * Replaced on every setContent call and read lazily by the watchers and click handlers; null
     * when the adapter listener does not implement EnterDetailsListener, which turns every
     * callback into a no-op.
     */
    private var listener: EnterDetailsListener? = null

    init {
        // Enables animated CHANGING transitions on the root; handleDailyLimitAlert and
        // setupAuthenticatorAlertCard read this transition's CHANGING duration to time the alert
        // animation.
        binding.root.layoutTransition = LayoutTransition().apply {
            enableTransitionType(LayoutTransition.CHANGING)
        }
        binding.root.layoutTransition = LayoutTransition().apply {
            enableTransitionType(LayoutTransition.CHANGING)
        }
        // Caps amount input at the length held in the eft_length_max integer resource, set once
        // per holder rather than per bind.
        binding.txtAmount.setLengthFilter(itemView.resources.getInteger(CommonR.integer.eft_length_max))
    }

    /**
     * Reports amount edits; a null char sequence is ignored rather than reported as empty.
     */
    private val amountChangeListener = object : NoOpTextWatcher() {
        override fun onTextChanged(charSequence: CharSequence?, start: Int, before: Int, count: Int) {
            charSequence?.let {
                listener?.onAmountChanged(it.toString())
            }
        }
    }

    /**
     * Reports description edits; unlike the amount watcher, a null char sequence is reported as an
     * empty string.
     */
    private val descriptionChangeListener = object : NoOpTextWatcher() {
        override fun onTextChanged(charSequence: CharSequence?, start: Int, before: Int, count: Int) {
            listener?.onDescriptionChanged(charSequence?.toString() ?: "")
        }
    }

    /**
     * Public entry point: inflates the binding without attaching it to the parent, as RecyclerView
     * requires.
     */
    constructor(layoutInflater: LayoutInflater, parent: ViewGroup) :
        this(EnterDetailsBinding2.inflate(layoutInflater, parent, false))

    /**
     * Binds the payment details item to the views.
     */
    fun setContent(item: EnterDetailsItem, itemAdapterListener: ItemAdapterListener) {
        // A safe cast, so a host that does not implement EnterDetailsListener yields null instead
        // of throwing.
        this.listener = itemAdapterListener.get() as? EnterDetailsListener
        val payment = item.item

        // Uses INVISIBLE rather than GONE when there are no available funds, so the row keeps its
        // space and the layout does not shift.
        binding.txtAvailableFunds.setTextOrHide(
            payment.availableFunds?.let {
                itemView.context.getString(R.string.enter_details_available_funds, it)
            },
            hiddenVisibility = View.INVISIBLE
        )

        binding.txtAmount.apply {
            // The watcher is removed before the text is written so that writing the bound amount
            // does not fire onAmountChanged. It is then added again, leaving exactly one watcher
            // after each bind.
            removeTextChangedListener(amountChangeListener)
            updateTextIfChanged(payment.amount)
            addTextChangedListener(amountChangeListener)

            // Hands the amount view to the host after every bind, with the watcher already
            // attached.
            listener?.onAmountFieldReady(this)
        }

        binding.editTextDescription.apply {
            removeTextChangedListener(descriptionChangeListener)
            setSingleLine(payment.descriptionSingleLine)
            // Drops any LengthFilter or CharacterAllowlistFilter left from a previous bind before
            // adding new ones, so filters do not pile up on a recycled view. Filters of other
            // types are kept.
            filters = filters
                .filter { it !is InputFilter.LengthFilter && it !is CharacterAllowlistFilter }
                .toMutableList()
                .apply {
                    // With emoji allowed, only a Utf8LengthFilter with descriptionMaxLength
                    // applies. Otherwise a character-count LengthFilter applies, plus an allowlist
                    // pattern that rejects characters outside a fixed set.
                    if (payment.descriptionAllowEmoji) {
                        add(Utf8LengthFilter(payment.descriptionMaxLength))
                    } else {
                        add(InputFilter.LengthFilter(payment.descriptionMaxLength))
                        add(CharacterAllowlistFilter("^[0-9a-zA-Z+@ !^\$%&'()\\*\\-:;=?.#_,\\[\\]\\/]*\$"))
                    }
                }
                .toTypedArray()
            binding.editTextDescriptionLayout.setVisibleIf(payment.descriptionVisible)
            // The amount keyboard offers Next when a description field follows it and Done when
            // the description is hidden, for example Done when descriptionVisible is false.
            binding.txtAmount.imeOptions = if (payment.descriptionVisible)
                EditorInfo.IME_ACTION_NEXT else EditorInfo.IME_ACTION_DONE
            updateTextIfChanged(payment.description)
            addTextChangedListener(descriptionChangeListener)
        }

        // setTextOrHide is the same helper used for the available-funds line, here with its
        // default hidden visibility.
        binding.txtError.setTextOrHide(payment.genericError)

        // Daily limit alert
        handleDailyLimitAlert(payment.dailyLimitAlertType, payment.dailyLimit)

        // The key is empty, and the joined text always contains the non-blank literal "When". The
        // row therefore shows only the joined value. For example, frequency "Weekly", payingWhen
        // "Today" and blank until and arriving values give "When\nWeekly\nToday".
        binding.rowKeyValueWhen.apply {
            setRowKeyValueContent(
                this,
                "",
                listOf(
                    "When",
                    payment.paymentFrequency,
                    payment.payingWhen,
                    payment.untilWhen,
                    payment.arrivingWhen
                )
                    .filter { !it.isNullOrBlank() }
                    .joinToString(separator = "\n")
            )
            setOnClickListener { listener?.onSummaryClicked() }
        }
        binding.txtErrorWhen.setTextOrHide(payment.whenError)

        // The reference row is shown and given its content and click handler only when crnVisible
        // is set; otherwise it is hidden and its previous content is left as is.
        if (payment.crnVisible) {
            binding.rowKeyValueEndToEndId.setVisibleIf(true)
            binding.rowKeyValueEndToEndId.apply {
                setRowKeyValueContent(this, context.getString(R.string.enter_details_reference), payment.crn)
                setOnClickListener {
                    listener?.onReferenceClicked()
                }
            }
        } else {
            binding.rowKeyValueEndToEndId.setVisibleIf(false)
        }

        // These five groups are shown or hidden together by showAdditionalInfo.
        val viewsToHideOrShow =
            arrayOf(
                binding.rowKeyValueCategory, binding.rowKeyValueNotes,
                binding.taxRelatedViews, binding.internalTransferViews, binding.attachmentViews)

        if (payment.showAdditionalInfo) {
            viewsToHideOrShow.forEach {
                it.setVisibleIf(true)
            }
            // Add Category row
            binding.rowKeyValueCategory.apply {
                // Category text is built only when both category and subCategory are present; with
                // either missing, the row falls back to showing its key as the value.
                val categoryString = if (payment.category != null && payment.subCategory != null) {
                    resources.getString(R.string.enter_details_category_content, payment.category, payment.subCategory)
                } else {
                    null
                }
                setRowKeyValueContent(this, context.getString(R.string.enter_details_category), categoryString)
                setOnClickListener {
                    listener?.onCategoryClicked()
                }
            }

            // Category predictions
            val predictions = payment.categoryPredictionsList
            // A null or empty list hides the predictions. A non-empty list is read at indices 0, 1
            // and 2, one per fixed slot; slots with no entry are hidden.
            if (predictions.isNullOrEmpty()) {
                // Hide prediction section
                binding.categoryPredictionsContainer.setVisibleIf(false)
            } else {
                // Slot one is always filled here because the list is non-empty, so index 0 cannot
                // fail. Slots two and three are filled only when the list has that many entries.
                binding.categoryPredictionsContainer.setVisibleIf(true)

                // Prediction One
                val prediction1 = predictions[0]
                // A null icon leaves the slot's ImageView untouched; only a non-null resource is
                // set.
                prediction1.categoryIcon?.let { binding.categoryIcon1.setImageResource(it) }
                binding.category1.text = prediction1.subCategoryName
                binding.categoryPrediction1.setOnClickListener {
                    listener?.onPredictionSelected(prediction1.categoryName, prediction1.subCategoryName)
                }

                // Prediction Two
                val prediction2 = predictions.getOrNull(1)
                binding.categoryPrediction2.setVisibleIf(prediction2 != null)
                if (prediction2 != null) {
                    prediction2.categoryIcon?.let { binding.categoryIcon2.setImageResource(it) }
                    binding.category2.text = prediction2.subCategoryName
                    binding.categoryPrediction2.setOnClickListener {
                        listener?.onPredictionSelected(prediction2.categoryName, prediction2.subCategoryName)
                    }
                }

                // Prediction Three
                val prediction3 = predictions.getOrNull(2)
                binding.categoryPrediction3.setVisibleIf(prediction3 != null)
                if (prediction3 != null) {
                    prediction3.categoryIcon?.let { binding.categoryIcon3.setImageResource(it) }
                    binding.category3.text = prediction3.subCategoryName
                    binding.categoryPrediction3.setOnClickListener {
                        listener?.onPredictionSelected(prediction3.categoryName, prediction3.subCategoryName)
                    }
                }
            }

            // Add Notes row
            binding.rowKeyValueNotes.apply {
                setRowKeyValueContent(this, context.getString(R.string.enter_details_notes), payment.notes)
                setOnClickListener {
                    listener?.onNotesClicked()
                }
            }
            // Setup tax related switch
            binding.switchTax.apply {
                // The listener is cleared before isChecked is set, so restoring the bound state
                // does not call onPrimarySwitchChanged; the real listener is attached afterwards.
                setOnCheckedChangeListener(null)
                isChecked = payment.taxRelated
                setOnCheckedChangeListener { _, isChecked ->
                    listener?.onPrimarySwitchChanged(isChecked)
                }
            }
            // Setup internal transfer switch
            binding.switchInternalTransfer.apply {
                // Same detach, set and reattach order as the tax switch, so binding does not call
                // onSecondarySwitchChanged.
                setOnCheckedChangeListener(null)
                isChecked = payment.internalTransfer
                setOnCheckedChangeListener { _, isChecked ->
                    listener?.onSecondarySwitchChanged(isChecked)
                }
            }

            // A positive attachmentMaxSize selects the text that includes the size formatted by
            // toMegaBytesString; zero or a negative value selects the text without a size.
            binding.txtAttachmentsInfo.text =
                    if (payment.attachmentMaxSize > 0L) {
                        val maxSizeText = payment.attachmentMaxSize.toMegaBytesString()
                        itemView.resources.getString(R.string.enter_details_attachments_info_with_size, maxSizeText)
                    } else {
                        itemView.resources.getString(R.string.enter_details_attachments_info)
                    }

        } else {
            // With showAdditionalInfo false, only visibility changes; listeners and contents set
            // in an earlier bind stay on the hidden views.
            viewsToHideOrShow.forEach {
                it.setVisibleIf(false)
            }
        }
    }

    /**
     * Puts the key in the value slot when there is no content. For example, key "Notes" with null
     * content gives title "" and value "Notes", while content "Rent" gives title "Notes" and value
     * "Rent". Every row gets the same edit-pencil icon, colour and size.
     */
    private fun setRowKeyValueContent(view: ImpactRowKeyValueView, key: String, content: String?) {
        val label = if (content.isNullOrEmpty()) "" else key
        val value = if (content.isNullOrEmpty()) key else content

        view.setContent(
            KeyValueData(
                title = label,
                value = PlainStylableString(value),
                resDrawableIcon = CommonR.drawable.ic_one_ui_edit_24,
                resColorDrawableIconOverride = CommonR.color.icon_on_wallpaper,
                iconSize = CommonR.dimen.edit_pencil_icon_size
            )
        )
    }

    /**
     * Chooses the daily-limit alert from a fixed set of type strings. An unknown type matches the
     * empty else branch, so alertDailyLimit keeps whatever it showed before.
     */
    private fun handleDailyLimitAlert(type: String, dailyLimit: String?) {
        val context = itemView.context
        // Read from the root's layout transition so that the alert animates over the same time as
        // the layout change.
        val animationDuration = binding.root.layoutTransition.getDuration(LayoutTransition.CHANGING)

        // Show the authenticator button only when an authenticator is needed
        binding.btnDownloadAuthenticator.setVisibleIf(
            type in listOf("daily_limit_need_download_authenticator", "daily_limit_need_activate_authenticator")
        )
        // Clears any callback left from an earlier bind. Only the two authenticator branches set a
        // new one, through setupAuthenticatorAlertCard.
        binding.btnDownloadAuthenticator.setOnClickListener(null)

        val alertRes = CommonR.color.one_ui_blue_100
        val alertErrorRes = CommonR.drawable.ic_one_ui_info_24

        when (type) {
            "daily_limit_not_reach" -> {
                // The not-reached type passes null icon, header and content to showAlert.
                binding.alertDailyLimit.showAlert(
                    icon = null,
                    header = null,
                    content = null,
                    duration = animationDuration)

            }
            "daily_limit_2fa_exempt" -> {
                // The dailyLimit value is formatted into the content string, and both phone-number
                // spans are highlighted within it. A tap on either span goes to the current
                // listener as an OnPhoneClickListener.
                val alertContent = SpanHighlighter.highlightAll(
                    string = context.resources.getString(
                        R.string.enter_details_daily_limit_2fa_exempt_content,
                        dailyLimit
                    ),
                    items = *arrayOf(
                        PhoneClickSpan(
                            color = ContextCompat.getColor(itemView.context, CommonR.color.action),
                            phoneNumber = "1300 975 707",
                            word = "1300 975 707",
                            listener = listener,
                            underline = false
                        ),
                        PhoneClickSpan(
                            color = ContextCompat.getColor(itemView.context, CommonR.color.action),
                            phoneNumber = "+61 2 5550 0100",
                            word = "+61 2 5550 0100",
                            listener = listener,
                            underline = false
                        )
                    )
                )

                binding.alertDailyLimit.showAlert(
                    header = context.resources.getString(R.string.enter_details_daily_limit_2fa_exempt_header),
                    content = alertContent,
                    duration = animationDuration)
            }

            "daily_limit_exceeded_account_level" -> {
                // Account-level and MAC-level exceedance differ only in the content string; both
                // use the same header, info icon, tint and "Help Centre" link span.
                val link = SpanHighlighter.highlightAll(
                    string = context.resources.getString(
                        R.string.enter_details_daily_limit_exceeded_account_level_content_no_help_link,
                        dailyLimit
                    ),
                    items = *arrayOf(
                        UrlClickSpan(
                            ContextCompat.getColor(itemView.context, CommonR.color.action),
                            context.resources.getString(R.string.enter_details_daily_limit_help_center_link),
                            "Help Centre",
                            listener,false)
                    )
                )

                binding.alertDailyLimit.showAlert(
                    icon = alertErrorRes,
                    tint = alertRes,
                    header = context.resources.getString(R.string.enter_details_daily_limit_exceeded_header),
                    content = link,
                    duration = animationDuration
                )
            }

            "daily_limit_need_download_authenticator" -> {
                // The download and activate cases pass matching sets of string resources and
                // differ in which listener callback the button fires.
                setupAuthenticatorAlertCard(R.string.enter_details_daily_limit_download_authenticator_header,
                    R.string.enter_details_daily_limit_download_authenticator_content,
                    R.string.enter_details_daily_limit_download_authenticator_link_key,
                    R.string.enter_details_daily_limit_download_authenticator_help_link,
                    R.string.enter_details_daily_limit_download_authenticator_button_label,
                    cta = { listener?.onDownloadAuthenticatorClicked() })
            }

            "daily_limit_need_activate_authenticator" -> {
                setupAuthenticatorAlertCard(R.string.enter_details_daily_limit_activate_authenticator_header,
                    R.string.enter_details_daily_limit_activate_authenticator_content,
                    R.string.enter_details_daily_limit_activate_authenticator_link_key,
                    R.string.enter_details_daily_limit_activate_authenticator_help_link,
                    R.string.enter_details_daily_limit_activate_authenticator_button_label,
                    cta = { listener?.onActivateAuthenticatorClicked() })
            }

            "daily_limit_exceeded_mac_level" -> {
                val link = SpanHighlighter.highlightAll(
                    string = context.resources.getString(
                        R.string.enter_details_daily_limit_exceeded_mac_level_content_no_help_link,
                        dailyLimit
                    ),
                    items = *arrayOf(
                        UrlClickSpan(
                            ContextCompat.getColor(itemView.context, CommonR.color.action),
                            context.resources.getString(R.string.enter_details_daily_limit_help_center_link),
                            "Help Centre",
                            listener,false)
                    )
                )

                binding.alertDailyLimit.showAlert(
                    icon = alertErrorRes,
                    tint = alertRes,
                    header = context.resources.getString(R.string.enter_details_daily_limit_exceeded_header),
                    content = link,
                    duration = animationDuration
                )
            }

            else -> {
            }
        }
    }

    /**
     * The linkWordsRes text is passed to both the UrlClickSpan and the WordAppearanceSpan, so the
     * same words are both clickable and styled with Payment_Alert_Link. The button label and the
     * cta click handler are set here, after handleDailyLimitAlert has cleared the old handler and
     * made the button visible.
     */
    private fun setupAuthenticatorAlertCard(title: Int,
                                            contentRes: Int,
                                            linkWordsRes: Int,
                                            linkRes: Int,
                                            buttonLabel: Int,
                                            cta: () -> Unit) {
        val animationDuration = binding.root.layoutTransition.getDuration(LayoutTransition.CHANGING)
        val context = itemView.context
        val alertContent = SpanHighlighter.highlightAll(
            string = context.resources.getString(
                contentRes
            ),
            items = *arrayOf(
                UrlClickSpan(
                    ContextCompat.getColor(itemView.context, CommonR.color.action),
                    context.resources.getString(linkRes),
                    context.resources.getString(linkWordsRes),
                    listener, false),

                WordAppearanceSpan(
                    itemView.context,
                    R.style.Payment_Alert_Link,
                    context.resources.getString(linkWordsRes)
                )
            )
        )

        binding.alertDailyLimit.showAlert(
            icon = CommonR.drawable.ic_one_ui_info_24,
            tint = CommonR.color.one_ui_blue_100,
            header = context.resources.getString(title),
            content = alertContent,
            duration = animationDuration
        )

        // The label is set on txtGetAuthenticator, while the click handler goes on
        // btnDownloadAuthenticator.
        binding.txtGetAuthenticator.text = context.resources.getString(buttonLabel)
        binding.btnDownloadAuthenticator.setOnClickListener { cta.invoke() }
    }

    /**
     * Implemented by the host returned from ItemAdapterListener.get(). It extends the URL and
     * phone span listeners, so the same object receives taps on help-centre links and phone
     * numbers in the alerts.
     */
    interface EnterDetailsListener : UrlClickSpan.OnUrlClickListener, PhoneClickSpan.OnPhoneClickListener {
        /**
         * Called at the end of every bind with the amount field, after its watcher has been
         * reattached.
         */
        fun onAmountFieldReady(view: View)
        fun onAmountChanged(amount: String)
        fun onDescriptionChanged(description: String)
        fun onCategoryClicked()
        fun onPrimarySwitchChanged(isChecked: Boolean)
        fun onNotesClicked()
        fun onSecondarySwitchChanged(isChecked: Boolean)
        fun onSummaryClicked()
        fun onReferenceClicked()
        fun onDownloadAuthenticatorClicked()
        fun onActivateAuthenticatorClicked()
        /**
         * Receives both names of the tapped prediction slot, taken from the prediction captured
         * when that slot was bound.
         */
        fun onPredictionSelected(categoryName: String, subCategoryName: String)
    }
}
