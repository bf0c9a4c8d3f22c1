/*
 * Holds a business's overview details as one immutable record. Every property is nullable and
 * defaults to null, so a caller can build it with named arguments for only the details it has.
 * Three properties are address objects, one is a Long and the rest are Strings, including the
 * date-like fields.
 */
package au.com.valrevan.repository.bos.model

/**
 * As a data class, equality, hashing, toString and copy cover all these constructor properties.
 * Copy gives a changed instance and leaves the original untouched.
 */
data class BusinessOverView(
    val principalPlaceOfBusiness: AddressDetail? = null,
    val mailingAddress: AddressDetail? = null,
    val registeredOffice: AddressDetail? = null,
    val abrAddress: String? = null,
    val website: String? = null,
    val email: String? = null,
    val previousStateOfNumber: String? = null,
    val previousStateOfRegistration: String? = null,
    val duns: Long? = null,
    val dateOfEstablishment: String? = null,
    val countryOfEstablishment: String? = null,
    val typeOfCompany: String? = null,
    val companyClass: String? = null,
    val companySubclass: String? = null,
    val typeOfNonProfit: String? = null,
    val phone: String? = null,
    val parentCompany: String? = null,
    val lineOfBusiness: String? = null,
    val sicCode: String? = null,
    val gstStatus: String? = null,
    val abnLastUpdated: String? = null,
    val nextReviewDate: String? = null,
    val dateDeRegistered: String? = null,
    val typeOfTrust: String? = null,
    val typeOfDistribution: String? = null,
    val legalBusinessNameOnAbr: String? = null,
    val legalBusinessName: String? = null,
    val entityName: String? = null,
    val entityType: String? = null,
    val businessNumber: String? = null,
    val companyNumber: String? = null
)
