package au.com.valrevan.repository.bos.model

/**
 * [BusinessName] - model holding the information related to the business name
 */
data class BusinessName(
    val type: String? = null,
    val value: String? = null
)
