/*
 * Module install analytics event whose status parameter is always "dismissed".
 */
package moduleinstall

class ModuleInstallDismissedEvent(moduleName: String): ModuleInstallEvent(moduleName, "dismissed")
