package com.valrevan.service.api.budgets.model

import com.valrevan.service.api.model.ChannelResponseWrapperDto

/**
 * BudgetSummaryList Dto
 */
class BudgetSummaryListDto : ChannelResponseWrapperDto<List<BudgetSummaryDto>>()
