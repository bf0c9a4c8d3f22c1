/*
 * Keeps the constructor's balloons as a template and serves copies of them, so resetBalloons
 * discards changes made to the served items.
 */
package app.views

class BalloonCollection(balloons: List<Balloon>) {
    private val initialBalloons = balloons
    private var currentBalloons =
        initialBalloons.map { it.copy() }

    fun getBalloons(): List<ScalableItem> {
        return currentBalloons
    }

    fun resetBalloons() {
        // copy() is shallow, so Drawable and position objects stay shared with the template.
        currentBalloons = initialBalloons.map {it.copy()}
    }
}
