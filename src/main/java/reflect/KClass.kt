/*
 * Joins Kotlin's KDeclarationContainer with this package's annotated-element contract.
 */
package reflect

interface KClass<T> : kotlin.reflect.KDeclarationContainer, KAnnotatedElement
