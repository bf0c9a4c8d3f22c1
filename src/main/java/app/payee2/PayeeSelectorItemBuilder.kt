/*
 * Builds the payee selector list from a PayeeSelectorData snapshot. buildItems optionally adds a
 * paying-from card, then picks one of three layouts: saved content, no content without an error,
 * or an error. With content, it shows a search field, spacing and an add-new-payee button,
 * followed by name-sorted nominated accounts and payees. When search text is present, both lists
 * are first filtered through payableFilter. The private helpers build each row type with shared
 * icon size, elevation and text style resources.
 */
package app.payee2

import android.content.res.Resources
import app.payee2.PayeeSelectorContract.PayeeSelectorData
import app.payment4.PayeeNameComparator
import au.com.afg.payments.R
import au.com.valrevan.banking.payments.view.item.AddressBookPayeeItem
import au.com.valrevan.banking.payments.view.item.GenericErrorItem
import au.com.valrevan.banking.payments.view.item.NominatedAccountItem
import au.com.valrevan.banking.payments.view.item.SecondaryButtonItem
import au.com.valrevan.telrario.item.BaseItem
import au.com.valrevan.payment.view.item.AddressBookPayeeHeaderItem
import au.com.valrevan.repository.accounts.model.NominatedAccount
import au.com.valrevan.repository.payment.model.Payee
import au.com.valrevan.search.view.item.SearchItem
import au.com.valrevan.view.item.PlainTextItem
import au.com.valrevan.widget.SpaceItem
import account.search.PayableSearchFilter
import java.util.Collections

/**
 * Implements the contract itself, so it can be passed wherever PayeeSelectorContract is expected.
 */
internal class PayeeSelectorItemBuilder(
    resources: Resources,
    private val payableFilter: PayableSearchFilter
) : BaseItemBuilder(resources), PayeeSelectorContract {

    /**
     * Used by the content and empty layouts; the error layout omits it.
     */
    private fun buildAddNewPayeeItem(): BaseItem<*, *> {
        val text = resources.getString(R.string.payee_selector_add_new_payee)
        return SecondaryButtonItem(text)
    }

    /**
     * Nominated accounts always use the default payee icon background.
     */
    private fun buildNominatedAccountItem(account: NominatedAccount, hasDivider: Boolean) =
        NominatedAccountItem(
            "Nominated",
            account,
            R.dimen.payee_item_icon_size,
            R.dimen.payee_item_icon_elevation,
            R.color.payee_icon_bg_color,
            au.com.afg.R.attr.textTitleSmall,
            hasDivider
        )

    private fun buildPayeeItem(payee: Payee, hasDivider: Boolean): AddressBookPayeeItem {
        // BPAY payees get the BPAY background colour from the shared resources; every other payee
        // uses the default.
        val bgColorId =
            if (payee.isPayeeTypeBpay())
                au.com.afg.R.color.bpay_official_background
            else
                R.color.payee_icon_bg_color
        return AddressBookPayeeItem(
            "Others",
            payee,
            R.dimen.payee_item_icon_size,
            R.dimen.payee_item_icon_elevation,
            bgColorId,
            au.com.afg.R.attr.textTitleSmall,
            hasDivider
        )
    }

    /**
     * Each call returns a new list; the snapshot and its lists are only read, never modified.
     */
    override fun buildItems(data: PayeeSelectorData): ArrayList<BaseItem<*, *>> {
        val items = arrayListOf<BaseItem<*, *>>()
        val (payeelList, nominatedAccountList, search, fromAccount, error) = data

        // The card comes first whenever fromAccount is set, in every layout.
        fromAccount?.let {
            items.add(
                buildFloatingCard(
                    account = it,
                    titleTemplateId = R.string.payment_account_selector_paying_from_account
                )
            )
        }

        // Search text plays no part here. A search matching nothing still takes the content branch
        // and shows the search field and add button with no rows.
        val hasContent = payeelList.getAll().isNotEmpty() || nominatedAccountList.isNotEmpty()

        when {
            hasContent -> {
                val searchHint = resources.getString(
                    R.string.payment_account_selector_search_hint
                )
                items.add(
                    SearchItem(
                        header = search,
                        hint = searchHint
                    )
                )
                items.add(SpaceItem(key = "SearchSpace", size = "medium"))
                items.add(buildAddNewPayeeItem())
                // Without search text every entry is listed. For example, 2 nominated accounts and
                // 3 payees give search, space, button, header, 2 rows, header and 3 rows: 10
                // items.
                if (search.isEmpty()) {
                    if (nominatedAccountList.isNotEmpty()) {
                        val nominatedAccountHeader = resources.getString(
                            R.string.nominated_accounts_header
                        )
                        items.add(
                            AddressBookPayeeHeaderItem(header = nominatedAccountHeader)
                        )
                        // sortedBy returns a new sorted list, leaving the input order intact.
                        val _nominatedAccountList =
                            nominatedAccountList.sortedBy { it.effectiveAccountName }
                        // The divider is dropped, by identity, for the last row; if that same
                        // instance appeared twice, both of its rows would lose it.
                        val nominatedAccountItems = _nominatedAccountList.map {
                            buildNominatedAccountItem(
                                account = it,
                                hasDivider = _nominatedAccountList.last() !== it
                            )
                        }
                        items.addAll(nominatedAccountItems)
                    }

                    val payeeList = arrayListOf<Payee>()
                    payeeList.addAll(payeelList.getAll())
                    // Sorts the copy in place, leaving payeelList.getAll() untouched.
                    Collections.sort(payeeList, PayeeNameComparator())

                    // This header is added even when there are no payees, unlike in the search
                    // branch.
                    val header = resources.getString(R.string.all_payees)
                    items.add(AddressBookPayeeHeaderItem(header))
                    val payeeItems = payeeList.map {
                        buildPayeeItem(
                            payee = it,
                            hasDivider = payeeList.last() !== it
                        )
                    }
                    items.addAll(payeeItems)
                } else {
                    // Only nominated accounts that payableFilter accepts for the search text are
                    // kept, then sorted by effective name.
                    val filteredNominatedAccountList = arrayListOf<NominatedAccount>()
                    filteredNominatedAccountList.addAll(nominatedAccountList.filter {
                        payableFilter.matches(it, search)
                    })
                    val _nominatedAccountList =
                        filteredNominatedAccountList.sortedBy { it.effectiveAccountName }
                    // Headers appear only for sections with matches, so an empty section
                    // disappears entirely.
                    if (_nominatedAccountList.isNotEmpty()) {
                        val header = resources.getString(R.string.nominated_accounts_header)
                        items.add(AddressBookPayeeHeaderItem(header))
                        val nominatedAccountItem = _nominatedAccountList.map {
                            buildNominatedAccountItem(
                                account = it,
                                hasDivider = _nominatedAccountList.last() !== it
                            )
                        }
                        items.addAll(nominatedAccountItem)
                    }

                    val payeeList = arrayListOf<Payee>()
                    payeeList.addAll(payeelList.getAll())
                    // Sorting before filtering keeps matched payees in name order, because filter
                    // preserves order.
                    Collections.sort(payeeList, PayeeNameComparator())
                    val filteredPayeeList = arrayListOf<Payee>()

                    filteredPayeeList.addAll(payeeList.filter {
                        payableFilter.matches(it, search)
                    })

                    if (filteredPayeeList.isNotEmpty()) {
                        val header = resources.getString(R.string.all_payees)
                        items.add(AddressBookPayeeHeaderItem(header))
                        val payeeItems = filteredPayeeList.map {
                            buildPayeeItem(it, filteredPayeeList.last() !== it)
                        }
                        items.addAll(payeeItems)
                    }
                }
            }

            // No payees or nominated accounts and no error: shows the search field, a
            // no-saved-payee message and the add button.
            !hasContent && error == null -> {
                val searchHint = resources.getString(R.string.payment_account_selector_search_hint)
                items.add(SearchItem(header = search, hint = searchHint))
                items.add(
                    PlainTextItem(resources.getString(R.string.payee_selector_no_saved_payee))
                )
                items.add(buildAddNewPayeeItem())
            }

            // An error without content shows the message instead of the add button; when content
            // exists, the error is ignored.
            !hasContent && error != null -> {
                val searchHint = resources.getString(R.string.payment_account_selector_search_hint)
                items.add(SearchItem(header = search, hint = searchHint))
                items.add(GenericErrorItem(error, true))
            }
        }
        return items
    }

    companion object
}
