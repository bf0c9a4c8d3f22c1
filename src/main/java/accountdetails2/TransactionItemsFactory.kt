/*
 * Contract for building display items from a TransactionList; implementations also receive the
 * account and transaction repositories to pass on to the items they create.
 */
package accountdetails2

import au.com.valrevan.telrario.item.BaseItem
import au.com.valrevan.repository.transaction.model.TransactionList

import accounts.AccountRepository
import app.transaction2.TransactionRepositoryImpl

interface TransactionItemsFactory {
    fun createItems (transactionList: TransactionList, accountsRepository: AccountRepository
                     ,transactionModel : TransactionRepositoryImpl): ArrayList<BaseItem<*,*>>
}
