/*
 * Gson reads the JSON "data" field into statementListDtos, which stays null when that field is
 * absent.
 */
package com.valrevan.service.api.statement.model

import com.google.gson.annotations.SerializedName
import com.valrevan.service.api.Dto

class StatementListDtoWrapper(@SerializedName("data")
                              val statementListDtos: StatementListDto? = null) : Dto()
