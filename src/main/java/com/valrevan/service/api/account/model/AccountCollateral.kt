/*
 * A Gson model of collateral assets, each with its CollateralType, asset_description and
 * vinChasisNum, any of them null when absent.
 */
package com.valrevan.service.api.account.model

import com.google.gson.annotations.SerializedName

/**
 * The assets that secure a loan account, under "data".
 */
class AccountCollateral {
    @SerializedName("data")
    var collateralAssetList: List<CollateralAsset>? = null

    class CollateralAsset {
        /**
         * An unrecognised type string becomes null, not OTHER.
         */
        @SerializedName("type")
        var type: CollateralType? = null

        @SerializedName("asset_description")
        var asset_description: String? = null

        @SerializedName("vinChasisNum")
        var vinChasisNum: String? = null
    }
}
