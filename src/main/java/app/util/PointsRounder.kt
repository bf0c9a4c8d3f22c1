package app.util

import kotlin.math.ceil

/**
 * Rounds a number of reward points up to whole points, so a shortfall of 299.2 points asks for
 * 300.
 */
object PointsRounder {
    fun round(points: Double): Long = ceil(points).toLong()
}
