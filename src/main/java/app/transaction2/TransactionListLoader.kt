package app.transaction2

import au.com.valrevan.repository.transaction.model.TransactionIdList
import com.valrevan.service.api.transaction.model.TransactionListDto
import option.Option
import p00.v_2
import p00.z_2

internal class TransactionListLoader(
    private val useCache: Boolean,
    private val repository: TransactionRepositoryImpl,
    private val transactionListDtos: v_2<TransactionListDto>,
    private val cacheKey: String
) : (Option<TransactionIdList>) -> z_2<out TransactionIdList> {
    override fun invoke(it: Option<TransactionIdList>): z_2<out TransactionIdList> {
        val transactionIdList = it.get()
        // When useCache is false and the option already holds an id list, it is returned and the
        // DTOs are not converted.
        if (!useCache && transactionIdList != null) {
            return v_2.I(transactionIdList)
        }
        // Converted lists are cached first, then their ids under cacheKey.
        return with(repository) {
            transactionListDtos.J(
                TransactionListDtoConverter(
                    repository
                )
            ).cacheTransactionList().cacheTransactionIds(cacheKey)
        }
    }
}
