package app.transaction2

import au.com.valrevan.repository.transaction.model.Transaction
import com.valrevan.service.api.transaction.model.TransactionDto
import io.reactivex.Single
import io.reactivex.SingleSource
import teldalia.MessageWalletException

internal object TransactionDtoMapper :
    (TransactionDto) -> SingleSource<out Transaction> {
    /**
     * Only MessageWalletException from the converter goes to Single.x. Any other exception still
     * propagates to the caller.
     */
    override fun invoke(transactionDto: TransactionDto): SingleSource<out Transaction> {
        try {
            return Single.just(app.transaction.mapper.TransactionDtoMapper().toTransaction(transactionDto))
        } catch (error: MessageWalletException) {
            return Single.error(error)
        }
    }
}
