/*
 * Module install analytics event whose status parameter is always "triggered".
 */
package moduleinstall

class ModuleInstallTriggeredEvent(moduleName: String) : ModuleInstallEvent(moduleName, "triggered")
