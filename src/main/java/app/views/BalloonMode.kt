/*
 * Two-value switch between BALLOON_ONLY and BALLOON_HOUSE display.
 */
package app.views

enum class BalloonMode {
    BALLOON_ONLY, BALLOON_HOUSE
}
