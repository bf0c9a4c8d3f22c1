/*
 * Subclasses ArrayList so Gson can read a top-level JSON array straight into BudgetDto items.
 */
package com.valrevan.service.api.budgets.model;

import java.util.ArrayList;

public class BudgetListDto extends ArrayList<BudgetDto> {
}
