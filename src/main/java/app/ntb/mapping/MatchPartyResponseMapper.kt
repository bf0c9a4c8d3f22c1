package app.ntb.mapping

import au.com.valrevan.repository.ntb.model.MatchPartyResponse

import com.valrevan.service.api.ntb.model.MatchPartyResponseDto

internal class MatchPartyResponseMapper {
    fun toMatchPartyResponse(dto: MatchPartyResponseDto): MatchPartyResponse {
        // Plain field copy. Only a missing isMatched counts as not matched; other nulls pass
        // through unchanged.
        return MatchPartyResponse(
            searchUserInputHash = dto.searchUserInputHash,
            isMatched = dto.isMatched == true,
            matchedGroup = dto.matchedGroup,
            leadId = dto.leadId
        )
    }
}
