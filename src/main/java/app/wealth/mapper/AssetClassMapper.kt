/*
 * Validates an asset class response and copies its four fields into the model, throwing
 * MessageWalletException that names the first null field it meets.
 */
package app.wealth.mapper

import au.com.valrevan.repository.wealth.model.assetallocation.AssetClass
import com.valrevan.service.api.wealth.model.assetallocation.AssetClassDto
import teldalia.MessageWalletException

internal class AssetClassMapper {

    @Throws(MessageWalletException::class)
    fun map(dto: AssetClassDto): AssetClass {

        // Fields are checked in this order, so a response missing both assetClass and
        // allocationValue reports only assetClass; AssetAllocationMapper catches the exception and
        // drops that class.
        val assetClass = dto.assetClass
            ?: throw MessageWalletException("assetClass can not be null")

        val allocationValue = dto.allocationValue
            ?: throw MessageWalletException("allocationValue can not be null")

        val allocationPercentage = dto.allocationPercentage
            ?: throw MessageWalletException("allocationPercentage can not be null")

        val assetClassDisplay = dto.assetClassDisplay
            ?: throw MessageWalletException("assetClassDisplay can not be null")

        return AssetClass(
            assetClass = assetClass,
            allocationValue = allocationValue,
            allocationPercentage = allocationPercentage,
            assetClassDisplay = assetClassDisplay
        )
    }
}
