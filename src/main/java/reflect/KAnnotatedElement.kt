/*
 * Declares one member that returns an element's annotations.
 */
package reflect

import java.lang.annotation.Annotation

interface KAnnotatedElement {
    fun getAnnotations(): List<Annotation>
}
