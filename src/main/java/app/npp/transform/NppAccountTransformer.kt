/*
 * Maps an NPP account DTO to the domain NppAccount, throwing MessageWalletException if resourceId
 * or accountName is null. Blank strings still pass through.
 */
package app.npp.transform

import au.com.valrevan.repository.npp.model.NppAccount
import com.valrevan.service.api.npp.model.NppAccountDto
import teldalia.MessageWalletException

internal class NppAccountTransformer {

    @Throws(MessageWalletException::class)
    fun toNppAccount(dto: NppAccountDto): NppAccount {

        val resourceId: String = dto.resourceId
            ?: throw MessageWalletException("resourceId can not be null")

        val accountName: String = dto.accountName
            ?: throw MessageWalletException("accountName can not be null")

        return NppAccount(resourceId, accountName)
    }
}
