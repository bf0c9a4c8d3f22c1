/*
 * Wraps the recommended suppliers DTO directly in the repository model, without validating or
 * converting any field.
 */
package app.marketplace.mapping

import au.com.valrevan.repository.marketplace.model.RecommendedSuppliers
import com.valrevan.service.api.marketplace.model.RecommendedSuppliersDto

class RecommendedSuppliersMapper {
	fun toRecommendedSuppliers(recommendedSuppliersDto: RecommendedSuppliersDto): RecommendedSuppliers {
		return RecommendedSuppliers(recommendedSuppliersDto)
	}

}
