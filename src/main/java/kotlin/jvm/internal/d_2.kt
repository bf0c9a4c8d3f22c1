package kotlin.jvm.internal

import kotlin.reflect.KDeclarationContainer

/**
 * Declaration container that exposes its Java class through a().
 */
public interface d_2 : KDeclarationContainer {
    public fun a(): Class<*>
}
