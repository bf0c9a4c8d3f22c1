/*
 * Contract for consuming a result of any type, either immediately or from a coroutine.
 */
package callbacks

interface ResultHandler {
    fun handleResultNow(result: Any?)

    suspend fun handleResult(result: Any?)
}
