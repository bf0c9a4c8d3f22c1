/*
 * Serializable holder of six UI state flags, each false by default.
 */
package app.tracking

import java.io.Serializable

class UiFlags : Serializable {
    var active: Boolean = false
    var visible: Boolean = false
    var locked: Boolean = false
    var selected: Boolean = false
    var enabled: Boolean = false
    var expanded: Boolean = false
}
