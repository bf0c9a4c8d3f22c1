/*
 * Maps each account to a product type string, rewriting mortgage types by offset flag or source
 * and one product code to the car loan type, then drops nulls and duplicates.
 */
package com.valrevan.service.api.account

import com.valrevan.service.api.account.model.AccountDto

fun List<AccountDto>.extractProductTypes(): List<String> {
  return this.mapNotNull {
    var productType = it.productDto?.productType
    when {
      // The first matching branch wins, so an offset mortgage whose source is core yields
      // "offset", not "mortgage_sap".
      productType == AccountsService.PRODUCT_MORTGAGE && it.accountFlagsDto?.isOffsetAccount == true -> productType = "offset"
      productType == AccountsService.PRODUCT_MORTGAGE && it.source == AccountsService.ACCOUNT_TYPE_CORE -> productType = "mortgage_sap"
      productType == AccountsService.PRODUCT_MORTGAGE && it.source == AccountsService.SOURCE_LINX -> productType = "mortgage_linx"
      productType == "CL001MBLBAS001" -> productType = AccountsService.PRODUCT_CAR_LOAN
    }
    productType?.let {
      return@mapNotNull it
    }
    return@mapNotNull null
  }.distinct()
}
