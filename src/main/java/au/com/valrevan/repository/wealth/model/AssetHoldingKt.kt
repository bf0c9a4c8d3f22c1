/*
 * Case-insensitive checks of an AssetHolding's code and type against its companion constants.
 */
@file:JvmName("AssetHoldingKt")

package au.com.valrevan.repository.wealth.model

fun AssetHolding.isPending() = code.equals(AssetHolding.CODE_PENDING, ignoreCase = true)

fun AssetHolding.isSma() = type.equals(AssetHolding.SEPARATELY_MANAGED_ACCOUNT, ignoreCase = true)
