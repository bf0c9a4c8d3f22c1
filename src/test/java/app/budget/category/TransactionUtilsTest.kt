package app.budget.category

import au.com.afg.R
import org.junit.Assert.assertEquals
import org.junit.Test

class TransactionUtilsTest {

    /** A budget labelled with its top category alone shows that category's icon, as the budget rows look it up. */
    @Test
    fun topCategoryWithoutSubcategoryGetsItsOwnIcon() {
        assertEquals(R.drawable.ic_one_ui_category_home_loan_32, TransactionUtils.getCategoryId("Home"))
        assertEquals(R.drawable.ic_one_ui_category_home_rent_32, TransactionUtils.getCategoryId("Home:Rent"))
        assertEquals(R.drawable.ic_one_ui_category_general_unknown_32, TransactionUtils.getCategoryId("Unlisted"))
    }
}
