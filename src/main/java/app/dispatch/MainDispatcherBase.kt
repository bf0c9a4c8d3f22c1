/*
 * Sealed base for a main coroutine dispatcher that also implements the Delay interface.
 */
package app.dispatch

import kotlinx.coroutines.Delay
import kotlinx.coroutines.MainCoroutineDispatcher

internal sealed class MainDispatcherBase : MainCoroutineDispatcher(), Delay
