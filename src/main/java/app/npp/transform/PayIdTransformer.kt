/*
 * Builds a domain PayId from a PayIdDto, throwing MessageWalletException when status,
 * statusDescription, encryptedPayId, id or type is null or blank. The name and linked resource id
 * pass through as given.
 */
package app.npp.transform

import au.com.valrevan.repository.npp.model.PayId
import au.com.valrevan.repository.npp.model.PayIdFlags
import au.com.valrevan.repository.npp.model.PayIdStatus
import com.valrevan.service.api.npp.model.PayIdDto
import teldalia.MessageWalletException

class PayIdTransformer {

    @Throws(MessageWalletException::class)
    fun toPayId(dto: PayIdDto): PayId {

        // The checks run in the order written, so the first missing field decides the exception
        // message.
        val payIdStatus: String = dto.status?.takeIf { it.isNotBlank() }
            ?: throw MessageWalletException("payId status can not be null")

        val payIdstatusDescription: String = dto.statusDescription?.takeIf { it.isNotBlank() }
            ?: throw MessageWalletException("statusDescription status can not be null")

        // Missing flags default to allowing close and transfer, while an explicit false from the
        // server is kept.
        val payIdCanClose = dto.flags?.canClose ?: true
        val payIdCanTransfer = dto.flags?.canTransfer ?: true

        val encryptedPayId: String = dto.encryptedPayId?.takeIf { it.isNotBlank() }
            ?: throw MessageWalletException("encrypted payId can not be null")

        val id: String = dto.id?.takeIf { it.isNotBlank() }
            ?: throw MessageWalletException("payId can not be null")

        val type: String = dto.type?.takeIf { it.isNotBlank() }
            ?: throw MessageWalletException("payId type can not be null")


        return PayId(
            encryptedPayId,
            id,
            type,
            PayIdStatus(payIdStatus, payIdstatusDescription),
            dto.payIdName,
            dto.linkedResourceId,
            PayIdFlags(payIdCanClose, payIdCanTransfer)
        )
    }
}
