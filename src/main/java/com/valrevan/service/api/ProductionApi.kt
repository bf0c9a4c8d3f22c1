/*
 * Retrofit interface fetching a single banking product by id, sending a version header whose name
 * and expected value the companion constants hold.
 */
package com.valrevan.service.api

import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Path

import com.valrevan.service.api.termdeposit.model.TermDepositProductResponseDto

import io.reactivex.Single

interface ProductionApi {
    @GET("cds-au/v1/banking/products/{id}")
    fun getTermDepositProduct(
        @Path("id") productId: String,
        @Header(
            value = HEADER_KEY_TERM_DEPOSIT_PRODUCT
        ) headerTermDepositProduct: String
    ): Single<TermDepositProductResponseDto>

    /**
     * HEADER_VALUE_TERM_DEPOSIT_PRODUCT is not bound here; the caller passes it as the
     * headerTermDepositProduct argument.
     */
    companion object {
        const val HEADER_KEY_TERM_DEPOSIT_PRODUCT = "x-v"
        const val HEADER_VALUE_TERM_DEPOSIT_PRODUCT = "3"
    }
}
