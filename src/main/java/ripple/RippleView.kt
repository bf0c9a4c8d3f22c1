package ripple

/**
 * A view that can play a touch ripple over its content.
 */
interface RippleView {
    fun startRipple()
}
