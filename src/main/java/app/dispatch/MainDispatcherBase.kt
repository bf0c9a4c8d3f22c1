package app.dispatch

import n20.j0_2
import n20.m1_2

/**
 * Sealed, so subclasses must live in this package and module.
 */
internal sealed class MainDispatcherBase : m1_2(), j0_2
