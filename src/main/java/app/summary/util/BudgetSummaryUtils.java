/*
 * Static helpers for the budget summary: total budget amounts as formatted currency, format the
 * last day of a month, and compute a float ratio that never divides by zero.
 */
package app.summary.util;

import au.com.valrevan.repository.budget.model.Budget;

import app.util.FormatUtils;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class BudgetSummaryUtils {

    public static String sumBudgetAmounts(List<Budget> list) {
        BigDecimal bigDecimal = BigDecimal.ZERO;
        for (Budget budget : list) {
            // Null budgets, null amounts and empty strings are skipped; other text must parse as a
            // BigDecimal or a NumberFormatException escapes. Amounts "10.50", "" and "4" total
            // 14.50 before formatting.
            if (!(budget == null || budget.getBudgetAmount() == null || budget.getBudgetAmount().isEmpty())) {
                bigDecimal = bigDecimal.add(new BigDecimal(budget.getBudgetAmount()));
            }
        }
        return FormatUtils.formatCurrency(bigDecimal);
    }

    public static String formatEndOfMonth(String str) {
        Calendar instance;
        if (str == null) {
            instance = Calendar.getInstance();
            instance.setTimeInMillis(System.currentTimeMillis());
        } else {
            instance = FormatUtils.parseDate(str, "yyyy-MM-dd");
        }
        // With no input string the current month is used; getActualMaximum gives the real month
        // length, so a leap-year February ends on day 29.
        instance.set(Calendar.DAY_OF_MONTH, instance.getActualMaximum(Calendar.DAY_OF_MONTH));
        return new SimpleDateFormat("dd MMM yyyy", Locale.ENGLISH).format(instance.getTime());
    }

    public static float ratio(int numerator, int denominator) {
        // Zero in either place returns 0 instead of the infinity or NaN float division would give;
        // 3 over 4 gives 0.75.
        if (numerator == 0 || denominator == 0) {
            return 0.0F;
        }
        return ((float) numerator) / ((float) denominator);
    }
}
