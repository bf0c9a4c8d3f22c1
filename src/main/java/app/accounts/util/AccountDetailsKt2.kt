/*
 * Extension helpers on account records and facility groupings that the account screens use to
 * decide which contact fields are locked, to build the account number text, to pick the email to
 * show, and to test source and status suffixes. Each helper reads only the receiver and its
 * arguments, keeps no state, and can be called in any order.
 */
package app.accounts.util

import app.accounts.AccountFormatter
import app.common.TextUtils2
import au.com.valrevan.repository.accounts.model.AccountType
import au.com.valrevan.repository.accounts.model.FacilityToAccountList
import au.com.valrevan.repository.user.model.AccountDetails
import au.com.valrevan.repository.user.model.UserProfile

fun AccountDetails.hasReadOnlyAddressOrEmail(
) = isMailingAddressLocked() || isEmailLocked()

/**
 * Reports locked only when the read-only flag is exactly false, so a null flag counts as not
 * locked; the email check also needs the profile-email flag to be exactly false.
 */
fun AccountDetails.isMailingAddressLocked() = isMailingAddressReadOnly() == false
fun AccountDetails.isEmailLocked() = isEmailReadOnly() == false && isProfileEmail() == false

/**
 * Picks one format in priority order: the masked card number through the credit-card mask, then
 * the dash-formatted BSB, a padded pipe and the account number, then the bare account number;
 * returns an empty string when all are blank.
 */
fun AccountDetails.getDisplayAccountNumber(): String {
    val stringBuilder = StringBuilder()

    if (maskedCardNumber.isNullOrBlank().not()) {
        val maskedAccountNumber = AccountFormatter.maskAccountNumber(maskedCardNumber!!, AccountType.CREDIT_CARD)
        stringBuilder.append(maskedAccountNumber)
    } else if (bsb.isNullOrBlank().not() && accountNumber.isNullOrBlank().not()) {
        if (bsb.isNullOrBlank().not()) {
            stringBuilder.append(TextUtils2.formatDigitsWithDash(bsb))
            stringBuilder.append("  |  ")
        }

        if (accountNumber.isNullOrBlank().not()) {
            stringBuilder.append(accountNumber)
        }
    } else if (accountNumber.isNullOrBlank().not()) {
        stringBuilder.append(accountNumber)
    }

    return stringBuilder.toString()
}

/**
 * Uses the facility record when this group is a facility, otherwise its first account, which is
 * null for an empty list.
 */
fun FacilityToAccountList.resolveEmail(userProfile: UserProfile?): String? {
    val facility = if (isFacility) facility
    else accounts.firstOrNull()

    // The group's own email wins; otherwise the profile email is used only when the record uses
    // the profile email, its read-only flag is exactly false and a profile was given; otherwise
    // null.
    return when {
        email != null -> email
        facility?.isProfileEmail() == true && facility.isEmailReadOnly() == false
            && userProfile != null -> userProfile.email
        else -> null
    }
}

fun AccountDetails.isSapSource(): Boolean {
    // The suffix match ignores case, so "ERP-SAP" matches; a null source gives false.
    return source?.endsWith("sap", true) ?: false
}

fun AccountDetails.isPending(): Boolean {
    return status?.endsWith("pending", true) ?: false
}
