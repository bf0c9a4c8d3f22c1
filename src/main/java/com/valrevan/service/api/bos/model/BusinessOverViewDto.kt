package com.valrevan.service.api.bos.model

import com.google.gson.annotations.SerializedName

/**
 * Business overview record read from and written to JSON by Gson. The JSON key names come from the
 * SerializedName values, not the property names: "bn" and "cn" fill businessNumber and
 * companyNumber. Renaming a property therefore keeps the wire format, but editing an annotation
 * string breaks it. Every parameter defaults to null, so Kotlin also emits a no-argument
 * constructor; any key missing from the JSON stays null rather than failing. Dates and codes are
 * kept as raw strings, and no format is checked here. As a data class, equality compares every
 * field, including the nested addresses.
 */
data class BusinessOverViewDto (
    @SerializedName("principalPlaceOfBusiness")
    val principalPlaceOfBusiness: AddressDetailDto? = null,

    /**
     * Mailing address, if reported.
     */
    @SerializedName("mailingAddress")
    val mailingAddress: AddressDetailDto? = null,

    /**
     * Registered office, if reported.
     */
    @SerializedName("registeredOffice")
    val registeredOffice: AddressDetailDto? = null,
    @SerializedName("abrAddress")
    val abrAddress: String? = null,
    /**
     * Website, if reported.
     */
    @SerializedName("website")
    val website: String? = null,
    /**
     * Email, if reported.
     */
    @SerializedName("email")
    val email: String? = null,
    @SerializedName("previousStateOfNumber")
    val previousStateOfNumber: String? = null,
    @SerializedName("previousStateOfRegistration")
    val previousStateOfRegistration: String? = null,
    /**
     * Dun & Bradstreet D-U-N-S number.
     */
    @SerializedName("duns")
    val duns: String? = null,
    @SerializedName("dateOfEstablishment")
    val dateOfEstablishment: String? = null,
    /**
     * Country of establishment.
     */
    @SerializedName("countryOfEstablishment")
    val countryOfEstablishment: String? = null,
    @SerializedName("typeOfCompany")
    val typeOfCompany: String? = null,
    /**
     * Company class.
     */
    @SerializedName("companyClass")
    val companyClass: String? = null,
    /**
     * Company subclass.
     */
    @SerializedName("companySubclass")
    val companySubclass: String? = null,
    /**
     * The sub-type of a not-for-profit business, if applicable.
     */
    @SerializedName("typeOfNonProfit")
    val typeOfNonProfit: String? = null,
    /**
     * Phone.
     */
    @SerializedName("phone")
    val phone: String? = null,
    @SerializedName("parentCompany")
    val parentCompany: String? = null,
    /**
     * Line of business.
     */
    @SerializedName("lineOfBusiness")
    val lineOfBusiness: String? = null,
    /**
     * Standard Industrial Classification code.
     */
    @SerializedName("sicCode")
    val sicCode: String? = null,
    /**
     * Goods & Services Tax status
     */
    @SerializedName("gstStatus")
    val gstStatus: String? = null,
    /**
     * Date company details last updated
     */
    @SerializedName("abnLastUpdated")
    val abnLastUpdated: String? = null,
    /**
     * Next scheduled review date
     */
    @SerializedName("nextReviewDate")
    val nextReviewDate: String? = null,
    /**
     * Date of deregistration
     */
    @SerializedName("dateDeRegistered")
    val dateDeRegistered: String? = null,
    /**
     * Type of trust.
     */
    @SerializedName("typeOfTrust")
    val typeOfTrust: String? = null,
    /**
     * Type of distribution.
     */
    @SerializedName("typeOfDistribution")
    val typeOfDistribution: String? = null,
    /**
     * Legal business name on ABN register.
     */
    @SerializedName("legalBusinessNameOnAbr")
    val legalBusinessNameOnAbr: String? = null,
    @SerializedName("legalBusinessName")
    val legalBusinessName: String? = null,
    @SerializedName("entityName")
    val entityName: String? = null,
    /**
     * Type of business entity.
     */
    @SerializedName("entityType")
    val entityType: String? = null,
    /**
     * Business Number (BN).
     */
    @SerializedName("bn")
    val businessNumber: String? = null,
    /**
     * Company Number (CN).
     */
    @SerializedName("cn")
    val companyNumber: String? = null
)
