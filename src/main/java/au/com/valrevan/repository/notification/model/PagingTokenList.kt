/*
 * Holds paging token strings; each override only delegates to ArrayList, so it behaves as an
 * ArrayList<String> under its own type.
 */
package au.com.valrevan.repository.notification.model

class PagingTokenList : ArrayList<String>() {

    override val size: Int
        get() = super.size

    override fun contains(element: String): Boolean {
        return super.contains(element)
    }

    override fun indexOf(element: String): Int {
        return super.indexOf(element)
    }

    override fun lastIndexOf(element: String): Int {
        return super.lastIndexOf(element)
    }

    /**
     * Removes only the first matching token; removeAt removes by position instead.
     */
    override fun remove(element: String): Boolean {
        return super.remove(element)
    }

    override fun removeAt(index: Int): String {
        return super.removeAt(index)
    }

}
