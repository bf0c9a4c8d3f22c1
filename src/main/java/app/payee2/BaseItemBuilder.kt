/*
 * Shared base for the item builders; it holds the Resources used for strings and builds the
 * floating card that names an account at the top of a list.
 */
package app.payee2

import android.content.res.Resources
import app.accounts.AccountFormatter
import app.common.truncate
import au.com.valrevan.account.model.helper.iconId
import au.com.valrevan.banking.payments.view.item.FloatingCardItem
import au.com.valrevan.repository.accounts.model.Account

internal abstract class BaseItemBuilder(protected val resources: Resources) {

    fun buildFloatingCard(account: Account, titleTemplateId: Int): FloatingCardItem {
        val name = AccountFormatter.truncateLabel(account.nickname, account.product.productName)
            .truncate(21)
        // The template receives the shortened name as its single format argument.
        val title = resources.getString(titleTemplateId, name)

        val _accountType = account.accountTypeEnum
        return FloatingCardItem(_accountType.iconId, title)
    }
}
