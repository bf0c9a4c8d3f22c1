/*
 * Marks a type description as annotated and adds no members.
 */
package reflect

interface KType : KAnnotatedElement
