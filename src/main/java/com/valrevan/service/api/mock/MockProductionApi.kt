/*
 * Serves the production API's term-deposit product call from a canned asset instead of the
 * network, returning whatever the MockDataLoader parses from the
 * ProductionApi/getTermDepositProduct folder.
 */
package com.valrevan.service.api.mock

import android.content.Context
import app.asset.MockDataLoader
import com.valrevan.service.api.ProductionApi
import com.valrevan.service.api.mock.randomise.AutoValueRandomiser
import com.valrevan.service.api.termdeposit.model.TermDepositProductResponseDto
import io.reactivex.Single

class MockProductionApi @JvmOverloads constructor(
    private val mockAssetManager: MockDataLoader,
    private val autoValueRandomiser: AutoValueRandomiser = AutoValueRandomiser(),
    private val context: Context? = null
) : ProductionApi {

    override fun getTermDepositProduct(
        productId: String,
        customHeader: String
    ): Single<TermDepositProductResponseDto> {
        // Neither productId nor customHeader enters the path, so every product id yields the same
        // TermDepositProductResponseDto.
        return mockAssetManager.loadSingle(
            TermDepositProductResponseDto::class.java,
            "$FOLDER_NAME_PRODUCTION_API/$ASSET_FOLDER_GET_TERM_DEPOSIT_PRODUCT"
        )
    }

    companion object {
        const val FOLDER_NAME_PRODUCTION_API = "ProductionApi"
        const val ASSET_FOLDER_GET_TERM_DEPOSIT_PRODUCT = "getTermDepositProduct"
    }
}
