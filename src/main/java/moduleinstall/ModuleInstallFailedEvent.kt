/*
 * Module install analytics event whose status parameter is always "failed".
 */
package moduleinstall

class ModuleInstallFailedEvent(moduleName: String) : ModuleInstallEvent(moduleName, "failed")
