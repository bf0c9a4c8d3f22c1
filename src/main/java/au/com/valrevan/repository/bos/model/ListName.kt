package au.com.valrevan.repository.bos.model

/**
 * The reference-data lists the app asks for, value being the list name the server knows.
 */
enum class ListName(val value: String) {
    BUSINESS_ACTIVITY("business_activity"),
    COUNTRY("countries"),
    EMPLOYMENT_STATUS("employment_status"),
    INDUSTRY_TYPES("industry_types"),
    OCCUPATION("occupation"),
    PURPOSE_OF_ACCOUNT("purpose_of_account"),
    SOURCE_OF_FUNDS("source_of_funds"),
    SOURCE_OF_WEALTH_BSA_ENTITY("source_of_wealth_bsa_entity"),
    SOURCE_OF_WEALTH_BSA_INDIVIDUAL("source_of_wealth_bsa_individual"),
    TAX_STATUS("tax_status")
}
