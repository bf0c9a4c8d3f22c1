/*
 * Decides display rules from the Asset id alone; any id not listed returns false.
 */
@file:JvmName("AssetKt")

package au.com.valrevan.repository.wealth.model

fun Asset.canShowCode(): Boolean {
    return when (id) {
        1L,
        2L,
        5L,
        6L,
        9L -> true
        else -> false
    }
}

fun Asset.canShowMovement(): Boolean {
    return when (id) {
        1L -> true
        else -> false
    }
}

/**
 * Id 2 shows a code but not a unit price, and only id 1 shows movement.
 */
fun Asset.canShowUnitPrice(): Boolean {
    return when (id) {
        1L,
        5L,
        6L,
        9L -> true
        else -> false
    }
}
