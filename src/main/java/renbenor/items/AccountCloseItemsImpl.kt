/*
 * Builds the ordered row lists that an account-closure screen shows for its terms, its reason
 * picker, and its success and error states, using the Context to resolve strings. Each builder
 * starts a new list on every call, so no list is shared between calls. The success and error
 * layouts all keep one order: a status animation, a big header, then one info row. The error
 * builder picks the header and info text from the exception's type, and the reason builder marks
 * the matching reason as selected.
 */
package renbenor.items

import android.content.Context
import app.exceptions.ServiceUnavailableException
import app.exceptions.UnauthorisedException
import au.com.afg.R
import au.com.valrevan.telrario.item.BaseItem
import au.com.valrevan.creditcardaccountclosure.view.item.AccountCloseReasonItem
import au.com.valrevan.creditcardaccountclosure.view.item.AccountClosureTermsItem
import au.com.valrevan.creditcardaccountclosure.view.item.AccountClosureTermsItem.TermsData
import au.com.valrevan.creditcardaccountclosure.view.item.BigHeaderItem
import au.com.valrevan.creditcardaccountclosure.view.item.InfoItem
import au.com.valrevan.creditcardaccountclosure.view.item.InfoItem.InfoData
import au.com.valrevan.creditcardaccountclosure.view.item.StatusImageItem
import kotlin.Pair

/**
 * Implementation for creating account close items
 */
class AccountCloseItemsImpl(
    private val context: Context
) : AccountCloseItems {

    /**
     * Builds the success item list
     */
    override fun buildSuccessItems(): ArrayList<BaseItem<*, *>> {
        val items = arrayListOf<BaseItem<*, *>>()
        items.add(StatusImageItem(R.raw.lottie_status_info_64))
        items.add(BigHeaderItem(context.getString(R.string.account_closure_success)))
        // Unlike the error layouts, this info row has a title and hides the call-us option.
        items.add(
            InfoItem(
                InfoData(
                    title = context.getString(R.string.account_closure_success_info_title), // ktlint-disable max-line-length
                    subTitle = context.getString(R.string.account_closure_success_info_subtitle),
                    showCallUs = false
                )
            )
        )
        return items
    }

    /**
     * Builds the account close terms items
     */
    override fun buildTermsItems(): ArrayList<BaseItem<*, *>> {
        val items = arrayListOf<BaseItem<*, *>>()
        items.add(BigHeaderItem(context.getString(R.string.account_closure_terms_header)))
        // Terms rows take the drawable and string resource ids directly rather than strings
        // resolved here.
        items.add(AccountClosureTermsItem(TermsData(R.drawable.ic_one_ui_file_24, R.string.account_closure_terms_statement))) // ktlint-disable max-line-length
        items.add(AccountClosureTermsItem(TermsData(R.drawable.ic_one_ui_star_24, R.string.account_closure_terms_rewards))) // ktlint-disable max-line-length
        items.add(AccountClosureTermsItem(TermsData(R.drawable.ic_one_ui_cards_24, R.string.account_closure_auto_payments))) // ktlint-disable max-line-length
        items.add(AccountClosureTermsItem(TermsData(R.drawable.ic_one_ui_money_24, R.string.account_closure_outstanding_balance))) // ktlint-disable max-line-length
        return items
    }

    /**
     * Builds the account close reason items
     */
    override fun buildReasonItems(reasons: List<Pair<String, String>>, selectedReason: String?): ArrayList<BaseItem<*, *>> {
        val items = arrayListOf<BaseItem<*, *>>()
        items.add(BigHeaderItem(context.getString(R.string.account_closure_reasons_header)))
        // Rows follow the order of the reasons list; an empty list yields only the header.
        reasons.forEach {
            // Matching uses only the pair's first value, so a null selectedReason selects no row,
            // and reasons that share a first value are all marked selected.
            val isSelected = it.first == selectedReason
            items.add(AccountCloseReasonItem(it, isSelected))
        }
        return items
    }

    /**
     * Builds the generic error item list
     */
    override fun buildGenericErrorItems(): ArrayList<BaseItem<*, *>> {
        val items = arrayListOf<BaseItem<*, *>>()
        items.add(StatusImageItem(R.raw.lottie_status_warning_64))
        items.add(
            BigHeaderItem(
                context.getString(R.string.account_close_generic_error_title)
            )
        )
        // The generic error leaves the title empty and offers the call-us option.
        items.add(
            InfoItem(
                InfoData(
                    title = "",
                    subTitle = context.getString(R.string.account_close_generic_error),
                    showCallUs = true
                )
            )
        )
        return items
    }

    /**
     * Builds the failure item list
     */
    override fun buildErrorItems(e: Throwable): List<BaseItem<*, *>> {
        val items = mutableListOf<BaseItem<*, *>>()

        items.add(StatusImageItem(R.raw.lottie_status_warning_64))

        // The when evaluates to the info row, while each branch first adds its own header, so the
        // header always comes before the info row added below.
        val infoItem = when (e) {
            is ServiceUnavailableException -> {
                items.add(
                    BigHeaderItem(
                        context.getString(R.string.account_close_eligibility_failed_header)
                    )
                )
                // A ServiceUnavailableException shows the eligibility-failed header with the
                // balance-high message and no call-us option.
                InfoItem(
                    data = InfoData(
                        title = "",
                        subTitle = context.getString(R.string.account_close_eligibility_failed_balance_high), // ktlint-disable max-line-length
                        showCallUs = false
                    )
                )
            }
            is UnauthorisedException -> {
                items.add(
                    BigHeaderItem(
                        context.getString(R.string.account_close_eligibility_failed_header)
                    )
                )
                // An UnauthorisedException gets the same header but the balance-low message, and
                // this time it offers call-us.
                InfoItem(
                    data = InfoData(
                        title = "",
                        subTitle = context.getString(R.string.account_close_eligibility_failed_balance_low), // ktlint-disable max-line-length
                        showCallUs = true
                    )
                )
            }
            else -> {
                // Any other exception gets the same content that buildGenericErrorItems produces.
                items.add(
                    BigHeaderItem(
                        context.getString(R.string.account_close_generic_error_title)
                    )
                )
                InfoItem(
                    data = InfoData(
                        title = "",
                        subTitle = context.getString(R.string.account_close_generic_error),
                        showCallUs = true
                    )
                )
            }
        }
        // Adding the row after the when keeps the info row last in every branch.
        items.add(infoItem)

        return items
    }

    companion object
}
