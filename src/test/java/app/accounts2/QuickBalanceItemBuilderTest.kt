/*
 * Checks that the quick balance builder leaves out an account whose resource id is in the hidden
 * set, while keeping the other account's row.
 */
package app.accounts2

import android.app.Application
import au.com.valrevan.repository.accounts.model.Account
import au.com.valrevan.repository.accounts.model.AccountList
import au.com.valrevan.repository.accounts.model.Product
import au.com.valrevan.ui.Accounts.adapter.summary.transformer.QuickAccountItem
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The quick balance rows of the logged-out dashboard. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class QuickBalanceItemBuilderTest {

    /**
     * Every account built here is marked for quick balance and gets the resource id res- plus its
     * id, so A2 becomes res-A2.
     */
    private fun account(id: String) = Account(
        id = id,
        resourceId = "res-$id",
        accountNumber = "12345678",
        mBsb = "062000",
        product = Product(productName = "Saver", productType = "savings"),
        isShowInQuickBalance = true
    )

    /** An account whose resource id is passed as hidden gets no quick balance row. */
    @Test
    fun hiddenAccountIsLeftOut() {
        // Hiding res-A2 while passing an empty third set means only the hidden set can explain
        // A2's absence.
        val items = QuickBalanceItemBuilder().transformTo(AccountList(account("A1"), account("A2")), setOf("res-A2"), setOf())
        // Only QuickAccountItem rows are compared, so any other item the builder adds does not
        // affect the result.
        assertEquals(listOf("A1"), items.filterIsInstance<QuickAccountItem>().map { it.item.id })
    }
}
