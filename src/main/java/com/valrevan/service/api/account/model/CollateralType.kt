package com.valrevan.service.api.account.model

/**
 * The kind of asset that secures a loan.
 */
enum class CollateralType {
    VEHICLE,
    PROPERTY,
    OTHER,
}
