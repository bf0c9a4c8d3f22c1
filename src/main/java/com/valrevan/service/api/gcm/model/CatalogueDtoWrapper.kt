/*
 * The envelope's data is the nested CatalogueDto, so Gson reads both levels from one type.
 */
package com.valrevan.service.api.gcm.model

import com.google.gson.annotations.SerializedName
import com.valrevan.service.api.model.ChannelResponseWrapperDto

/**
 * Wrapper class around the catalogue of notification categories
 */
class CatalogueDtoWrapper : ChannelResponseWrapperDto<CatalogueDtoWrapper.CatalogueDto>() {
    /**
     * Null when the body has no "categories" list.
     */
    class CatalogueDto(
        @SerializedName("categories")
        val categories: List<CategoryDto>? = null
    )

    /**
     * One category with its display name, eligible products and canDisable flag, all nullable.
     */
    class CategoryDto(
        @SerializedName("category")
        val category: String? = null,

        @SerializedName("displayName")
        val displayName: String? = null,

        @SerializedName("eligibleProducts")
        val eligibleProducts: List<String>? = null,

        @SerializedName("canDisable")
        val canDisable: Boolean? = null
    )
}
