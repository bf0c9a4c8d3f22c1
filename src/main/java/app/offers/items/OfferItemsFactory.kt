/*
 * Builds the confirmation rows for an offer from its OfferData: product name, account type, linked
 * account, joint holder, tax file numbers, then terms. Each row is an OfferConfirmationItem with a
 * fixed itemId. The joint holder row uses 6 but comes before the tax file rows 4 and 5, so list
 * order does not follow itemId. Two private TfnData extensions choose the status text and icon for
 * each tax file row. Rows that need account data, a joint tax file number or terms are skipped
 * when that part is null.
 */
package app.offers.items

import android.content.Context

import androidx.annotation.DrawableRes

import au.com.afg.R
import au.com.afg.offers.R as OffersR
import au.com.valrevan.banking.offers.view.item.OfferConfirmationItem
import au.com.valrevan.banking.offers.view.item.OfferTncItem
import au.com.valrevan.telrario.item.BaseItem
import au.com.valrevan.repository.accounts.model.AccountType
import au.com.valrevan.repository.offers.model.OfferData

import app.common.getAccountTypeResId
import app.common.orEmpty
import app.util.resolveThemeAttrResourceId
import accounts.AccountDisplayNames

/**
 * The context supplies the string resources and resolves the theme attribute used for the color of
 * editable rows.
 */
class OfferItemsFactory(private val context: Context) : OfferItemsBuilder {

    /**
     * Declared without members; it still gives the class a companion object that extension
     * functions can target.
     */
    companion object;

    @DrawableRes
    private fun OfferData.TfnData.tfnIconRes(): Int {
        val tfn = userInput?.tfn
        val exemption = userInput?.exemption
        val noDetails = userInput?.noDetails?:false
        // A missing noDetails counts as false. Success requires that the user did not choose "no
        // details", plus an entered number, an exemption, or supplied set. For example, noDetails
        // true with a number entered still gives the info icon.
        val isSuccess = !noDetails && (!tfn.isNullOrEmpty() || exemption != null || supplied)
        return if (isSuccess) {
            R.drawable.ic_one_ui_status_success_24
        } else {
            R.drawable.ic_one_ui_status_info_24
        }
    }

    private fun OfferData.TfnData.tfnStatusText(): String {
        val tfn = userInput?.tfn
        val exemption = userInput?.exemption
        val noDetails = userInput?.noDetails
        // The branches are checked in order. An entered number is shown as is, ahead of an
        // exemption. noDetails true gives "Not supplied" even when supplied is true. Because of
        // this order, a row can show the entered number beside the info icon when noDetails is
        // true.
        return when {
            !tfn.isNullOrEmpty() -> tfn
            exemption != null -> context.getString(OffersR.string.tfn_confirm_tax_exemption)
            noDetails == true || !supplied -> "Not supplied"
            else -> "Supplied"
        }
    }

    /**
     * Rows are appended in the fixed order below, and the adapter receives them in that order.
     */
    override fun buildItems(offerData: OfferData): ArrayList<BaseItem<*, *>> {
        val result = arrayListOf<BaseItem<*, *>>()

        // Add product name
        result.add(
            OfferConfirmationItem(
                OfferConfirmationItem.OfferConfirmationData(
                    itemId = 1,
                    title = "Product name",
                    value1 = offerData.selectedOffer?.headline?.productName.orEmpty(),
                    iconId = null,
                    canEdit = false
                )
            )
        )

        // Add account data
        offerData.accountData?.let { accountData ->
            // Add open account type
            result.add(
                OfferConfirmationItem(
                    OfferConfirmationItem.OfferConfirmationData(
                        itemId = 2,
                        title = "Account type",
                        value1 = if (accountData.isSingleAccount) "Single" else "Joint",
                        iconId = if (accountData.isSingleAccount) R.drawable.ic_user_24 else R.drawable.ic_one_ui_address_book_24,
                        canEdit = accountData.canOpenSingleAccount && accountData.canOpenJointAccount
                    )
                )
            )
            // ArrayList.add returns true, so the let block yields non-null whenever cloneAccount
            // exists. The elvis placeholder is added only when cloneAccount is null. Either way
            // the row carries itemId 3.
            if (accountData.needsCloneAccount) {
                accountData.cloneAccount?.let { cloneAccount ->
                    // Add linked account
                    result.add(
                        OfferConfirmationItem(
                            OfferConfirmationItem.OfferConfirmationData(
                                itemId = 3,
                                title = context.getString(OffersR.string.offer_confirm_linked_account_title),
                                value1 = cloneAccount.effectiveAccountName ?: "",
                                iconId = cloneAccount.accountTypeEnum.getAccountTypeResId(),
                                canEdit = accountData.areMultipleJointAccounts || accountData.areMultipleSingleAccounts,
                                value2 = cloneAccount.accountName,
                                value3 = AccountDisplayNames.toDisplayName(cloneAccount)
                            )
                        )
                    )
                } ?: result.add(
                    // Placeholder item
                    OfferConfirmationItem(
                        OfferConfirmationItem.OfferConfirmationData(
                            itemId = 3,
                            title = context.getString(OffersR.string.offer_confirm_linked_account_title),
                            value1 = "Please select an account",
                            iconId = if (offerData.offerCreationAttempted == true) {
                                // A null offerCreationAttempted counts as false. Only after a
                                // creation attempt does the missing account show the warning icon
                                // instead of the savings-type icon.
                                OffersR.drawable.ic_offer_warning
                            } else {
                                AccountType.SAVINGS.getAccountTypeResId()
                            },
                            canEdit = true,
                            value2 = null,
                            value3 = null,
                            color = if (offerData.offerCreationAttempted == true) {
                                // The themed color is used only on the normal icon.
                                null // No adornment for error icon
                            } else {
                                resolveThemeAttrResourceId(context, R.attr.one_ui)
                            }
                        )
                    )
                )
            }

            // Skipped for single accounts even when needsJointAccountHolder is set. Without a
            // holder, the row shows the hint text until one is chosen.
            if (!accountData.isSingleAccount && accountData.needsJointAccountHolder) {
                result.add(
                    OfferConfirmationItem(
                        OfferConfirmationItem.OfferConfirmationData(
                            itemId = 6,
                            title = context.getString(OffersR.string.offer_confirm_joint_account_holder),
                            value1 = accountData.jointHolder?.let { "${it.firstName} ${it.lastName}" }
                                ?: context.getString(OffersR.string.offer_confirm_joint_account_holder_hint),
                            iconId = if (accountData.jointHolder == null && offerData.offerCreationAttempted == true) {
                                // The warning icon appears only when the holder is still missing
                                // after a creation attempt. A chosen holder, or no attempt yet,
                                // keeps the address book icon.
                                OffersR.drawable.ic_offer_warning
                            } else {
                                R.drawable.ic_one_ui_address_book_24
                            },
                            canEdit = true,
                            color = if (accountData.jointHolder == null && offerData.offerCreationAttempted == true) {
                                // The warning icon gets a null color; the normal icon gets the
                                // themed color.
                                null
                            } else {
                                resolveThemeAttrResourceId(context, R.attr.one_ui)
                            }
                        )
                    )
                )
            }

        }

        // Add tax file number
        result.add(
            OfferConfirmationItem(
                OfferConfirmationItem.OfferConfirmationData(
                    itemId = 4,
                    title = "Your tax file number",
                    value1 = offerData.userTfn!!.tfnStatusText(),
                    iconId = offerData.userTfn!!.tfnIconRes(),
                    canEdit = offerData.userTfn!!.canEdit,
                    value2 = null,
                    value3 = null,
                    color = null
                )
            )
        )

        // Add joint tax file number
        offerData.jointTfn?.let { jointTfn ->
            result.add(
                OfferConfirmationItem(
                    OfferConfirmationItem.OfferConfirmationData(
                        itemId = 5,
                        title = "Joint account's tax file number",
                        value1 = jointTfn.tfnStatusText(),
                        iconId = jointTfn.tfnIconRes(),
                        canEdit = jointTfn.canEdit,
                        value2 = null,
                        value3 = null,
                        color = null
                    )
                )
            )
        }

        // Add offer terms and conditions
        offerData.selectedOffer?.let { offer ->
            offer.tnc?.let { tnc ->
                result.add(OfferTncItem(tnc))
            }
        }

        // The list always holds the product name and user tax file rows. The others depend on
        // which parts of offerData are present, so its size varies from two upward.
        return result
    }
}
