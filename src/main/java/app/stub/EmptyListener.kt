/*
 * EventListener whose onEvent does nothing, for callers that require a listener.
 */
package app.stub

class EmptyListener : EventListener {
    override fun onEvent() {

    }

}
