/*
 * Maps every statement through StatementMapper, then sorts the results with
 * StatementDateComparator. Because sorting happens after mapping, the comparator sees empty
 * strings, not nulls, for missing dates.
 */
package app.wealth.mapper

import au.com.valrevan.repository.wealth.model.statements.WealthStatements
import com.valrevan.service.api.wealth.model.statements.WealthStatementsDto
import app.wealth.sort.StatementDateComparator

object StatementsMapper {

    fun toStatements(dto: WealthStatementsDto): WealthStatements {
        return WealthStatements(
            statements = dto.statements
                .map { StatementMapper.toStatement(it) }
                .sortedWith(StatementDateComparator())
        )
    }
}
