package au.com.valrevan.ui.Accounts.model;

import androidx.annotation.IntDef;

import app.common.ObservablePreferences;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Model holding the {@link PaymentMethod} the user has chosen to pay the Statement amount,
 * kept in the given repository.
 */
public class StatementPaymentMethodModel {

    private final ObservablePreferences mRepository;
    /**
     * Not set constant.
     */
    public static final int METHOD_NOT_SET = 0;

    /**
     * Minimum repayment constant.
     */
    public static final int METHOD_MIN = 1;

    /**
     * Closing balance constant.
     */
    public static final int METHOD_CLOSING_BALANCE = 2;

    /**
     * The stored key is "StatementPaymentMethodModelkey", so renaming the class orphans any saved
     * choice.
     */
    @SuppressWarnings("SpellCheckingInspection")
    private static final String KEY = StatementPaymentMethodModel.class.getSimpleName() + "key";

    public StatementPaymentMethodModel(ObservablePreferences repository) {
        mRepository = repository;
    }

    /**
     * Returns the saved {@link PaymentMethod}.
     *
     * @return The saved {@link PaymentMethod}, or {@link #METHOD_NOT_SET} if none.
     */
    public @PaymentMethod
    int getMethod() {
        // Returns METHOD_NOT_SET until a method has been saved.
        return mRepository.getInt(KEY, METHOD_NOT_SET);
    }

    /**
     * Saves the {@link PaymentMethod}.
     *
     * @param method The new {@link PaymentMethod}
     */
    public void setMethod(@PaymentMethod int method) {
        // Writes under the same KEY that getMethod reads.
        mRepository.putInt(KEY, method);
    }

    /**
     * SOURCE retention means only lint checks the values. At runtime any int can be saved and
     * returned.
     */
    @Retention(RetentionPolicy.SOURCE)
    @IntDef({METHOD_NOT_SET,
            METHOD_MIN,
            METHOD_CLOSING_BALANCE})
    public @interface PaymentMethod {
    }
}
