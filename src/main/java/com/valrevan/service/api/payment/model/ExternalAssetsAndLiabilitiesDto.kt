package com.valrevan.service.api.payment.model

/**
 * The value of the "assets-liabilities" preference: a JSON array of external assets and
 * liabilities.
 */
class ExternalAssetsAndLiabilitiesDto : ArrayList<ExternalAssetDto>()
