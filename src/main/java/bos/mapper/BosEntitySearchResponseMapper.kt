/*
 * Builds the repository entity search response from the API response wrapper. It keeps only
 * matches whose status type is exactly "ABR" and copies each one into a fresh MatchedItem,
 * rebuilding its status and flags as repository types. Control runs from the outside in: first the
 * match list, then the status filter, then each kept match's flags.
 */
package bos.mapper

import au.com.valrevan.repository.bos.model.BosEntitySearchResponse
import au.com.valrevan.repository.bos.model.Flag
import au.com.valrevan.repository.bos.model.MatchedItem
import au.com.valrevan.repository.bos.model.Status
import com.valrevan.service.api.bos.model.BosEntitySearchResponseDataDto

class BosEntitySearchResponseMapper(){


    fun map(dto: BosEntitySearchResponseDataDto) =
        BosEntitySearchResponse(
            matches = mutableListOf<MatchedItem>().apply {
                // If data or matches is null, the loop is skipped and the response holds an empty
                // match list, not null. For example, matches with status types "ABR", null and
                // "abr" yield one item, because the comparison is case-sensitive and a null status
                // fails it.
                dto.data?.matches?.forEach { matchItems ->

                    if (matchItems.status?.type == "ABR") {
                        // Only matches that passed the check above reach this point, so the copied
                        // status type is always "ABR"; the status value is copied as it is.
                        this.add(
                            MatchedItem(
                                entityName = matchItems.entityName,
                                entityType = matchItems.entityType,
                                businessNumber = matchItems.businessNumber,
                                companyNumber = matchItems.companyNumber,
                                searchId = matchItems.searchId,
                                status = Status(
                                    type = matchItems.status?.type,
                                    value = matchItems.status?.value,
                                ),
                                flags = arrayListOf<Flag>().apply {
                                    // A null flags list gives an empty flag list, and each flag
                                    // keeps only its code and color.
                                    matchItems.flags?.forEach {
                                        this.add(
                                            Flag(
                                                code = it.code,
                                                color = it.color,
                                            )
                                        )
                                    }
                                },
                            )
                        )
                    }
                }
            }
        )
}
