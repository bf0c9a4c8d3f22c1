package app.views

/**
 * Width and height of a ScalableItem. A side that is not positive is derived from the other side
 * and the item's scale.
 */
data class ItemSize(var width: Double, var height: Double)
