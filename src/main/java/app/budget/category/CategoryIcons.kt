/*
 * Resolves a transaction's category pair to an icon ID through a two-level lookup. getIconId reads
 * the flat topCategoryIcons map and the nested subcategoryIcons map, whose values are the
 * per-category maps declared below. It returns a subcategory hit first, then the top-level entry,
 * then the general_unknown icon. Every table is a read-only lazy property, so nothing is built
 * until first access, and the first read of subcategoryIcons also builds each nested map it refers
 * to. The object keeps no mutable state, and a lookup only reads these maps.
 */
package app.budget.category

import au.com.afg.R

/**
 * Icon mapping for transaction categories using One UI drawables.
 * Maps top-level and subcategory names to their corresponding icon resources.
 */
object CategoryIcons {

    /**
     * Gets the one UI icon resource for a category and subcategory.
     *
     * @param topCategory Top-level category name
     * @param subCategory Subcategory name (optional)
     * @return Drawable resource ID for the one UI icon, or default unknown icon if not found
     */
    fun getIconId(topCategory: String?, subCategory: String?): Int {
        // A null top category returns before either map is read, so (null, "Rent") and (null,
        // null) both give general_unknown and this call builds neither lazy table. An empty string
        // is not null: it passes this check, matches no key in topCategoryIcons and reaches the
        // same default at the end.
        if (topCategory == null) return R.drawable.ic_one_ui_category_general_unknown_32

        // Try to get icon by top category and subcategory first
        val topMap = topCategoryIcons[topCategory]
        // Both maps are read on every non-null call, even when subCategory is null, so the first
        // such call builds topCategoryIcons, subcategoryIcons and, through it, every nested map.
        // Keys are compared by exact, case-sensitive String equality, so "home" or "Home " finds
        // nothing. subMap is null for "Superannuation" and "Uncategorised", which have top-level
        // icons but no subcategory table, so any subcategory under them resolves to the top-level
        // icon.
        val subMap = subcategoryIcons[topCategory]

        // The subcategory map is only read when a subcategory is supplied. With a null
        // subCategory, or one with no entry, a listed top category gives its own icon. Examples:
        // ("Home", "Rent") gives home_rent. ("Home", "Garage") has no sub
        // entry, so it falls back to home_loan. ("Home", null) gives home_loan. ("Unlisted",
        // "Rent") gives general_unknown.
        if (subCategory != null) {
            // Check subcategory map first
            subMap?.get(subCategory)?.let { return it }
        }
        // Fall back to top category
        topMap?.let { return it }

        // Default fallback
        return R.drawable.ic_one_ui_category_general_unknown_32
    }

    // OneUI category icons - Top level categories
    val topCategoryIcons by lazy {
        // Fallback icon for each top category, used when no subcategory is given or it has no
        // entry in that category's nested map. Several values are shared; for example "Financial"
        // and "Superannuation" both give superannuation_default. mapOf keeps the last value when a
        // key is repeated, so a duplicated key here would silently replace the earlier icon.
        mapOf(
            "Business" to R.drawable.ic_one_ui_category_business_default_32,
            "Children" to R.drawable.ic_one_ui_category_children_default_32,
            "Education" to R.drawable.ic_one_ui_category_education_other_expenses_32,
            "Food & Drink" to R.drawable.ic_one_ui_category_food_and_drink_default_32,
            "Gifts & Donations" to R.drawable.ic_one_ui_category_gifts_and_donations_charities_32,
            "Fees" to R.drawable.ic_one_ui_category_fees_default_32,
            "Financial" to R.drawable.ic_one_ui_category_superannuation_default_32,
            "Health & Medical" to R.drawable.ic_one_ui_category_health_and_medical_other_32,
            "Home" to R.drawable.ic_one_ui_category_home_loan_32,
            "Income" to R.drawable.ic_one_ui_category_business_salary_32,
            "Insurance" to R.drawable.ic_one_ui_category_insurance_default_32,
            "Legal" to R.drawable.ic_one_ui_category_legal_default_32,
            "Leisure" to R.drawable.ic_one_ui_category_children_childcare_32,
            "Other" to R.drawable.ic_one_ui_category_other_nondurables_32,
            "Investment" to R.drawable.ic_one_ui_category_investment_default_32,
            "Personal" to R.drawable.ic_one_ui_category_personal_accessories_32,
            "Pets" to R.drawable.ic_one_ui_category_pets_other_32,
            "Services" to R.drawable.ic_one_ui_category_services_other_service_expenses_32,
            "Sports & Fitness" to R.drawable.ic_one_ui_category_sports_and_fitness_default_32,
            "Superannuation" to R.drawable.ic_one_ui_category_superannuation_default_32,
            "Tax" to R.drawable.ic_one_ui_category_pets_veterinary_32,
            "Technology" to R.drawable.ic_one_ui_category_technology_other_technology_expenses_32,
            "Transportation" to R.drawable.ic_one_ui_category_transportation_auto_payments_32,
            "Travel" to R.drawable.ic_one_ui_category_travel_other_travel_expenses_32,
            "Utilities" to R.drawable.ic_one_ui_category_utilities_other_utility_expenses_32,
            "General" to R.drawable.ic_one_ui_category_general_other_shopping_32,
            "Uncategorised" to R.drawable.ic_one_ui_category_general_unknown_32
        )
    }

    // Subcategory to icon mapping - nested by top category
    val subcategoryIcons by lazy {
        // getIconId passes the same topCategory string to this map and to topCategoryIcons, so a
        // name spelled differently in the two maps would find subcategory icons under one spelling
        // and the fallback under the other. The values are the lazy properties below, so the first
        // read of this map evaluates each of them. The default synchronized mode of by lazy means
        // concurrent first calls share one built instance. A top category absent here, such as
        // "Uncategorised", still resolves through topCategoryIcons alone.
        mapOf(
            "Business" to businessIcons,
            "Children" to childrenIcons,
            "Education" to educationIcons,
            "Financial" to financialIcons,
            "Food & Drink" to foodAndDrinkIcons,
            "Gifts & Donations" to giftsIcons,
            "Fees" to feesIcons,
            "Income" to incomeIcons,
            "Health & Medical" to healthIcons,
            "Home" to homeIcons,
            "Insurance" to insuranceIcons,
            "Legal" to legalIcons,
            "Investment" to investmentIcons,
            "Leisure" to leisureIcons,
            "Other" to otherIcons,
            "Personal" to personalIcons,
            "Pets" to petsIcons,
            "Sports & Fitness" to sportsIcons,
            "Tax" to taxIcons,
            "Technology" to technologyIcons,
            "Transportation" to transportationIcons,
            "Travel" to travelIcons,
            "Services" to servicesIcons,
            "Utilities" to utilitiesIcons,
            "General" to cashAndUnknownIcons
        )
    }

    // Business category subcategories
    val businessIcons by lazy {
        // Subcategory names are unique only within one table, so the same name can resolve
        // differently by parent. ("Business", "Clothing") gives business_clothing while
        // ("Personal", "Clothing") gives personal_clothing, and ("Business", "Services") gives
        // legal_default while ("Home", "Services") gives home_maintenance. "Supplies" and
        // "Equipment" hold the Business fallback value, so they return the same ID a missing
        // subcategory would.
        mapOf(
            "Clothing" to R.drawable.ic_one_ui_category_business_clothing_32,
            "Super Contributions" to R.drawable.ic_one_ui_category_superannuation_default_32,
            "Salary" to R.drawable.ic_one_ui_category_business_salary_32,
            "Meals" to R.drawable.ic_one_ui_category_food_and_drink_default_32,
            "Supplies" to R.drawable.ic_one_ui_category_business_default_32,
            "Services" to R.drawable.ic_one_ui_category_legal_default_32,
            "Equipment" to R.drawable.ic_one_ui_category_business_default_32
        )
    }

    // Children category subcategories
    val childrenIcons by lazy {
        // Values may point at drawables of other categories: ("Children", "Entertainment") returns
        // leisure_movies. A subcategory not listed, such as ("Children", "School"), drops to
        // children_default from topCategoryIcons.
        mapOf(
            "Children's Clothing" to R.drawable.ic_one_ui_category_children_clothing_32,
            "Baby Supplies" to R.drawable.ic_one_ui_category_children_baby_supplies_32,
            "Entertainment" to R.drawable.ic_one_ui_category_leisure_movies_32,
            "Toys" to R.drawable.ic_one_ui_category_children_toys_32,
            "Childcare" to R.drawable.ic_one_ui_category_children_childcare_32,
            "Allowances" to R.drawable.ic_one_ui_category_children_default_32,
            "Activities" to R.drawable.ic_one_ui_category_travel_other_travel_expenses_32
        )
    }

    // Education category subcategories
    val educationIcons by lazy {
        // ("Education", "Books & Supplies") gives education_default, whereas the Education
        // fallback in topCategoryIcons is education_other_expenses, so an unlisted Education
        // subcategory and this entry produce different icons.
        mapOf(
            "Tuition & Fees" to R.drawable.ic_one_ui_category_fees_default_32,
            "Student Loans" to R.drawable.ic_one_ui_category_investment_default_32,
            "Stationery" to R.drawable.ic_one_ui_category_education_stationery_32,
            "Room & Board" to R.drawable.ic_one_ui_category_education_room_and_board_32,
            "Books & Supplies" to R.drawable.ic_one_ui_category_education_default_32
        )
    }

    // Fees category subcategories
    val feesIcons by lazy {
        // Most entries here hold fees_default, the same ID as the Fees top-level fallback, so
        // removing one of those entries would leave its icon unchanged. Only entries with a
        // different value change the result, such as "ATM Fees" giving fees_atm or "Adviser Fees"
        // giving fees_advisor.
        mapOf(
            "Solicitors Fees" to R.drawable.ic_one_ui_category_legal_default_32,
            "Paper Statement Fees" to R.drawable.ic_one_ui_category_financial_default_32,
            "Overlimit Fees" to R.drawable.ic_one_ui_category_fees_default_32,
            "Information Request Fees" to R.drawable.ic_one_ui_category_sports_and_fitness_membership_32,
            "Dishonour Fees" to R.drawable.ic_one_ui_category_fees_default_32,
            "Investment Fees" to R.drawable.ic_one_ui_category_fees_default_32,
            "Late Payment Fees" to R.drawable.ic_one_ui_category_fees_default_32,
            "OTC Transaction Fees" to R.drawable.ic_one_ui_category_fees_default_32,
            "International Fees" to R.drawable.ic_one_ui_category_fees_default_32,
            "Fee Adjustments" to R.drawable.ic_one_ui_category_fees_default_32,
            "Currency Conversion Fees" to R.drawable.ic_one_ui_category_fees_default_32,
            "Annual Cardholder Fees" to R.drawable.ic_one_ui_category_fees_default_32,
            "Adviser Fees" to R.drawable.ic_one_ui_category_fees_advisor_32,
            "Actuary Fees" to R.drawable.ic_one_ui_category_fees_actuary_32,
            "Account Fees" to R.drawable.ic_one_ui_category_fees_default_32,
            "ATM Fees" to R.drawable.ic_one_ui_category_fees_atm_32
        )
    }

    // Financial category subcategories
    val financialIcons by lazy {
        // Under "Financial", a hit here replaces the top-level superannuation_default icon.
        // ("Financial", "Transfers") gives financial_transfers and ("Financial", "Cash Payments")
        // gives the wallet icon, while the unlisted ("Financial", "Refunds") gives
        // superannuation_default. "Interest" here and in incomeIcons resolves to the same
        // income_interest ID.
        mapOf(
            "Transfers" to R.drawable.ic_one_ui_category_financial_transfers_32,
            "Interest" to R.drawable.ic_one_ui_category_income_interest_32,
            "Financial Advice" to R.drawable.ic_one_ui_category_financial_default_32,
            "Dispute Resolved" to R.drawable.ic_one_ui_category_financial_default_32,
            "Digital Currency" to R.drawable.ic_one_ui_category_financial_default_32,
            "Money Transfers" to R.drawable.ic_one_ui_category_financial_transfers_32,
            "BPAY Payment Reversals" to R.drawable.ic_one_ui_category_financial_transfers_32,
            "Cheque Payments" to R.drawable.ic_one_ui_category_financial_default_32,
            "Chargeback Adjustments" to R.drawable.ic_one_ui_category_fees_default_32,
            "Cash Payments" to R.drawable.ic_one_ui_wallet_32,
            "Card Payments" to R.drawable.ic_one_ui_category_financial_default_32,
            "Balance Transfers" to R.drawable.ic_one_ui_category_financial_transfers_32,
            "BPAY Payments" to R.drawable.ic_one_ui_category_financial_transfers_32,
            "Accounting" to R.drawable.ic_one_ui_category_legal_default_32,
            "Cash Deposits" to R.drawable.ic_one_ui_category_general_cash_32,
            "Dispute Raised" to R.drawable.ic_one_ui_category_financial_default_32,
            "Direct Debits" to R.drawable.ic_one_ui_category_financial_default_32,
            "Cashback" to R.drawable.ic_one_ui_category_investment_default_32
        )
    }

    // Food & Drink category subcategories
    val foodAndDrinkIcons by lazy {
        // ("Food & Drink", "Snacks") and ("Food & Drink", "Restaurants") give
        // food_and_drink_default, which is also the top-level fallback, so those two entries
        // return the same icon a missing entry would.
        mapOf(
            "Snacks" to R.drawable.ic_one_ui_category_food_and_drink_default_32,
            "Tobacco" to R.drawable.ic_one_ui_category_food_and_drink_tobacco_32,
            "Restaurants" to R.drawable.ic_one_ui_category_food_and_drink_default_32,
            "Groceries" to R.drawable.ic_one_ui_category_food_and_drink_groceries_32,
            "Coffee & Tea" to R.drawable.ic_one_ui_category_food_and_drink_coffee_and_tea_32,
            "Alcohol & Bars" to R.drawable.ic_one_ui_category_food_and_drink_alcohol_and_bars_32,
            "Dessert" to R.drawable.ic_one_ui_category_food_and_drink_desert_32,
            "Fast Food" to R.drawable.ic_one_ui_category_food_and_drink_fast_food_32
        )
    }

    // General category subcategories (Cash and Unknown)
    val cashAndUnknownIcons by lazy {
        // Only the "General" key in subcategoryIcons points here. So ("General", "Cash") gives
        // general_cash, ("General", "Unknown") gives general_unknown, and ("General", null) gives
        // the top-level general_other_shopping. ("Uncategorised", "Cash") never reaches this table
        // because "Uncategorised" has no nested map, and it returns general_unknown from
        // topCategoryIcons.
        mapOf(
            "Cash" to R.drawable.ic_one_ui_category_general_cash_32,
            "Unknown" to R.drawable.ic_one_ui_category_general_unknown_32
        )
    }

    // Gifts & Donations category subcategories
    val giftsIcons by lazy {
        // ("Gifts & Donations", "Charities") returns the same ID as this category's top-level
        // fallback, so only "Gifts" changes the result.
        mapOf(
            "Gifts" to R.drawable.ic_one_ui_category_gifts_and_donations_gifts_32,
            "Charities" to R.drawable.ic_one_ui_category_gifts_and_donations_charities_32
        )
    }

    // Health & Medical category subcategories
    val healthIcons by lazy {
        // Every listed Health & Medical subcategory has its own health_and_medical drawable.
        // Anything else, such as ("Health & Medical", "Physio"), gets health_and_medical_other
        // from topCategoryIcons. "Equipment" also appears in businessIcons with a different value.
        mapOf(
            "Pharmacies" to R.drawable.ic_one_ui_category_health_and_medical_pharmacies_32,
            "Eyes" to R.drawable.ic_one_ui_category_health_and_medical_eyes_32,
            "Hearing" to R.drawable.ic_one_ui_category_health_and_medical_hearing_32,
            "Equipment" to R.drawable.ic_one_ui_category_health_and_medical_equipment_32,
            "Doctor" to R.drawable.ic_one_ui_category_health_and_medical_doctor_32,
            "Dentist" to R.drawable.ic_one_ui_category_health_and_medical_dentist_32,
            "Care Facilities" to R.drawable.ic_one_ui_category_health_and_medical_care_facilities_32
        )
    }

    // Home category subcategories
    val homeIcons by lazy {
        // ("Home", "Home Loan") gives financial_default, not the home_loan ID that serves as the
        // Home fallback. "Services", "Repairs & Improvements" and "Home Maintenance" all share
        // home_maintenance.
        mapOf(
            "Moving" to R.drawable.ic_one_ui_category_home_moving_32,
            "Supplies" to R.drawable.ic_one_ui_category_home_supplies_32,
            "Storage" to R.drawable.ic_one_ui_category_home_storage_32,
            "Services" to R.drawable.ic_one_ui_category_home_maintenance_32,
            "Repairs & Improvements" to R.drawable.ic_one_ui_category_home_maintenance_32,
            "Home Loan" to R.drawable.ic_one_ui_category_financial_default_32,
            "Rent" to R.drawable.ic_one_ui_category_home_rent_32,
            "Rates" to R.drawable.ic_one_ui_category_home_rates_32,
            "Home Maintenance" to R.drawable.ic_one_ui_category_home_maintenance_32,
            "Lawn & Garden" to R.drawable.ic_one_ui_category_home_lawn_and_garden_32,
            "Furnishings" to R.drawable.ic_one_ui_category_home_furnishings_32
        )
    }

    // Income category subcategories
    val incomeIcons by lazy {
        // "Salary", "Bonus" and "Commissions" share business_salary, which is also the Income
        // top-level fallback, so those three return the same ID as an unlisted Income subcategory.
        // "Salary" has the same value in businessIcons, so ("Business", "Salary") and ("Income",
        // "Salary") give one icon.
        mapOf(
            "Spending Money" to R.drawable.ic_one_ui_category_general_cash_32,
            "Salary" to R.drawable.ic_one_ui_category_business_salary_32,
            "Rental Income" to R.drawable.ic_one_ui_category_home_rates_32,
            "Reimbursements" to R.drawable.ic_one_ui_category_investment_default_32,
            "Bonus" to R.drawable.ic_one_ui_category_business_salary_32,
            "Interest" to R.drawable.ic_one_ui_category_income_interest_32,
            "Dividends & Distributions" to R.drawable.ic_one_ui_category_income_dividends_and_distributions_32,
            "Commissions" to R.drawable.ic_one_ui_category_business_salary_32
        )
    }

    // Insurance category subcategories
    val insuranceIcons by lazy {
        // Several insurance types borrow the icon of the covered category: ("Insurance", "Car
        // Insurance") gives transportation_auto_payments and ("Insurance", "Pet Insurance") gives
        // pets_other. "Life Insurance" and "Home Insurance" hold insurance_default, the same value
        // as the Insurance fallback.
        mapOf(
            "Renter's Insurance" to R.drawable.ic_one_ui_category_home_rent_32,
            "Pet Insurance" to R.drawable.ic_one_ui_category_pets_other_32,
            "Motorbike Insurance" to R.drawable.ic_one_ui_category_transportation_motorbike_costs_32,
            "Life Insurance" to R.drawable.ic_one_ui_category_insurance_default_32,
            "Home Insurance" to R.drawable.ic_one_ui_category_insurance_default_32,
            "Health Insurance" to R.drawable.ic_one_ui_category_health_and_medical_other_32,
            "Financial Insurance" to R.drawable.ic_one_ui_category_financial_default_32,
            "Car Insurance" to R.drawable.ic_one_ui_category_transportation_auto_payments_32,
            "Business Insurance" to R.drawable.ic_one_ui_category_business_default_32
        )
    }

    // Investment category subcategories
    val investmentIcons by lazy {
        // Most entries hold investment_default, the Investment top-level fallback. The others use
        // a related category's icon; for example "Investment Property Rates" gives home_rates and
        // "Retirement" gives superannuation_default.
        mapOf(
            "Bond & Fixed Interest" to R.drawable.ic_one_ui_category_income_interest_32,
            "Education Investments" to R.drawable.ic_one_ui_category_investment_default_32,
            "Investment Loan" to R.drawable.ic_one_ui_category_investment_default_32,
            "Investment Property" to R.drawable.ic_one_ui_category_investment_default_32,
            "Investment Property Improvement" to R.drawable.ic_one_ui_category_home_maintenance_32,
            "Investment Property Maintenance" to R.drawable.ic_one_ui_category_investment_default_32,
            "Investment Property Rates" to R.drawable.ic_one_ui_category_home_rates_32,
            "Investment Property Utilities" to R.drawable.ic_one_ui_category_utilities_electricity_gas_and_water_32,
            "Investment Managed Investments" to R.drawable.ic_one_ui_category_investment_default_32,
            "Retirement" to R.drawable.ic_one_ui_category_superannuation_default_32,
            "Stocks & Mutual Funds" to R.drawable.ic_one_ui_category_investment_default_32
        )
    }

    // Legal category subcategories
    val legalIcons by lazy {
        // All three entries hold legal_default, the same value as the Legal top-level fallback, so
        // every "Legal" subcategory, listed or not, returns legal_default.
        mapOf(
            "Legal Services" to R.drawable.ic_one_ui_category_legal_default_32,
            "Legal Fees" to R.drawable.ic_one_ui_category_legal_default_32,
            "Other Legal Expenses" to R.drawable.ic_one_ui_category_legal_default_32
        )
    }

    // Leisure category subcategories
    val leisureIcons by lazy {
        // Each listed Leisure subcategory has its own leisure drawable. An unlisted one, such as
        // ("Leisure", "Concerts"), or a null subcategory returns the value stored for "Leisure" in
        // topCategoryIcons.
        mapOf(
            "Music" to R.drawable.ic_one_ui_category_leisure_music_32,
            "Movies" to R.drawable.ic_one_ui_category_leisure_movies_32,
            "Games" to R.drawable.ic_one_ui_category_leisure_games_32,
            "Fun" to R.drawable.ic_one_ui_category_leisure_fun_32,
            "Dance" to R.drawable.ic_one_ui_category_leisure_dance_32,
            "Books & News" to R.drawable.ic_one_ui_category_leisure_books_and_news_32,
            "Art" to R.drawable.ic_one_ui_category_leisure_art_32,
            "Family & Attractions" to R.drawable.ic_one_ui_category_leisure_family_and_attractions_32
        )
    }

    // Other category subcategories
    val otherIcons by lazy {
        // "Nondurables" and "Goods" both give other_nondurables, which is also the Other top-level
        // fallback, so those keys give the same result as an unlisted subcategory. "Glass & Paint"
        // and "Building Materials" reuse Home drawables.
        mapOf(
            "Supplies" to R.drawable.ic_one_ui_category_other_supplies_32,
            "Nondurables" to R.drawable.ic_one_ui_category_other_nondurables_32,
            "Goods" to R.drawable.ic_one_ui_category_other_nondurables_32,
            "Glass & Paint" to R.drawable.ic_one_ui_category_home_supplies_32,
            "Construction" to R.drawable.ic_one_ui_category_other_construction_32,
            "Chemicals" to R.drawable.ic_one_ui_category_other_chemicals_32,
            "Building Materials" to R.drawable.ic_one_ui_category_home_maintenance_32,
            "Durables" to R.drawable.ic_one_ui_category_other_durables_32
        )
    }

    // Personal category subcategories
    val personalIcons by lazy {
        // "Accessories" holds personal_accessories, the Personal top-level fallback, so it returns
        // the same ID as any unlisted Personal subcategory. Every other entry has its own personal
        // drawable.
        mapOf(
            "Spa & Massage" to R.drawable.ic_one_ui_category_personal_spa_and_massage_32,
            "Shoes" to R.drawable.ic_one_ui_category_personal_shoes_32,
            "Religion" to R.drawable.ic_one_ui_category_personal_religion_32,
            "Politics" to R.drawable.ic_one_ui_category_personal_politics_32,
            "Counselling" to R.drawable.ic_one_ui_category_personal_counselling_32,
            "Online Shopping" to R.drawable.ic_one_ui_category_personal_online_shopping_32,
            "Laundry" to R.drawable.ic_one_ui_category_personal_laundry_32,
            "Jewellery" to R.drawable.ic_one_ui_category_personal_jewellery_32,
            "Hobbies" to R.drawable.ic_one_ui_category_personal_hobbies_32,
            "Hair" to R.drawable.ic_one_ui_category_personal_hair_32,
            "Clothing" to R.drawable.ic_one_ui_category_personal_clothing_32,
            "Cleaning Services" to R.drawable.ic_one_ui_category_personal_cleaning_services_32,
            "Body Enhancements" to R.drawable.ic_one_ui_category_personal_body_enhancements_32,
            "Beauty" to R.drawable.ic_one_ui_category_personal_beauty_32,
            "Accessories" to R.drawable.ic_one_ui_category_personal_accessories_32
        )
    }

    // Pets category subcategories
    val petsIcons by lazy {
        // Only three pet subcategories are listed. Anything else under "Pets", such as ("Pets",
        // "Pet Toys"), returns pets_other from topCategoryIcons.
        mapOf(
            "Veterinary" to R.drawable.ic_one_ui_category_pets_veterinary_32,
            "Pet Grooming" to R.drawable.ic_one_ui_category_pets_pet_grooming_32,
            "Pet Food" to R.drawable.ic_one_ui_category_pets_pet_food_32
        )
    }

    // Services category subcategories
    val servicesIcons by lazy {
        // "Financial" here is a subcategory key and has no link to the "Financial" top category:
        // ("Services", "Financial") gives financial_default, while ("Financial", null) gives
        // superannuation_default. "Government" reuses the personal_politics drawable.
        mapOf(
            "Marketing" to R.drawable.ic_one_ui_category_services_marketing_32,
            "Government" to R.drawable.ic_one_ui_category_personal_politics_32,
            "Financial" to R.drawable.ic_one_ui_category_financial_default_32,
            "Architecture" to R.drawable.ic_one_ui_category_services_architecture_32,
            "Agriculture" to R.drawable.ic_one_ui_category_services_agriculture_32
        )
    }

    // Sports & Fitness category subcategories
    val sportsIcons by lazy {
        // "Sporting Goods" and "Sporting Events" hold sports_and_fitness_default, the top-level
        // fallback, so only "Memberships", "Golf" and "Camping" change the icon. The membership
        // drawable is also used by "Information Request Fees" in feesIcons.
        mapOf(
            "Sporting Goods" to R.drawable.ic_one_ui_category_sports_and_fitness_default_32,
            "Sporting Events" to R.drawable.ic_one_ui_category_sports_and_fitness_default_32,
            "Memberships" to R.drawable.ic_one_ui_category_sports_and_fitness_membership_32,
            "Golf" to R.drawable.ic_one_ui_category_sports_and_fitness_golf_32,
            "Camping" to R.drawable.ic_one_ui_category_sports_and_fitness_camping_32
        )
    }

    // Tax category subcategories
    val taxIcons by lazy {
        // ("Tax", "Property Taxes") gives home_loan and ("Tax", "Business Taxes") gives
        // business_default. An unlisted tax subcategory returns the value stored for "Tax" in
        // topCategoryIcons.
        mapOf(
            "Property Taxes" to R.drawable.ic_one_ui_category_home_loan_32,
            "Personal Taxes" to R.drawable.ic_one_ui_category_personal_accessories_32,
            "Business Taxes" to R.drawable.ic_one_ui_category_business_default_32
        )
    }

    // Technology category subcategories
    val technologyIcons by lazy {
        // Each key listed here has its own technology drawable. An unlisted Technology
        // subcategory, such as ("Technology", "Repairs"), falls back to
        // technology_other_technology_expenses from topCategoryIcons.
        mapOf(
            "Software" to R.drawable.ic_one_ui_category_technology_software_32,
            "Online Services" to R.drawable.ic_one_ui_category_technology_online_services_32,
            "Hardware" to R.drawable.ic_one_ui_category_technology_hardware_32,
            "Domains & Hosting" to R.drawable.ic_one_ui_category_technology_domains_and_hosting_32
        )
    }

    // Transportation category subcategories
    val transportationIcons by lazy {
        // "Parking & Tolls", "Auto Payment", "Fines" and "Car Costs" share
        // transportation_auto_payments, which is also the Transportation fallback, so they return
        // the same ID as an unlisted subcategory. "Auto Supplies" is the one entry that uses a
        // Home drawable.
        mapOf(
            "Taxis" to R.drawable.ic_one_ui_category_transportation_taxis_32,
            "Shipping" to R.drawable.ic_one_ui_category_transportation_shipping_32,
            "Public Transit" to R.drawable.ic_one_ui_category_transportation_public_transit_32,
            "Parking & Tolls" to R.drawable.ic_one_ui_category_transportation_auto_payments_32,
            "Auto Supplies" to R.drawable.ic_one_ui_category_home_maintenance_32,
            "Auto Payment" to R.drawable.ic_one_ui_category_transportation_auto_payments_32,
            "Motorbike Costs" to R.drawable.ic_one_ui_category_transportation_motorbike_costs_32,
            "Fuel" to R.drawable.ic_one_ui_category_transportation_fuel_32,
            "Fines" to R.drawable.ic_one_ui_category_transportation_auto_payments_32,
            "Car Costs" to R.drawable.ic_one_ui_category_transportation_auto_payments_32,
            "Boats & Marine" to R.drawable.ic_one_ui_category_transportation_boats_and_marine_32,
            "Bicycle" to R.drawable.ic_one_ui_category_transportation_bicycle_32
        )
    }

    // Travel category subcategories
    val travelIcons by lazy {
        // Several keys repeat from other tables with the same values: ("Travel", "Taxis") and
        // ("Transportation", "Taxis") return one ID, as do the two "Public Transit" entries.
        // "Fees" here is a Travel subcategory and gives fees_default, the same ID as the Fees
        // top-level fallback. "Accommodation" reuses home_rates.
        mapOf(
            "Travel Entertainment" to R.drawable.ic_one_ui_category_travel_entertainment_32,
            "Tours & Cruises" to R.drawable.ic_one_ui_category_transportation_boats_and_marine_32,
            "Taxis" to R.drawable.ic_one_ui_category_transportation_taxis_32,
            "Public Transit" to R.drawable.ic_one_ui_category_transportation_public_transit_32,
            "Flights" to R.drawable.ic_one_ui_category_travel_flights_32,
            "Fees" to R.drawable.ic_one_ui_category_fees_default_32,
            "Car Rentals" to R.drawable.ic_one_ui_category_transportation_auto_payments_32,
            "Accommodation" to R.drawable.ic_one_ui_category_home_rates_32
        )
    }

    // Utilities category subcategories
    val utilitiesIcons by lazy {
        // "Phone" and "Internet" map to ic_one_ui_mobile_32 and ic_one_ui_online_32, which lie
        // outside the category naming set. An unlisted or null Utilities subcategory returns
        // utilities_other_utility_expenses from topCategoryIcons. Matching is exact, so
        // "Electricity, Gas & Water" must be passed with its comma and ampersand.
        mapOf(
            "Phone" to R.drawable.ic_one_ui_mobile_32,
            "Pay TV" to R.drawable.ic_one_ui_category_utilities_pay_tv_32,
            "Computer Network" to R.drawable.ic_one_ui_category_utilities_computer_network_32,
            "Internet" to R.drawable.ic_one_ui_online_32,
            "Electricity, Gas & Water" to R.drawable.ic_one_ui_category_utilities_electricity_gas_and_water_32
        )
    }
}
