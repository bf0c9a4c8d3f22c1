/*
 * Builds an edit row for a transaction's category. The category and subcategory are joined into
 * the single display value handed to EditInformationItem, while the raw parts and the transaction
 * id stay readable through getters for whoever handles the edit.
 */
package au.com.valrevan.ui.transaction.view.holder;

import android.view.LayoutInflater;
import android.view.ViewGroup;

public class CategoryEditInformationItem extends EditInformationItem<EditInformationViewHolder> {
    public static final String EMPTY = "";

    private final String mCategory;
    private final String mSubCategory;
    private final String mTransactionId;

    public CategoryEditInformationItem(int key, String category, String subCategory, String transactionId) {
        super(key, prepareValue(category, subCategory));
        mCategory = category;
        mSubCategory = subCategory;
        mTransactionId = transactionId;
    }

    /**
     * Joins the two parts for display. For example, "Food" and "Groceries" give "Food, Groceries",
     * and "Food" with a null subcategory gives "Food". A null category gives EMPTY even when a
     * subcategory is present.
     */
    private static String prepareValue(String category, String subCategory) {
        String value;
        if (category != null && subCategory != null) {
            value = category + ", " + subCategory;
        } else if (category != null) {
            value = category;
        } else {
            value = EMPTY;
        }
        return value;
    }

    public String getCategory() {
        return mCategory;
    }

    public String getSubCategory() {
        return mSubCategory;
    }

    public String getTransactionId() {
        return mTransactionId;
    }

    @Override
    public EditInformationViewHolder onCreateViewHolder(LayoutInflater layoutInflater, ViewGroup parent) {
        return new EditInformationViewHolder(layoutInflater, parent);
    }
}
