package marketplace.sort

import au.com.valrevan.repository.marketplace.model.Supplier
import java.util.Comparator

class SupplierComparator : Comparator<Supplier> {
  override fun compare(supplier1: Supplier, supplier2: Supplier): Int {
    // Cashback suppliers need to always be at the bottom of the chart
    when {
      // This check ignores case. When both or neither supplier is cashback, the ordinary ordering
      // below applies.
      supplier1.supplierCategory.toLowerCase() == "cashback" &&
          supplier2.supplierCategory.toLowerCase() != "cashback" -> {
        return 1
      }
      supplier2.supplierCategory.toLowerCase() == "cashback" &&
          supplier1.supplierCategory.toLowerCase() != "cashback" -> {
        return -1
      }
    }

    // Otherwise compare the supplier categories
    val categoryComparison = supplier1.supplierCategory.compareTo(supplier2.supplierCategory)

    // If categories are the same then sort by name alphabetically
    if (categoryComparison == 0) {
      // Names compare case-sensitively, so uppercase letters sort before lowercase.
      return supplier1.supplierName.compareTo(supplier2.supplierName)
    } else {
      return categoryComparison
    }
  }
}
