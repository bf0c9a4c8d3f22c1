/*
 * Wraps a mutable statement list as a CachedResponse whose timeReceived defaults to
 * CachedResponse.currentTimeMillis() at construction.
 */
package au.com.valrevan.repository.statement.model

import app.common.CachedResponse

data class StatementList(
        private var mStatementList: MutableList<Statement> = mutableListOf(),
        override var timeReceived: Long = CachedResponse.currentTimeMillis()
) : CachedResponse() {

    /**
     * Returns and replaces the backing list directly, with no copy, so callers share it with add.
     */
    var statementList: MutableList<Statement>
        get() = mStatementList
        set(statementList) {
            this.mStatementList = statementList
        }

    fun add(statement: Statement) {
        statementList.add(statement)
    }

    override fun toString(): String {
        return "StatementList(mStatementList=$mStatementList, timeReceived=$timeReceived)"
    }
}
