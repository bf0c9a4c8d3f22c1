/*
 * Turns a list of accounts into selector items. It picks either a paying-from or a paying-to
 * header card, and formats each account's name, number and balance line through AccountFormatter
 * and AccountHelper.
 */
package app.payee2

import android.content.res.Resources
import app.accounts.AccountFormatter
import app.accounts.AccountHelper
import au.com.afg.payments.R
import au.com.valrevan.account.model.helper.iconId
import au.com.valrevan.banking.payments.view.item.AccountRowItem
import au.com.valrevan.telrario.item.BaseItem
import au.com.valrevan.repository.accounts.model.Account
import au.com.valrevan.search.view.item.SearchItem
import au.com.valrevan.widget.SpaceItem

/** Builds the account selector items: a header card, the search field and one row per account */
internal class SearchItemBuilder(resources: Resources) : BaseItemBuilder(resources) {

    /**
     * The balance suffix is passed to AccountHelper with a leading space.
     */
    private fun buildAccountRow(account: Account): AccountRowItem {
        val balanceSuffix = resources.getString(
            R.string.payment_account_selector_balance_available_suffix
        )
        val _accountType = account.accountTypeEnum
        // Car loan accounts show no subtitle; others use the helper's subtitle, or the
        // balance-unavailable text when the helper returns null.
        val subTitle = when {
            account.isCarLoanAccount -> null
            else -> AccountHelper.getDisplaySubtitle(account, " " + balanceSuffix) ?:
                    resources.getString(R.string.payment_account_selector_balance_unavailable)
        }
        // Unlike the floating card, the row name is not passed through truncate.
        return AccountRowItem(
            accountId = account.id,
            accountIcon = _accountType.iconId,
            accountName = AccountFormatter.truncateLabel(account.nickname, account.product.productName),
            accountNumber = account.formatBsbAccountNumber(),
            accountBalance = subTitle
        )
    }

    fun buildSearchItems(
        searchText: String,
        accounts: List<Account>,
        fromAccount: Account?,
        toAccount: Account?
    ): ArrayList<BaseItem<*, *>> {
        val items = arrayListOf<BaseItem<*, *>>()

        // fromAccount takes precedence; the paying-to card is used only when fromAccount is null,
        // and with both null there is no header.
        val headerItem = fromAccount?.let {
            buildFloatingCard(it, R.string.payment_account_selector_paying_from_account)
        } ?: toAccount?.let {
            buildFloatingCard(it, R.string.payment_account_selector_paying_to_account)
        }
        headerItem?.let { items.add(it) }

        // The search field gets a top margin only when no header was added. With both accounts
        // null the margin is the dimen; otherwise it is null.
        val searchTopMargin = items.takeUnless {
            it.size > 0
        }?.let { R.dimen.payment_account_search_margin }

        items.add(
            SearchItem(
                header = searchText,
                topMargin = searchTopMargin,
                bottomMargin = R.dimen.payment_account_search_margin,
                hint = resources.getString(R.string.payment_account_selector_search_hint)
            )
        )

        items.add(SpaceItem(key = "SearchSpace", size = "medium"))

        // Rows keep the order of accounts; an empty list leaves just the header, search field and
        // space.
        val accountItems = accounts.map { account ->
            buildAccountRow(account)
        }
        items.addAll(accountItems)

        return items
    }
}
