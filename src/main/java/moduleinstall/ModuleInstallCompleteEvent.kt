/*
 * Module install analytics event whose status parameter is always "complete".
 */
package moduleinstall

class ModuleInstallCompleteEvent(moduleName: String) : ModuleInstallEvent(moduleName, "complete")
