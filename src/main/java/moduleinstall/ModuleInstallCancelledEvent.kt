/*
 * Module install analytics event whose status parameter is always "cancelled".
 */
package moduleinstall

class ModuleInstallCancelledEvent(moduleName: String) : ModuleInstallEvent(moduleName, "cancelled")
