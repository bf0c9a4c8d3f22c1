package flow

import java.io.Serializable

/**
 * Step of a [NavigationFlow]. Steps are [Serializable].
 */
interface Step2: Serializable
