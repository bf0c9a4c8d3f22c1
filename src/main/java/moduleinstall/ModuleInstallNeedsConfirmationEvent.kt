/*
 * Module install analytics event whose status parameter is always "needs confirmation".
 */
package moduleinstall

class ModuleInstallNeedsConfirmationEvent(moduleName: String) : ModuleInstallEvent(moduleName, "needs confirmation")
