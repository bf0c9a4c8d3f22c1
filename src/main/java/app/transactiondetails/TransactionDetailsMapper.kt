/*
 * Turns a TransactionDetails record into the rows of a transaction details screen, and also
 * supplies the list of choices for adding an attachment. buildDetailSections is the single entry
 * point for the rows. It calls a fixed sequence of add* helpers, and each helper appends zero or
 * more items to one of two lists: the first holds read-only header rows, the second holds editable
 * rows. Some helpers return a Boolean that a later step needs: whether a map row was added decides
 * the contact icons and the amount's top margin, and whether any subtitle row was added decides
 * the date row's gap. Rows appear in the order the helpers are called, so reordering the calls
 * reorders the screen.
 */
package app.transactiondetails

import android.content.Context
import android.content.res.Resources
import android.renderscript.RenderScript

import au.com.afg.R
import au.com.valrevan.telrario.item.BaseItem
import au.com.valrevan.payment.view.holder.TaxToggleInformationItem
import au.com.valrevan.payment.view.item.AttachmentItem
import au.com.valrevan.repository.transaction.model.Attachment
import au.com.valrevan.repository.transaction.model.Transaction
import au.com.valrevan.transaction.model.TransactionDetails
import au.com.valrevan.ui.transaction.view.holder.CategoryEditInformationItem
import au.com.valrevan.ui.transaction.view.holder.EditInformationItem
import au.com.valrevan.ui.transaction.view.holder.HeaderAttachmentItem
import au.com.valrevan.ui.transaction.view.holder.IconTextItem
import au.com.valrevan.ui.transaction.view.holder.InternalTransferToggleInformationItem
import au.com.valrevan.ui.transaction.view.holder.MerchantMapItem
import au.com.valrevan.ui.transaction.view.holder.NotesEditInformationItem
import au.com.valrevan.ui.transaction.view.holder.TextInformationItem
import au.com.valrevan.view.item.MacAlertCardItem
import au.com.valrevan.view.item.ToggleInformationItem
import au.com.valrevan.widget.bottomsheet.BaseBottomSheetItem

import app.common.StateSource
import app.util.FormatUtils
import app.util.isNotSentinel
import app.util.toMegaBytesString
import app.core.ServerEnvironment
import app.featureflags.FeatureFlag
import app.accounts.formatAmountOrDefault
import app.text.isBlankText
import app.transaction3.isCredit
import app.transaction3.TransactionService2
import app.budget.category.CategoryIcons
import app.budget.category.TransactionUtils
import functional.ThrowingFunction

import java.math.BigDecimal

/**
 * Keeps no mutable state of its own, so each call builds new lists and one instance can serve any
 * number of transactions. featureFlagManager gates the merchant logo and the utilities alert,
 * environment supplies the endpoint passed to makeLogoURL, and renderScript is only handed through
 * to the map row.
 */
class TransactionDetailsMapper(
        private val mTransactionModel: TransactionService2,
        private val featureFlagManager: StateSource,
        private val environment: ServerEnvironment,
        private val renderScript: RenderScript,
        private val resources: Resources
) : ItemSource {
    /**
     * Fixed string ids for the header rows built with IconTextItem. Each id is used by exactly one
     * helper.
     */
    companion object {
        private const val ITEM_ID_TITLE = "transaction_details_title"
        private const val ITEM_ID_AMOUNT = "transaction_details_amount"
        private const val ITEM_ID_DATE = "transaction_details_date"
        private const val ITEM_ID_MERCHANT = "transaction_details_subtitle_merchant"
        private const val ITEM_ID_INSTITUTION = "transaction_details_subtitle_institution"
        private const val ITEM_ID_BSB_BILLER = "transaction_details_subtitle_bsb_biller"
        private const val ITEM_ID_ACCOUNT_REF_NO = "transaction_details_subtitle_account_ref_no"

        /**
         * Each request code is attached to one choice in getItems, so the five values must stay
         * distinct. The PDF code is 5 but that choice is listed third, so list position and code
         * value do not match.
         */
        private const val REQUEST_CODE_TAKE_PICTURE = 1
        private const val REQUEST_CODE_SELECT_IMAGE = 2
        private const val REQUEST_CODE_SELECT_DOC = 3
        private const val REQUEST_CODE_SELECT_SHEET = 4
        private const val REQUEST_CODE_SELECT_PDF = 5
    }

    /**
     * The toggle starts checked only when TransactionUtils finds a tax tag on the transaction.
     */
    private fun buildTaxToggleItem(transaction: Transaction): ToggleInformationItem<*> {
        return TaxToggleInformationItem(
                R.string.transaction_details_tax_related,
                TransactionUtils.hasTaxTag(transaction)
        )
    }

    /**
     * The branches are checked in order, so the combined icon wins. A transaction that passes
     * isOskoTransaction and also has a non-empty payId gets the combined drawable, not either
     * single one. A null payId counts as empty because of the `== true` comparison, and null is
     * returned when neither condition holds.
     */
    private fun buildPaymentIcon(transaction: Transaction): IconTextItem.IconConfig? {

        return when {
            transaction.isOskoTransaction() && transaction.payId?.isNotEmpty() == true ->
                IconTextItem.IconConfig(
                        rightIcon3ResId = R.drawable.ic_incoming_payments_payid_osko
                )
            transaction.isOskoTransaction() ->
                IconTextItem.IconConfig(
                        rightIcon3ResId = R.drawable.ic_osko
                )
            transaction.payId?.isNotEmpty() == true ->
                IconTextItem.IconConfig(
                        rightIcon3ResId = R.drawable.ic_payid
                )
            else -> null
        }
    }

    /**
     * Returns null whenever a map row exists, because addMapItem already hands the phone number
     * and URL to that row. Otherwise this builds up to two right-side icons, each with a click
     * action carrying the value it acts on.
     */
    private fun buildContactActionItem(hasMapItem: Boolean, details: TransactionDetails): IconTextItem.IconConfig? {
        if (hasMapItem) return null

        // Evaluates to false when merchantDetails, the phone number, or its text is missing or
        // blank, so no phone icon is made.
        val hasPhone = details.merchantDetails?.phoneNumber?.let { !it.isBlankText() } ?: false
        var phoneIcon: Int? = null
        var phoneClickAction: IconTextItem.ClickAction? = null
        if (hasPhone) {
            phoneIcon = R.drawable.ic_one_ui_phone_24
            phoneClickAction = IconTextItem.ClickAction(IconTextItem.ClickAction.Type.MAKE_PHONE_CALL).apply { payload = details.merchantDetails?.phoneNumber }
        }

        // Applies the same null-or-blank rule to the URL as hasPhone applies to the phone number.
        val hasUrl = details.merchantDetails?.urlLink?.let { !it.isBlankText() } ?: false
        var urlIcon: Int? = null
        var urlClickAction: IconTextItem.ClickAction? = null
        if (hasUrl) {
            urlIcon = R.drawable.ic_one_ui_browser_default_24
            urlClickAction = IconTextItem.ClickAction(IconTextItem.ClickAction.Type.OPEN_URL).apply { payload = details.merchantDetails?.urlLink }
        }

        // Example: phone present and URL blank gives icon 1 = phone with a call action and icon 2
        // = null. When both are absent the result is null, and the caller falls back to the
        // payment icon.
        return if (hasPhone || hasUrl) {
            IconTextItem.IconConfig(rightIcon1ResId = phoneIcon, rightIcon2ResId = urlIcon, rightIcon1ClickAction = phoneClickAction, rightIcon2ClickAction = urlClickAction)
        } else {
            null
        }
    }

    private fun hasAttachments(attachments: List<Attachment>) = attachments.isNotEmpty()

    /**
     * Both coordinates must pass isNotSentinel. One valid coordinate alone is not enough.
     */
    private fun isValidCoordinates(lat: BigDecimal, long: BigDecimal) = lat.isNotSentinel() && long.isNotSentinel()

    /**
     * Adds the amount row, whose top margin depends on whether a map row sits above it.
     */
    private fun addAmountItem(items: ArrayList<BaseItem<*, *>>, transaction: Transaction, iconConfig: IconTextItem.IconConfig?, hasMapItem: Boolean) {

        val gap = if (hasMapItem) {
            R.dimen.transaction_details_map_amount_margin
        } else {
            R.dimen.transaction_details_amount_top_margin_no_map
        }

        // The formatted amount is sized to fit its line.
        items += IconTextItem(
                id = ITEM_ID_AMOUNT,
                textParts = arrayListOf(
                        IconTextItem.TextPart(
                                text = transaction.amount.formatAmountOrDefault(),
                                style = R.style.OneUI_TextAppearance_Title3_Regular
                        )
                ),
                textConfig = IconTextItem.TextConfig(
                        isAutoSizing = true
                ),
                iconConfig = iconConfig,
                marginTopResId = gap,
                marginStartResId = R.dimen.transaction_details_side_margin,
                marginEndResId = R.dimen.transaction_details_side_margin
        )
    }

    /**
     * The header row with the size hint is always added, even when there are no attachments. After
     * it comes one edit-mode row per attachment, in list order.
     */
    private fun addAttachmentItems(transaction: Transaction, details: TransactionDetails, context: Context, items: ArrayList<BaseItem<*, *>>) {

        val attachments = transaction.attachmentList
        val fileSize = details.getMaxAttachmentSizeInBytes()

        // The hint includes a size only when the maximum is above zero. A value of zero or less
        // selects the plain hint string.
        val attachmentSizeText = if (fileSize > 0)
            context.getString(R.string.attachment_size_hint_with_size, fileSize.toMegaBytesString())
        else
            context.getString(R.string.attachment_size_hint_without_size)
        items.add(HeaderAttachmentItem(HeaderAttachmentItem.ItemData(attachmentSizeText)))

        if (hasAttachments(attachments)) {

            (0 until attachments.size).forEach { i ->
                val viewItem = createAttachmentItem(details, attachments, i, mTransactionModel).apply {
                    showEditMode(true)
                }
                items.add(viewItem)
            }
        }
    }

    /**
     * The category row is added only when both parts are non-null. Empty strings still pass this
     * check. The left icon is looked up from the category and subcategory pair.
     */
    private fun addCategoryItem(category: String?, subCategory: String?, transaction: Transaction, items: ArrayList<BaseItem<*, *>>) {

        if (category != null && subCategory != null) {
            items.add(createCategoryEditItem(transaction, category, subCategory, false).apply {
                showEditMode(true)
                leftIconResId = CategoryIcons.getIconId(category, subCategory)
            })
        }
    }

    /**
     * Always adds one toggle, initialised from transaction.isInternalTransfer.
     */
    private fun addInternalTransferToggle(transaction: Transaction, items: ArrayList<BaseItem<*, *>>) {
        items.add(createInternalTransferItem(transaction).apply { showEditMode(true) })
    }

    /**
     * Returns true when a map row was added. `&&` binds tighter than `||`, so the row appears when
     * both coordinates are present and valid, or when a logo is shown. With a logo and no
     * coordinates, latitude and longitude reach the row as null.
     */
    private fun addMapItem(transaction: Transaction, items: ArrayList<BaseItem<*, *>>, details: TransactionDetails): Boolean {

        val latitude = transaction.location?.latitude
        val longitude = transaction.location?.longitude
        val flag = featureFlagManager.isAllowed(FeatureFlag.MERCHANT_LOGO.key)
        // A logo is shown only when the feature flag is on and makeLogoURL returns a non-null URL
        // for this transaction.
        val showLogo = flag && transaction.makeLogoURL(environment.channelApiEndpoint, resources) != null

        return if (latitude != null && longitude != null && isValidCoordinates(latitude, longitude) || showLogo) {
            items += MerchantMapItem(
                    merchantMapData = MerchantMapItem.MerchantMapData(
                            latitude = latitude,
                            longitude = longitude,
                            merchantName = transaction.merchantGroup,
                            address = transaction.address,
                            url = details.merchantDetails?.urlLink,
                            phoneNumber = details.merchantDetails?.phoneNumber,
                            logoUrl = if (showLogo) transaction.makeLogoURL(environment.channelApiEndpoint, resources) else null,
                            renderScript = renderScript
                    )
            )
            true
        } else false
    }

    /**
     * Always adds the notes row, passing transaction.notes unchanged, so it appears even when
     * there are no notes.
     */
    private fun addNotesItem(transaction: Transaction, items: ArrayList<BaseItem<*, *>>) {
        items.add(createNotesItem(transaction).apply { showEditMode(true) })
    }

    /**
     * A null or blank description adds no row.
     */
    private fun addDescriptionItem(transaction: Transaction, items: ArrayList<BaseItem<*, *>>) {
        val description = transaction.description
        if (description != null && !description.isBlankText()) {
            items += TextInformationItem(
                    R.string.transaction_details_original_description,
                    transaction.description
            )
        }
    }

    /**
     * Up to four rows in the fixed order name, id, type, super id. Each row is independent, except
     * that the name row requires payIdType to be non-null. A transaction with a name but no type
     * therefore shows no name row.
     */
    private fun addPayIdItems(transaction: Transaction, items: ArrayList<BaseItem<*, *>>) {
        transaction.payIdName?.takeIf { transaction.payIdType != null }?.let { payIdName ->
            items.add(
                    TextInformationItem(
                            R.string.transaction_details_pay_id_name,
                            payIdName
                    )
            )
        }
        transaction.payId?.let { payId ->
            items.add(
                    TextInformationItem(
                            R.string.transaction_details_pay_id,
                            payId
                    )
            )
        }
        transaction.payIdType?.let { payIdType ->
            items.add(
                    TextInformationItem(
                            R.string.transaction_details_pay_id_type,
                            payIdType
                    )
            )
        }
        transaction.superId?.let { superId ->
            items.add(
                    TextInformationItem(
                            R.string.transaction_details_super_id,
                            superId
                    )
            )
        }
    }

    /**
     * Adds the reference row whenever payIdReference is non-null, including when it is blank.
     */
    private fun addPayIdReferenceItem(transaction: Transaction, items: ArrayList<BaseItem<*, *>>) {
        transaction.payIdReference?.let { payIdReference ->
            items.add(
                    TextInformationItem(
                            R.string.transaction_details_pay_id_reference,
                            payIdReference
                    )
            )
        }
    }

    /**
     * Skipped when the payee message is null or blank. When added, the row draws a divider above
     * itself.
     */
    private fun addPayeeMessageItem(transaction: Transaction, items: ArrayList<BaseItem<*, *>>) {
        val payeeMessage = transaction.payeeMessage
        if (payeeMessage != null && !payeeMessage.isBlankText()) {
            items.add(
                    TextInformationItem(
                            R.string.transaction_details_description,
                            transaction.payeeMessage
                    ).also { it.showTopDivider = true }
            )
        }
    }

    /**
     * Parses the categories once and always returns the pair, whether or not the alert is shown,
     * so the category row can reuse it. The alert card needs all of these: non-empty category and
     * subcategory, a category exactly equal to "Utilities" (case-sensitive), the contact-merchant
     * flag on, a transaction that is not a credit, and a non-empty friendlyName.
     */
    private fun addUtilitiesAlert(transaction: Transaction, context: Context, items: ArrayList<BaseItem<*, *>>): Pair<String?, String?> {

        val (category, subcategory) = TransactionUtils.parseCategory(transaction.categories)
        val isUtilitiesEvaluation = !category.isNullOrEmpty() &&
                !subcategory.isNullOrEmpty() &&
                category == "Utilities" &&
                featureFlagManager.isAllowed(FeatureFlag.TRANSACTION_DETAILS_CONTACT_MERCHANT.key) &&
                !transaction.isCredit() &&
                !transaction.friendlyName.isNullOrEmpty()

        if (isUtilitiesEvaluation) {
            items.add(
                    MacAlertCardItem(
                            textParts = arrayListOf(
                                    MacAlertCardItem.TextPart(
                                            text = context.getString(R.string.transaction_details_utilities_part1),
                                            style = R.style.OneUI_TextAppearance_BodySmall_Secondary_LightTheme
                                    ),
                                    MacAlertCardItem.TextPart(
                                            text = context.getString(R.string.transaction_details_utilities_part2, transaction.friendlyName),
                                            style = R.style.OneUI_TextAppearance_Body_SemiStrong_LightTheme
                                    ),
                                    MacAlertCardItem.TextPart(
                                            text = context.getString(R.string.transaction_details_utilities_part3),
                                            style = R.style.OneUI_TextAppearance_BodySmall_Secondary_LightTheme
                                    )
                            ),
                            marginTopRes = R.dimen.transaction_details_standard_item_gap,
                            marginStartRes = R.dimen.transaction_details_side_margin,
                            marginEndRes = R.dimen.transaction_details_side_margin
                    )
            )
        }

        return Pair(category, subcategory)
    }

    /**
     * A null or blank reference number adds no receipt row.
     */
    private fun addReceiptNumberItem(items: ArrayList<BaseItem<*, *>>, transaction: Transaction) {
        val referenceNumber = transaction.referenceNumber
        if(referenceNumber != null && !referenceNumber.isBlankText()) {
            items += TextInformationItem(
                    R.string.transaction_details_receipt_number,
                    transaction.referenceNumber
            )
        }
    }

    /**
     * Returns whether the address row was added. buildDetailSections uses that result to pick the
     * date gap. The row reuses the ITEM_ID_MERCHANT id.
     */
    private fun addAddressItem(transaction: Transaction, items: ArrayList<BaseItem<*, *>>): Boolean {
        val address = transaction.address
        return if (address != null && !address.isBlankText()) {
            items += IconTextItem(
                    id = ITEM_ID_MERCHANT,
                    textParts = arrayListOf(
                            IconTextItem.TextPart(
                                    text = address,
                                    style = R.style.OneUI_TextAppearance_Body_Secondary_SemiStrong
                            )
                    ),
                    marginTopResId = R.dimen.transaction_details_subtitles_gap,
                    marginStartResId = R.dimen.transaction_details_side_margin,
                    marginEndResId = R.dimen.transaction_details_side_margin
            )
            true
        } else {
            false
        }
    }

    /**
     * Adds up to three subtitle rows: institution, payee identifier, and payee label. Returns true
     * if at least one was added. Example: no institution name and a non-empty payee prefix gives
     * one row and true.
     */
    private fun addInstitutionItems(details: TransactionDetails, items: ArrayList<BaseItem<*, *>>, context: Context): Boolean {
        // apply returns the Boolean itself, so `institution` records whether the institution row
        // was added, and the row is appended as a side effect.
        val institution = (!details.getInstitutionName().isNullOrEmpty()).apply {
            if (this) {
                items += IconTextItem(
                        id = ITEM_ID_INSTITUTION,
                        textParts = arrayListOf(
                                IconTextItem.TextPart(
                                        text = context.getString(R.string.transaction_details_institution) + " " + details.getInstitutionName(),
                                        style = R.style.OneUI_TextAppearance_Body_Secondary_SemiStrong
                                )
                        ),
                        marginTopResId = R.dimen.transaction_details_subtitles_gap,
                        marginStartResId = R.dimen.transaction_details_side_margin,
                        marginEndResId = R.dimen.transaction_details_side_margin
                )
            }
        }
        // When payeeDetails is null the elvis operator yields false, so only the institution
        // result counts.
        val payeeDetails = details.payeeDetails?.let { payee ->
            var texts = false

            val payeePrefix = TransactionUtils.getPayeeIdentifier(context, payee)
            if (payeePrefix?.isNotEmpty() == true) {
                items += IconTextItem(
                        id = ITEM_ID_BSB_BILLER,
                        textParts = arrayListOf(
                                IconTextItem.TextPart(
                                        text = payeePrefix,
                                        style = R.style.OneUI_TextAppearance_Body_Secondary_SemiStrong
                                )
                        ),
                        marginTopResId = R.dimen.transaction_details_subtitles_gap,
                        marginStartResId = R.dimen.transaction_details_side_margin,
                        marginEndResId = R.dimen.transaction_details_side_margin
                )
                texts = true
            }

            val lblName = TransactionUtils.getPayeeLabel(context, payee)
            if (lblName?.isNotEmpty() == true) {
                items += IconTextItem(
                        id = ITEM_ID_ACCOUNT_REF_NO,
                        textParts = arrayListOf(
                                IconTextItem.TextPart(
                                        text = lblName,
                                        style = R.style.OneUI_TextAppearance_Body_Secondary_SemiStrong
                                )
                        ),
                        marginTopResId = R.dimen.transaction_details_subtitles_gap,
                        marginStartResId = R.dimen.transaction_details_side_margin,
                        marginEndResId = R.dimen.transaction_details_side_margin
                )
                texts = true
            }
            // The let block returns true if either payee row was added.
            texts
        } ?: false
        return institution || payeeDetails
    }

    private fun addTaxToggleItem(transaction: Transaction, items: ArrayList<BaseItem<*, *>>) {
        buildTaxToggleItem(transaction).also { item ->
            item.showEditMode(true)
            items.add(item)
        }
    }

    /**
     * Builds the title from up to three parts in order: status label, special type name, display
     * name. Empty or null parts are skipped. The display name uses the semi-strong style only when
     * it is the first part. Example: no status and no special type gives a semi-strong display
     * name, and a non-empty status gives a regular one. The title row is added even when all parts
     * are empty.
     */
    private fun addTitleItem(items: ArrayList<BaseItem<*, *>>, transaction: Transaction) {

        val textParts = ArrayList<IconTextItem.TextPart>()
        val transactionUtils = TransactionUtils

        transactionUtils.getStatusLabel(transaction).also { status ->

            if (status.isNotEmpty()) {
                textParts.add(
                        IconTextItem.TextPart(
                                text = status,
                                style = R.style.OneUI_TextAppearance_H2_Small_SemiStrong
                        )
                )
            }
        }

        transactionUtils.getSpecialTypeName(transaction)?.also { specialType ->

            if (specialType.isNotEmpty()) {
                textParts.add(
                        IconTextItem.TextPart(
                                text = specialType,
                                style = R.style.OneUI_TextAppearance_H2_Small_SemiStrong
                        )
                )
            }
        }

        transactionUtils.getDisplayName(transaction)?.also { displayName ->

            if (displayName.isNotEmpty()) {
                textParts.add(
                        IconTextItem.TextPart(
                                text = displayName,
                                style = if (textParts.isEmpty())
                                    R.style.OneUI_TextAppearance_H2_Small_SemiStrong
                                else
                                    R.style.OneUI_TextAppearance_H2_Small
                        )
                )
            }
        }

        items.add(
                IconTextItem(
                        id = ITEM_ID_TITLE,
                        textParts = textParts,
                        marginTopResId = R.dimen.transaction_details_amount_title_gap,
                        marginBottomResId = R.dimen.transaction_details_title_subtitle_gap,
                        marginStartResId = R.dimen.transaction_details_side_margin,
                        marginEndResId = R.dimen.transaction_details_side_margin
                )
        )
    }

    private fun addTransactionTypeItem(transaction: Transaction, items: ArrayList<BaseItem<*, *>>) {

        if (!transaction.mTypeName.isBlankText()) {
            items.add(
                    TextInformationItem(
                            key = R.string.transaction_details_transaction_type,
                            value = transaction.mTypeName
                    )
            )
        }
    }

    /**
     * The same yyyy-MM-dd input is formatted twice: once as the full weekday name (EEEE) and once
     * as day, abbreviated month and year. The two results are joined with a space. The top gap is
     * chosen by whether an address, institution or payee row was added above the date.
     */
    private fun addDateItem(transaction: Transaction, items: ArrayList<BaseItem<*, *>>, hasSubtitles: Boolean) {
        val day = FormatUtils.convertDateFormat(transaction.transactionDate, "yyyy-MM-dd", "EEEE")
        val date = FormatUtils.convertDateFormat(transaction.transactionDate, "yyyy-MM-dd", "d MMM yyyy")

        val dayLabel = day + " " + date
        val dateGap: Int = if (hasSubtitles) R.dimen.transaction_details_standard_item_gap else R.dimen.transaction_title_date_extra_gap

        items.add(
                IconTextItem(
                        id = ITEM_ID_DATE,
                        textParts = arrayListOf(
                                IconTextItem.TextPart(
                                        text = dayLabel,
                                        style = R.style.OneUI_TextAppearance_Body_SemiStrong
                                )
                        ),
                        iconConfig = IconTextItem.IconConfig(
                                leftIconResId = R.drawable.ic_one_ui_date_24
                        ),
                        marginTopResId = dateGap,
                        marginStartResId = R.dimen.transaction_details_side_margin,
                        marginEndResId = R.dimen.transaction_details_side_margin
                )
        )
    }

    /**
     * Destructures the first two components of the attachment as id and name. Requires
     * details.account to be non-null, since `!!` throws otherwise. The last argument is true only
     * for index 0.
     */
    private fun createAttachmentItem(details: TransactionDetails, attachments: List<Attachment>, i: Int, transactionModel: TransactionService2): AttachmentItem {
        val (id, name) = attachments[i]
        return AttachmentItem(id, name, details.account!!.id, transactionModel, i == 0)
    }

    /**
     * The only caller passes false for topDivider, so the category row currently has no divider
     * above it.
     */
    private fun createCategoryEditItem(transaction: Transaction, category: String, subCategory: String, topDivider: Boolean): EditInformationItem<*> {

        val editInfoItem = CategoryEditInformationItem(R.string.transaction_details_category, category, subCategory, transaction.id)
        editInfoItem.showTopDivider = topDivider

        return editInfoItem
    }

    private fun createInternalTransferItem(transaction: Transaction): ToggleInformationItem<*> {
        return InternalTransferToggleInformationItem(R.string.transaction_details_internal_transfer, transaction.isInternalTransfer)
    }

    /**
     * Returns two empty lists when details.transaction is null, because `this?.let` skips every
     * helper in that case.
     */
    private fun buildDetailSections(context: Context, details: TransactionDetails): Pair<ArrayList<BaseItem<*, *>>, ArrayList<BaseItem<*, *>>> {

        val sections = Pair(ArrayList<BaseItem<*, *>>(), ArrayList<BaseItem<*, *>>())
        details.transaction.apply {
            // the first list holds the static items, the second one the editable items

            // static view section...
            this?.let {

                // The map row is added first, because the contact icons and the amount margin both
                // depend on its result.
                val hasMapItem = addMapItem(it, sections.first, details)
                val actionContactItem = buildContactActionItem(hasMapItem, details)
                val paymentIconItem = buildPaymentIcon(it)
                // Contact icons take precedence over the payment icon. When a map row exists,
                // buildContactActionItem returns null, so the payment icon, if any, is used.
                addAmountItem(sections.first, it, actionContactItem ?: paymentIconItem, hasMapItem)
                addTitleItem(sections.first, it)

                val hasAddress = addAddressItem(it, sections.first)
                val hasInstitution = addInstitutionItems(details, sections.first, context)

                // the date's top gap depends on whether a subtitle was added above it
                addDateItem(it, sections.first, hasInstitution || hasAddress)

                // The alert card joins the static list, but the category it parsed drives the
                // first editable row.
                val cat = addUtilitiesAlert(it, context, sections.first)
                addCategoryItem(cat.first, cat.second, it, sections.second)

                addNotesItem(it, sections.second)
                addPayIdReferenceItem(it, sections.second)
                addDescriptionItem(it, sections.second)
                addPayeeMessageItem(it, sections.second)
                addTransactionTypeItem(it, sections.second)
                addReceiptNumberItem(sections.second, it)
                addPayIdItems(it, sections.second)
                addTaxToggleItem(it, sections.second)
                addInternalTransferToggle(it, sections.second)
                // Attachment rows come last so they follow the tax and transfer toggles.
                addAttachmentItems(it, details, context, sections.second)
            }
        }

        return sections
    }

    private fun createNotesItem(transaction: Transaction): EditInformationItem<*> {
        return NotesEditInformationItem(R.string.transaction_details_notes, transaction.notes, transaction.id)
    }

    /**
     * Defers building until the returned function is applied to a TransactionDetails. The given
     * context is captured and used for every string lookup.
     */
    override fun getFeesItems(activityContext: Context): ThrowingFunction<TransactionDetails, Pair<ArrayList<BaseItem<*, *>>, ArrayList<BaseItem<*, *>>>> {
        return ThrowingFunction { t -> buildDetailSections(activityContext, t) }
    }

    /**
     * Builds the five attachment-source choices in display order: camera, image, PDF, document,
     * worksheet. Each choice carries its own request code, icon and label, and a new list is built
     * on each call.
     */
    override fun getItems(): ArrayList<BaseItem<*, *>> {
        val result = ArrayList<BaseItem<*, *>>()
        result.add(BaseBottomSheetItem(REQUEST_CODE_TAKE_PICTURE, R.string.attachment_selector_take_a_picture,
                R.drawable.ic_one_ui_camera_24))
        result.add(BaseBottomSheetItem(REQUEST_CODE_SELECT_IMAGE, R.string.attachment_selector_select_a_picture,
                R.drawable.ic_one_ui_image_24))
        result.add(BaseBottomSheetItem(REQUEST_CODE_SELECT_PDF, R.string.attachment_selector_select_a_pdf,
                R.drawable.ic_one_ui_doc_pdf_24))
        result.add(BaseBottomSheetItem(REQUEST_CODE_SELECT_DOC, R.string.attachment_selector_select_a_doc,
                R.drawable.ic_one_ui_doc_doc_24))
        result.add(BaseBottomSheetItem(REQUEST_CODE_SELECT_SHEET, R.string.attachment_selector_select_a_worksheet,
                R.drawable.ic_one_ui_doc_xls_24))
        return result
    }
}
