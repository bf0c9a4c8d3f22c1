package au.com.valrevan.lottie.model

/**
 * Representation of data within a Lottie file when the gradients have been exposed.
 * The keypath defines the string path that points to the Gradient path hierachy.
 * These exposed values are used to replace the gradient path with the light and dark versions specific to the theme.
 */
class KeypathGradientList : ArrayList<KeypathGradient>()
