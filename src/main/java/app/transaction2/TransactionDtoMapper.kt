package app.transaction2

import au.com.valrevan.repository.transaction.model.Transaction
import com.valrevan.service.api.transaction.model.TransactionDto
import p00.v_2
import p00.z_2
import transaction.TransactionDtoConverter
import teldalia.MessageWalletException

internal object TransactionDtoMapper :
    (TransactionDto) -> z_2<out Transaction> {
    /**
     * Only MessageWalletException from the converter goes to v_2.x. Any other exception still
     * propagates to the caller.
     */
    override fun invoke(transactionDto: TransactionDto): z_2<out Transaction> {
        try {
            return v_2.I(TransactionDtoConverter().toTransaction(transactionDto))
        } catch (error: MessageWalletException) {
            return v_2.x(error)
        }
    }
}
