/*
 * Implements TransactionItemsFactory by wrapping each transaction in a FutureTransactionItem,
 * keeping list order. Every item is handed the same account and transaction repositories.
 */
package accountdetails2

import au.com.valrevan.account.view.item.FutureTransactionItem
import au.com.valrevan.telrario.item.BaseItem
import au.com.valrevan.repository.transaction.model.TransactionList

import accounts.AccountRepository
import app.transaction2.TransactionRepositoryImpl

class FutureTransactionItemsFactory : TransactionItemsFactory {

    override fun createItems (transactionList: TransactionList, accountsRepository: AccountRepository
                              ,transactionModel : TransactionRepositoryImpl): ArrayList<BaseItem<*,*>> {

        val items = ArrayList<BaseItem<*, *>>()

        // An empty transactionList yields an empty list, not null.
        transactionList.transactionList.forEach { transaction ->
            items.add(FutureTransactionItem(transaction, accountsRepository,transactionModel))
        }

        return items
    }
}
