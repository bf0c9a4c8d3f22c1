/*
 * Lists the dashboard tiles, each with a route string. FeatureFlag.ANDROID_PAY reuses the
 * ANDROID_PAY route as its flag key, so renaming that route also changes that flag's key.
 */
package app.featureflags

enum class DashboardTile(val route: String) {

  ACCOUNT_LIST("accounts"),

  ANDROID_PAY("androidPay"),

  ANNOUNCEMENTS("announcements"),

  BUDGET("budgetSummary"),

  CATEGORY_TREND("categoryTrend"),

  CREDIT_CARD_REMINDER("creditCardReminder"),

  DUAL_AUTH_PAYMENT("dualAuthPayment"),

  LOYALTY_TIER_TILE("myerLoyaltyTile"),

  NET_WEALTH("netWealth"),

  OPEN_ACCOUNT_SAVINGS("openSavings"),

  PENDING_ACCOUNT_LIST("pendingOpenAccountApplications"),

  RESUME_PAYMENT("resumePayment"),

  SUGGESTED_BUDGETS("spendingBudgetSuggestions"),

  VERIFY_AML("amlStatus"),

  HOME_LOAN_REPAYMENT("homeLoanRepayment"),

  CAR_LOAN_REPAYMENT("carLoanRepayment")
}
