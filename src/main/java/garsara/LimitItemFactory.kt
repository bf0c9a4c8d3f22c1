/*
 * Builds the list items for three credit limit screens: a warning status screen, an editor for an
 * account's limit with inline checks on the entered amount, and a success screen. Each builder
 * returns a new ArrayList whose items are added in display order. Each list starts with a status
 * animation or a header, and the text comes from the Context's string resources. The editor checks
 * the entered amount against NEW_LIMIT_MULTIPLE_OF and the given MinMaxLimit and shows at most one
 * validation row.
 */
package garsara

import android.content.Context
import au.com.afg.R
import au.com.valrevan.telrario.item.BaseItem
import au.com.valrevan.cld.view.item.NewLimitItem
import au.com.valrevan.cld.view.item.NewLimitValidationStatusItem
import au.com.valrevan.cld.view.item.SubTitleItem
import au.com.valrevan.creditcardaccountclosure.view.item.BigHeaderItem
import au.com.valrevan.creditcardaccountclosure.view.item.InfoItem
import au.com.valrevan.creditcardaccountclosure.view.item.StatusImageItem
import au.com.valrevan.repository.accounts.model.Account
import app.accounts.AccountHelper
import app.accounts.formatAmount
import app.common.TextUtils2.capitalizeEachWord
import app.creditlimit2.CreditLimitEditorPresenter
import app.accounts.formatAmountOrDefault
import app.util.FormatUtils.formatCurrency
import kotlin.collections.arrayListOf as asArrayList

class LimitItemFactory(private val context: Context) : LimitItemProvider {

    companion object {
        /**
         * A new limit must be a whole multiple of this value: 1250 fails (remainder 50), while
         * 1300 passes this check.
         */
        private const val NEW_LIMIT_MULTIPLE_OF = 100L
    }

    override fun buildStatusItems(status: Int): ArrayList<BaseItem<*, *>> {
        val items = ArrayList<BaseItem<*, *>>()
        // The warning animation comes first for every status, and the messages chosen below follow
        // it.
        items.add(StatusImageItem(R.raw.lottie_status_warning_64))
        // 1: balance over limit; 2: body text only; otherwise generic header and body
        val messages = when (status) {
            1 -> {
                asArrayList(
                        BigHeaderItem(
                                context.getString(R.string.cld_balance_overlimit_title)
                        ),
                        InfoItem(
                                InfoItem.InfoData(
                                        "",
                                        context.getString(R.string.cld_balance_overlimit_message),
                                        showCallUs = true
                                )
                        )
                )
            }
            2 -> {
                asArrayList(
                        InfoItem(
                                InfoItem.InfoData(
                                        "",
                                        context.getString(R.string.cld_eligibility_failed_generic_body),
                                        showCallUs = true
                                )
                        )
                )
            }
            else -> {
                asArrayList(
                        BigHeaderItem(
                                context.getString(R.string.cld_eligibility_failed_generic_header)
                        ),
                        InfoItem(
                                InfoItem.InfoData(
                                        "",
                                        context.getString(R.string.cld_eligibility_failed_generic_body),
                                        showCallUs = true
                                )
                        )
                )
            }
        }
        items.addAll(messages)
        return items
    }

    override fun buildGarsaRa(
        account: Account,
        newLimitAmount: Long?,
        minMaxLimit: CreditLimitEditorPresenter.MinMaxLimit
    ): ArrayList<BaseItem<*, *>> {
        val items = ArrayList<BaseItem<*, *>>()
        // The product header is added only when the capitalized name is non-null.
        val productName = capitalizeEachWord(account.product.productName)
        productName?.let { items.add(BigHeaderItem(it)) }

        val availableFunds = AccountHelper.getAvailableFunds(account)
        // When available funds are null, the unavailable text is shown instead of an amount.
        val subTitle = availableFunds?.let {
            context.getString(R.string.cld_available, formatCurrency(it))
        } ?: context.getString(R.string.cld_unavailable)
        items.add(SubTitleItem(subTitle))

        // The current limit row appears only when both position and creditLimit are present, and
        // it has no decimals.
        account.position?.creditLimit?.let { creditLimit ->
            items.add(
                    SubTitleItem(
                            context.getString(
                                    R.string.cld_credit_limit,
                                    formatAmountOrDefault(creditLimit, showDecimals = false)
                            )
                    )
            )
        }

        // The input item is always added, and any validation row goes right after it.
        items.add(NewLimitItem())
        // A null amount adds no row, and the first failing check wins. With min 1000 and max
        // 20000: 950 fails the multiple check first, even though it is below min; 900 gets the
        // "greater than" message; 20000 gets "less than"; and 5000 gives null, so no row.
        val validationItem: NewLimitValidationStatusItem? = newLimitAmount?.let {
            when {
                it % NEW_LIMIT_MULTIPLE_OF != 0L -> {
                    NewLimitValidationStatusItem(
                            NewLimitValidationStatusItem.ValidationStatus(
                                    "Must be in multiples of \$${NEW_LIMIT_MULTIPLE_OF}",
                                    R.drawable.ic_one_ui_status_error_16,
                                    R.color.one_ui_red_100
                            )
                    )
                }
                it  < minMaxLimit.min -> {
                    NewLimitValidationStatusItem(
                            NewLimitValidationStatusItem.ValidationStatus(
                                    "Must be greater than ${formatAmount(minMaxLimit.min, showDecimals = false, showSymbol = true)}",
                                    R.drawable.ic_one_ui_status_error_16,
                                    R.color.one_ui_red_100
                            )
                    )
                }
                // The max itself is rejected (>=), while the min itself is accepted because the
                // test above is strict (<).
                it >= minMaxLimit.max -> {
                    NewLimitValidationStatusItem(
                            NewLimitValidationStatusItem.ValidationStatus(
                                    "Must be less than ${formatAmount(minMaxLimit.max, showDecimals = false, showSymbol = true)}",
                                    R.drawable.ic_one_ui_status_error_16,
                                    R.color.one_ui_red_100
                            )
                    )
                }
                else -> {
                    null
                }
            }
        }
        validationItem?.let { items.add(it) }
        return items
    }

    /**
     * Shows the info animation, then a header with the new limit formatted without decimals and
     * with the currency symbol.
     */
    override fun buildSuccessItems(newLimit: Long): ArrayList<BaseItem<*, *>> {
        val items = ArrayList<BaseItem<*, *>>()
        items.add(StatusImageItem(R.raw.lottie_status_info_64))
        val formattedNewLimitString = formatAmount(newLimit, showDecimals = false, showSymbol = true)
        items.add(
                BigHeaderItem(
                        context.getString(
                                R.string.cld_success,
                                formattedNewLimitString
                        )
                )
        )
        return items
    }
}
