/*
 * Builds the shared main-thread dispatcher once, when this file's class loads, from a Handler on
 * the main Looper. createHandler prefers an asynchronous Handler and falls back to a plain one.
 * The dispatcher is null if building it throws, so callers must check for null.
 */
package app.dispatch

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Choreographer

@Volatile
private var choreographer: Choreographer? = null

@JvmField
internal val instance: MainDispatcherBase? = runCatching<HandlerMainDispatcher> {
    HandlerMainDispatcher(
        createHandler(
            Looper.getMainLooper(),
            true
        )
    )
}.getOrNull()

fun createHandler(
    mainLooper: Looper,
    async: Boolean
): Handler {
    if (async) {
        return if (Build.VERSION.SDK_INT >= 28) {
            val createAsync = Handler::class.java
                .getDeclaredMethod("createAsync", Looper::class.java)
            // createAsync is static, so invoke takes null as its target.
            createAsync.invoke(null, mainLooper) as Handler
        } else {
            // Below API 28 the async flag can only be set through the three-argument constructor,
            // which is reached by reflection.
            try {
                Handler::class.java
                    .getDeclaredConstructor(
                        Looper::class.java,
                        Handler.Callback::class.java,
                        Boolean::class.javaPrimitiveType
                    )
                    .newInstance(mainLooper, null, true)
            } catch (e: NoSuchMethodException) {
                // Only NoSuchMethodException falls back here; other reflection failures propagate
                // to the caller.
                Handler(mainLooper)
            }
        }
    }
    return Handler(mainLooper)
}
