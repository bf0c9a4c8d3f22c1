package au.com.valrevan.lottie.model

/**
 * Representation of data within a Lottie file when the colors have been exposed.
 * The keypath defines the string path that points to the Color path hierachy.
 * These exposed values are used to replace certain color paths with specific values.
 */
class KeypathColorList: ArrayList<KeypathColor>()
