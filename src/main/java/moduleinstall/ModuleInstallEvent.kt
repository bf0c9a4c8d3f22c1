/*
 * Base event named "Module install" plus the module name, adding the subclass's status as a
 * "status" parameter.
 */
package moduleinstall

import analytics.AnalyticsEvent

open class ModuleInstallEvent(moduleName: String, status: String) : AnalyticsEvent("Module install $moduleName") {
    init {
        addParameter("status", status)
    }
}
