/*
 * A row model for transaction details. It carries a date with its weekday, a category and
 * sub-category with an icon resource, and a flag for whether the category can be tapped to search.
 * The string passed to the constructor is the base item's value, while the displayed date comes
 * from setDate. equals and hashCode cover the base item plus every field, so two items are equal
 * only when all displayed content and the search flag match.
 */
package au.com.valrevan.ui.transaction.view.holder;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import au.com.valrevan.telrario.item.BaseItem;
import au.com.valrevan.telrario.listener.ItemAdapterListener;

public class CategoryDateTransactionDetailItem extends BaseItem<String, CategoryDateTransactionDetailViewHolder> {

  private String mDate;

  private String mDateWeekDay;

  private String mCategory;

  private String mSubCategory;

  private boolean mEnableSearchOnCategory;

  /**
   * A drawable resource id that stays 0 until setCategory is called.
   */
  private int mCategoryIcon;

  public CategoryDateTransactionDetailItem(String date) {
    super(date);
  }

  @Override public boolean equals(Object object) {
    if (this == object) return true;
    if (!(object instanceof CategoryDateTransactionDetailItem)) return false;
    if (!super.equals(object)) return false;

    CategoryDateTransactionDetailItem that = (CategoryDateTransactionDetailItem) object;

    if (mCategoryIcon != that.mCategoryIcon) return false;
    if (mEnableSearchOnCategory != that.mEnableSearchOnCategory) return false;
    // A null-safe comparison: two null strings count as equal, but a null and a non-null string do
    // not.
    if (mDate != null ? !mDate.equals(that.mDate) : that.mDate != null) return false;
    if (mDateWeekDay != null ? !mDateWeekDay.equals(that.mDateWeekDay) : that.mDateWeekDay != null)
      return false;
    if (mCategory != null ? !mCategory.equals(that.mCategory) : that.mCategory != null) return false;
    return mSubCategory != null ? mSubCategory.equals(that.mSubCategory) : that.mSubCategory == null;
  }

  public String getCategory() {
    return mCategory;
  }

  public int getCategoryIcon() {
    return mCategoryIcon;
  }

  public String getDate() {
    return mDate;
  }

  public String getDateWeekDay() {
    return mDateWeekDay;
  }

  @Override @SuppressWarnings("unused") public long getId() {
    // Derived from the class name alone, so every instance returns the same id whatever its
    // content.
    return CategoryDateTransactionDetailItem.class.getName().hashCode();
  }

  public String getSubCategory() {
    return mSubCategory;
  }

  @Override public int hashCode() {
    // Null fields add 0. For example, with all strings null, icon 0 and search off, the result is
    // super.hashCode() times 31 to the sixth power.
    int result = super.hashCode();
    result = 31 * result + (mDate != null ? mDate.hashCode() : 0);
    result = 31 * result + (mDateWeekDay != null ? mDateWeekDay.hashCode() : 0);
    result = 31 * result + (mCategory != null ? mCategory.hashCode() : 0);
    result = 31 * result + (mSubCategory != null ? mSubCategory.hashCode() : 0);
    result = 31 * result + mCategoryIcon;
    result = 31 * result + (mEnableSearchOnCategory ? 1 : 0);
    return result;
  }

  public boolean isSearchEnabled() {
    return mEnableSearchOnCategory;
  }

  /**
   * Sets all three category values at once; nulls are allowed and show as empty text.
   */
  public void setCategory(String category, String subCategory, int categoryIconId) {
    this.mCategory = category;
    this.mSubCategory = subCategory;
    this.mCategoryIcon = categoryIconId;
  }

  /**
   * The view holder reads both values separately, and either may be null.
   */
  public void setDate(String date, String weekDay) {
    this.mDate = date;
    this.mDateWeekDay = weekDay;
  }

  public void setEnableSearchOnCategory(boolean enableSearchOnCategory) {
    this.mEnableSearchOnCategory = enableSearchOnCategory;
  }

  @Override public CategoryDateTransactionDetailViewHolder onCreateViewHolder(
          LayoutInflater inflater, ViewGroup parent) {
    return new CategoryDateTransactionDetailViewHolder(inflater, parent);
  }

  @Override public void onBindViewHolder(CategoryDateTransactionDetailViewHolder viewHolder,
      ItemAdapterListener e) {
    viewHolder.setContent(this, e);
  }
}
