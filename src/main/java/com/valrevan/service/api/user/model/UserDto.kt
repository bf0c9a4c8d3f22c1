/*
 * The logged-in user as Gson reads it. UserWrapperDto defaults its data to an empty UserDto, so
 * any field here may still be at its default: null for every string and list, and false for
 * showCategories.
 */
package com.valrevan.service.api.user.model

import com.google.gson.annotations.SerializedName
import com.valrevan.service.api.Dto

/**
 * The logged-in user: names, logon times and the party (person) the MAC belongs to.
 */
class UserDto : Dto() {
    @SerializedName("firstName")
    var firstName: String? = null

    @SerializedName("middleName")
    var middleName: String? = null

    @SerializedName("lastName")
    var lastName: String? = null

    @SerializedName("username")
    var username: String? = null

    @SerializedName("mobile")
    var mobile: String? = null

    /**
     * Logon, logoff and password-change times stay as the raw strings received; nothing here
     * parses them.
     */
    @SerializedName("lastLogon")
    var lastLogon: String? = null

    @SerializedName("lastLogoff")
    var lastLogoff: String? = null

    @SerializedName("lastPasswordChange")
    var lastPasswordChange: String? = null

    @SerializedName("omnitureUserId")
    var omnitureUserId: String? = null

    @SerializedName("mobileLastLogin")
    var mobileLastLogin: String? = null

    @SerializedName("desktopLastLogin")
    var desktopLastLogin: String? = null

    /**
     * Without a value in the JSON this keeps its initializer, false.
     */
    @SerializedName("showCategories")
    var showCategories: Boolean = false

    @SerializedName("mac")
    var mac: String? = null

    /**
     * A missing key leaves this null, not an empty list, so readers must check for null.
     */
    @SerializedName("productsSourceSystem")
    var productsSourceSystem: List<String>? = null

    /**
     * party and its person list are both nullable, so reaching a person takes two null checks,
     * e.g. party?.person?.firstOrNull().
     */
    @SerializedName("party")
    var party: PartyDto? = null

    class PartyDto {
        @SerializedName("person")
        var person: List<PersonDto>? = null
    }

    /**
     * Each person carries legal names beside also-known names, all nullable strings, with the date
     * of birth also kept as a string.
     */
    class PersonDto {
        @SerializedName("dateOfBirth")
        var dateOfBirth: String? = null

        @SerializedName("firstName")
        var firstName: String? = null

        @SerializedName("middleName")
        var middleName: String? = null

        @SerializedName("lastName")
        var lastName: String? = null

        @SerializedName("alsoKnownFirstName")
        var alsoKnownFirstName: String? = null

        @SerializedName("alsoKnownMiddleName")
        var alsoKnownMiddleName: String? = null

        @SerializedName("alsoKnownLastName")
        var alsoKnownLastName: String? = null
    }
}
