/*
 * Ranks a transaction description with PaymentCategoryModel and returns the names of its three
 * best-scoring categories. categorise creates the model and fills a 1 by 18 float tensor from
 * encodeText. It runs classify, pairs every output score with its index, and sorts those pairs
 * with CategoryScoreComparator. It then maps the top three indices through the companion's
 * categories list. Position is the only link between a score and a name, so reordering categories
 * changes which name each score gets. inputLength sets both the tensor shape and the encoded array
 * length, and these must agree for loadArray.
 */
package categorisation

import android.content.Context
import io.reactivex.Observable
import org.tensorflow.lite.DataType
import org.tensorflow.lite.support.tensorbuffer.TensorBuffer
import talbelia.PaymentCategoryModel
import java.util.Arrays
import java.util.Locale

/**
 * Keeps only the Context, which each categorise call uses to create a fresh model, so no model or
 * tensor state survives between calls.
 */
internal class TransactionCategoriser(private val context: Context) {
    /**
     * Number of character slots the model reads. Longer text is cut, shorter text is padded, and
     * this also fixes the tensor shape [1, inputLength].
     */
    private val inputLength = 18

    /**
     * All work runs synchronously on the calling thread before this returns; the Observable then
     * emits that one list and completes. Example: scores [0.1, 0.7, 0.05, 0.15] pair as (0,0.1)
     * (1,0.7) (2,0.05) (3,0.15). They sort to (1,0.7) (3,0.15) (0,0.1) (2,0.05) and yield
     * Business:Equipment, Business:Other Business Expenses, Business:Clothing.
     */
    fun categorise(transactionDescription: String): Observable<ArrayList<String>> {
        // A new model instance per call, released by model.close() once the three names are built.
        val model = PaymentCategoryModel.create(context)
        // A batch of one row with inputLength float slots; encodeText returns exactly that many
        // values.
        val inputFeature = TensorBuffer.createFixedSize(intArrayOf(1, inputLength), DataType.FLOAT32)
        val floats: FloatArray = encodeText(transactionDescription)
        inputFeature.loadArray(floats)
        val outputs: PaymentCategoryModel.Prediction = model.classify(inputFeature)
        // The scores are read from outputs.inputBuffer, and the score at position i is later
        // looked up as categories[i].
        val resultData = outputs.inputBuffer.floatArray
        val scores = ArrayList<Pair<Int, Float>>()
        // The index is kept with each score so sorting does not lose which category the score
        // belongs to.
        for (i in resultData.indices) {
            scores.add(Pair<Int, Float>(i, resultData[i]))
        }
        // sortedWith is stable, so tied scores keep ascending index order and the lower index
        // ranks first.
        val sortedL = scores.sortedWith(CategoryScoreComparator())
        // Keep the three highest-scoring categories.
        val categoriesSubList = ArrayList<String>()
        // Needs at least three scores, because with fewer, sortedL[i] throws
        // IndexOutOfBoundsException. Each index used must also be below categories.size.
        for (i in 0..2) {
            categoriesSubList.add(categories[sortedL[i].first])
        }
        model.close()
        return Observable.just<ArrayList<String>>(categoriesSubList)
    }

    // Turns the text into a fixed-length array of character codes, padded with spaces.
    private fun encodeText(text: String): FloatArray {
        // Order matters here. Leading whitespace, including leading newlines, is trimmed first;
        // case is folded next; remaining newlines then become spaces. Trailing whitespace is kept
        // and takes up slots.
        var textInput: String = text
        textInput = textInput.trimStart()
        // Uses the device default locale, so the same text can encode differently on devices set
        // to different locales, for example with dotted and dotless I.
        textInput = textInput.lowercase(Locale.getDefault())
        // Only \n is replaced; \r and tabs keep their own codes.
        textInput = textInput.replace("\n", " ")
        // Every slot is later set, either from a character or by the space padding below.
        val floatText = FloatArray(inputLength)
        var offset = 0
        val length = textInput.length

        // Each Char is one UTF-16 unit, so a character outside the Basic Multilingual Plane fills
        // two slots.
        for (index in 0 until length) {
            val character = textInput.get(index).code.toFloat()
            // The limit is checked after the next character is read, so the loop stops at the
            // first character with no slot. For example, a 25-character text keeps its first 18.
            if (offset >= inputLength) {
                break
            }
            floatText[offset] = character
            ++offset
        }
        // Pads from offset to the end with 32f, the code of a space. Example: "cafe" fills slots 0
        // to 3 with 99, 97, 102, 101 and slots 4 to 17 with 32. Empty or all-whitespace input
        // yields eighteen 32s.
        Arrays.fill(floatText, offset, inputLength, ' '.code.toFloat())
        return floatText
    }

    // Orders scores from highest to lowest.
    internal class CategoryScoreComparator : Comparator<Pair<Int?, Float>> {
        /**
         * The arguments go to compareValues in swapped order, which reverses natural Float order.
         * The index part is ignored, so equal scores return 0.
         */
        override fun compare(category: Pair<Int?, Float>, otherCategory: Pair<Int?, Float>): Int =
            compareValues(otherCategory.second, category.second)
    }

    companion object {
        /**
         * Shared by all instances and indexed by model output position, so inserting, removing or
         * reordering an entry shifts every later name. Each entry joins a group and a subcategory
         * with a colon.
         */
        private val categories: ArrayList<String> =
            arrayListOf(
                "Business:Clothing",
                "Business:Equipment",
                "Business:Meals",
                "Business:Other Business Expenses",
                "Business:Postage & Shipping",
                "Business:Salary",
                "Business:Services",
                "Business:Super Contributions",
                "Business:Supplies",
                "Children:Activities",
                "Children:Allowances",
                "Children:Baby Supplies",
                "Children:Childcare",
                "Children:Children's Clothing",
                "Children:Entertainment",
                "Children:Other Children Expenses",
                "Children:Toys",
                "Education:Books & Supplies",
                "Education:Room & Board",
                "Education:Stationery",
                "Education:Student Loans",
                "Education:Tuition & Fees",
                "Fees:ATM Fees",
                "Fees:Account Fees",
                "Fees:Adviser Fees",
                "Fees:Annual Cardholder Fees",
                "Fees:Currency Conversion Fees",
                "Fees:Dishonour Fees",
                "Fees:Fee Adjustments",
                "Fees:Information Request Fees",
                "Fees:International Fees",
                "Fees:Investment Fees",
                "Fees:Late Payment Fees",
                "Fees:OTC Transaction Fees",
                "Fees:Other Fees",
                "Fees:Paper Statement Fees",
                "Financial:Accounting",
                "Financial:BPAY Payment Reversals",
                "Financial:BPAY Payments",
                "Financial:Balance Transfers",
                "Financial:Card Payments",
                "Financial:Cash Deposits",
                "Financial:Cash Payments",
                "Financial:Chargeback Adjustments",
                "Financial:Cheque Payments",
                "Financial:Direct Debits",
                "Financial:Dispute Raised",
                "Financial:Dispute Resolved",
                "Financial:Financial Advice",
                "Financial:Interest",
                "Financial:Money Transfers",
                "Financial:Other Financials",
                "Financial:Overlimit Fees",
                "Financial:Transfers",
                "Food & Drink:Alcohol & Bars",
                "Food & Drink:Coffee & Tea",
                "Food & Drink:Dessert",
                "Food & Drink:Fast Food",
                "Food & Drink:Groceries",
                "Food & Drink:Other Misc. Expenses",
                "Food & Drink:Restaurants",
                "Food & Drink:Snacks",
                "Food & Drink:Tobacco",
                "General:Cash",
                "General:Other Shopping",
                "General:Unknown",
                "Gifts & Donations:Charities",
                "Gifts & Donations:Gifts",
                "Health & Medical:Care Facilities",
                "Health & Medical:Dentist",
                "Health & Medical:Doctor",
                "Health & Medical:Equipment",
                "Health & Medical:Eyes",
                "Health & Medical:Hearing",
                "Health & Medical:Other Health Expenses",
                "Health & Medical:Pharmacies",
                "Health & Medical:Prescriptions",
                "Home:Furnishings",
                "Home:Home Loan",
                "Home:Home Purchases",
                "Home:Lawn & Garden",
                "Home:Mortgage",
                "Home:Moving",
                "Home:Other Home Expenses",
                "Home:Property Taxes",
                "Home:Rates",
                "Home:Rent",
                "Home:Repairs & Improvements",
                "Home:Services",
                "Home:Storage",
                "Home:Supplies",
                "Income:Bonus",
                "Income:Business Income",
                "Income:Commissions",
                "Income:Dividends & Distributions",
                "Income:Interest",
                "Income:Other Income",
                "Income:Reimbursements",
                "Income:Rental Income",
                "Income:Salary",
                "Income:Spending Money",
                "Insurance:Business Insurance",
                "Insurance:Car Insurance",
                "Insurance:Financial Insurance",
                "Insurance:Health Insurance",
                "Insurance:Home Insurance",
                "Insurance:Life Insurance",
                "Insurance:Motorbike Insurance",
                "Insurance:Other Insurance Expenses",
                "Insurance:Renter's Insurance",
                "Investment:Bond & Fixed Interest",
                "Investment:Education Investments",
                "Investment:Investment Loan",
                "Investment:Investment Property",
                "Investment:Investment Property Improvement",
                "Investment:Investment Property Maintenance",
                "Investment:Investment Property Rates",
                "Investment:Investment Property Utilities",
                "Investment:Managed Investments",
                "Investment:Other Investment Expenses",
                "Investment:Retirement",
                "Investment:Stocks & Mutual Funds",
                "Legal:Legal Fees",
                "Legal:Legal Services",
                "Legal:Other Legal Expenses",
                "Leisure:Art",
                "Leisure:Books",
                "Leisure:Dance",
                "Leisure:Family & Attractions",
                "Leisure:Fun",
                "Leisure:Games",
                "Leisure:Movies",
                "Leisure:Music",
                "Leisure:Other Leisure Expenses",
                "Other:Building Materials",
                "Other:Chemicals",
                "Other:Construction",
                "Other:Durables",
                "Other:Glass & Paint",
                "Other:Goods",
                "Other:Nondurables",
                "Other:Supplies",
                "Personal:Accessories",
                "Personal:Beauty",
                "Personal:Body Enhancements",
                "Personal:Cleaning Services",
                "Personal:Clothing",
                "Personal:Counselling",
                "Personal:Hair",
                "Personal:Hobbies",
                "Personal:Jewellery",
                "Personal:Laundry",
                "Personal:Online Shopping",
                "Personal:Other Personal Expenses",
                "Personal:Politics",
                "Personal:Religion",
                "Personal:Shoes",
                "Personal:Spa & Massage",
                "Pets:Other Pet Expenses",
                "Pets:Pet Food",
                "Pets:Pet Grooming",
                "Pets:Pet Medicinal",
                "Pets:Veterinary",
                "Services:Agriculture",
                "Services:Architecture",
                "Services:Financial",
                "Services:Government",
                "Services:Marketing",
                "Services:Money Transfers",
                "Services:Other Service Expenses",
                "Sports & Fitness:Camping",
                "Sports & Fitness:Fitness Gear",
                "Sports & Fitness:Golf",
                "Sports & Fitness:Memberships",
                "Sports & Fitness:Other Sporting Expenses",
                "Sports & Fitness:Sporting Events",
                "Sports & Fitness:Sporting Goods",
                "Superannuation:Employer Contributions",
                "Superannuation:Government Co-contributions",
                "Superannuation:Other Superannuation Contributions",
                "Superannuation:Pension Payments",
                "Superannuation:Personal Contributions",
                "Superannuation:Rollover",
                "Superannuation:Spouse Contributions",
                "Superannuation:Super Contributions",
                "Tax:Business",
                "Tax:Other Tax Expenses",
                "Tax:Personal Taxes",
                "Technology:Domains & Hosting",
                "Technology:Hardware",
                "Technology:Online Services",
                "Technology:Other Technology Expenses",
                "Technology:Software",
                "Transportation:Auto Payment",
                "Transportation:Auto Supplies",
                "Transportation:Bicycle",
                "Transportation:Boats & Marine",
                "Transportation:Car Costs",
                "Transportation:Car Payments",
                "Transportation:Fines",
                "Transportation:Fuel",
                "Transportation:Motorbike Costs",
                "Transportation:Other Transportation Expenses",
                "Transportation:Parking & Tolls",
                "Transportation:Parking Tickets",
                "Transportation:Public Transit",
                "Transportation:Shipping",
                "Transportation:Taxis",
                "Travel:Car Rentals",
                "Travel:Fees",
                "Travel:Flights",
                "Travel:Hotels",
                "Travel:Other Travel Expenses",
                "Travel:Taxis",
                "Travel:Tours & Cruises",
                "Travel:Travel Entertainment",
                "Uncategorised:Uncategorised",
                "Utilities:Computer Network",
                "Utilities:Electricity, Gas & Water",
                "Utilities:Internet",
                "Utilities:Other Utility Expenses",
                "Utilities:Pay TV",
                "Utilities:Phone"
            )
    }
}
