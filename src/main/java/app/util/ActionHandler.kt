package app.util

import java.io.Serializable

/**
 * Helper interface for encapsulating an action
 */
interface ActionHandler {
    /**
     * Performs the action defined by key with the given value
     */
    fun handle(key: String, value: Any): Boolean

    /**
     * Action config consisting of a name and an id to perform the action with
     */
    data class ActionConfig(private val name: String, private val actionId: String) : Serializable {
        /**
         * The fields are private, so they are read only through these getters. As a data class,
         * equality uses both name and actionId.
         */
        fun getName(): String {
            return name
        }

        fun getActionId(): String {
            return actionId
        }
    }
}
