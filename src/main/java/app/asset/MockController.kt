/*
 * Contract for a controller that, when enabled, takes queued mock selections.
 */
package app.asset

interface MockController {

  fun enqueue(selection: MockSelection)

  fun isEnabled(): Boolean
}
