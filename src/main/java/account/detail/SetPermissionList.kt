/*
 * Replaces the permissions field with the given PaymentPermissionList, leaving transactions,
 * selection and paging fields as they were.
 */
package account.detail

import accountdetails.TransactionListItemFactory.TransactionListData
import app.functional.UnaryFunction
import au.com.valrevan.repository.permissions.model.PaymentPermissionList

class SetPermissionList(private val list: PaymentPermissionList) : UnaryFunction<TransactionListData, TransactionListData> {
    override fun invoke(layoutData: TransactionListData) = layoutData.copy(permissions = list)
}
