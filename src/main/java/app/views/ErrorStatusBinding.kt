package app.views

/**
 * x, y offset of a ScalableItem.
 */
data class ErrorStatusBinding(var x: Double, var y: Double)
