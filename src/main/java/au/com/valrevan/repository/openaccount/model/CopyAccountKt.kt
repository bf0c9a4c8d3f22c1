/*
 * Null-safe checks for any related party with isTfnProvided, split by isAccountHolder. A null
 * account or null party list gives false.
 */
@file:JvmName("CopyAccountKt")

package au.com.valrevan.repository.openaccount.model

fun CopyAccount?.doesAccountHolderHoldsTfn(): Boolean = this?.mRelatedPartyList?.any { it.isAccountHolder && it.isTfnProvided } ?: false

fun CopyAccount?.doesSecondaryAccountHolderHoldsTfn(): Boolean = this?.mRelatedPartyList?.any { !it.isAccountHolder && it.isTfnProvided } ?: false
