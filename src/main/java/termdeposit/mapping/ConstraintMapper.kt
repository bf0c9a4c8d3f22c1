/*
 * Converts a service constraint DTO into the repository model by copying its type and additional
 * value unchanged.
 */
package termdeposit.mapping

import au.com.valrevan.repository.termdeposit.model.Constraint
import com.valrevan.service.api.termdeposit.model.ConstraintDto

class ConstraintMapper {
    fun map(dto: ConstraintDto) =
        Constraint(
            constraintType = dto.constraintType,
            additionalValue = dto.additionalValue,
        )
}
