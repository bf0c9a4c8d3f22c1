package au.com.valrevan.repository.bos.model

/**
 * The reference-data lists an answer holds.
 */
data class ReferenceDataResponse(
    val referenceDataList: List<ReferenceData>?
)
