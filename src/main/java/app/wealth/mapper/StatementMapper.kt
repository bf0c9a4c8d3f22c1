/*
 * Maps one statement DTO to the repository model. Every missing field becomes an empty string, so
 * the result holds no nulls.
 */
package app.wealth.mapper

import au.com.valrevan.repository.wealth.model.statements.WealthStatement
import com.valrevan.service.api.wealth.model.statements.WealthStatementDto

object StatementMapper {

    fun toStatement(dto: WealthStatementDto): WealthStatement {
        return WealthStatement(
            id = dto.id ?: "",
            statementName = dto.statementName ?: "",
            startDate = dto.startDate ?: "",
            endDate = dto.endDate ?: "",
            statementPdfUrl = dto.statementPdfUrl ?: "",
        )
    }
}
