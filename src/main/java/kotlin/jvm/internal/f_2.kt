/*
 * Copies a collection's elements into arrays in iteration order, in the manner of
 * Collection.toArray. Function a returns a new Object array. Function b fills the given array when
 * it is large enough, or else makes a new array of the same component type. Both use size only as
 * the starting capacity and then follow the iterator, growing or trimming when the element count
 * differs from size.
 */
@file:JvmName("f_2")

package kotlin.jvm.internal

private val a = arrayOfNulls<Any?>(0)

/**
 * Mimics `Collection<T>.toArray():Array<Any?>`
 */
@PublishedApi
internal fun a(collection: Collection<*>): Array<Any?> {
    val size = collection.size
    // An empty collection gets the shared zero-length array.
    if (size == 0) return a

    val it = collection.iterator()
    if (!it.hasNext()) {
        return a
    }

    var i = 0
    var result = arrayOfNulls<Any?>(size)
    while (true) {
        result[i++] = it.next()
        if (i >= result.size) {
            if (!it.hasNext()) return result
            // grow by about half, capped just below the maximum array size
            var newSize = (i * 3 + 1) ushr 1
            // For i=10 newSize is 15; newSize is no larger than i only when i*3+1 overflows, and
            // then the cap applies.
            if (newSize <= i) {
                newSize = Int.MAX_VALUE - 2
                if (i >= Int.MAX_VALUE - 2) throw OutOfMemoryError()
            }
            result = result.copyOf(newSize)
        } else
            if (!it.hasNext()) return result.copyOf(i)
    }
}

/**
 * Mimics `Collection<T>.toArray(E[]):E[]`
 */
@PublishedApi
internal fun b(collection: Collection<*>, array: Array<Any?>): Array<Any?> {
    val size = collection.size
    if (size == 0) {
        // A null right after the last element marks the end, as toArray(E[]) does.
        if (array.size > 0) array[0] = null
        return array
    }

    val it = collection.iterator()
    if (!it.hasNext()) {
        if (array.size > 0) array[0] = null
        return array
    }

    var i = 0
    var result: Array<Any?> = if (size <= array.size) array else {
        java.lang.reflect.Array.newInstance(array.javaClass.componentType, size) as Array<Any?>
    }
    while (true) {
        result[i++] = it.next()
        if (i >= result.size) {
            if (!it.hasNext()) return result
            // grow by about half, capped just below the maximum array size
            var newSize = (i * 3 + 1) ushr 1
            if (newSize <= i) {
                newSize = Int.MAX_VALUE - 2
                if (i >= Int.MAX_VALUE - 2) throw OutOfMemoryError()
            }
            result = result.copyOf(newSize)
        } else
            if (!it.hasNext()) {
                // When the caller's array was filled, the slot after the last element is nulled
                // instead of copying.
                if (result === array) {
                    array[i] = null
                    return array
                }
                return result.copyOf(i)
            }
    }
}
