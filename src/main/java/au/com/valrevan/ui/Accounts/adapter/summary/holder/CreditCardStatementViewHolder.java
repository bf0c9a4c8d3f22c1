/*
 * Draws a credit card statement card: titles counting to the due date, card name and number, a
 * progress chart of payments, and pay, payment options and menu buttons. setContent picks a layout
 * from the item's status and calls showStatement to put the final amounts on the chart. For status
 * 0 it then runs animateAmounts, which plays the chart up from its start values once per item. The
 * running AnimatorSet is kept in mAmountAnimator so the next bind can stop it. Taps go to the
 * object returned by itemClickListener, but only if it implements the matching interface.
 */
package au.com.valrevan.ui.Accounts.adapter.summary.holder;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.TextView;

import au.com.afg.R;
import au.com.valrevan.telrario.listener.ItemAdapterListener;
import au.com.valrevan.telrario.listener.OnItemClickDashboardItem;
import au.com.valrevan.repository.accounts.model.Account;
import au.com.valrevan.repository.statement.model.AccountStatementList;
import au.com.valrevan.ui.Accounts.adapter.summary.CreditCardStatementItem;
import au.com.valrevan.widget.QuickPayProgressSetter;

import butterknife.BindView;
import butterknife.ButterKnife;

import statement.StatementSummary;

import app.util.AnimatorEndListener;
import app.util.FormatUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.concurrent.TimeUnit;

import app.view2.CardContent;

import app.recycler.BaseViewHolder;

import app.views.MenuClickListener;

public class CreditCardStatementViewHolder extends BaseViewHolder<CreditCardStatementItem> implements CardContent {

    /**
     * Chart animation length in milliseconds, the unit AnimatorSet.setDuration takes.
     */
    private static final long ANIMATION_DURATION = 600;
    /**
     * Share of the chart drawn as the minimum payment; progress toward the minimum is scaled by
     * it, so a fully paid minimum fills 0.1.
     */
    public static final float PERCENTAGE_MIN_PAYMENT_DEFAULT = 0.1F;

    @BindView(R.id.txt_statement_title)
    public TextView mTxtTitleLine1;

    @BindView(R.id.txt_statement_title_2)
    public TextView mTxtTitleLine2;

    @BindView(R.id.txt_card_details)
    public TextView mTxtCardDetails;

    @BindView(R.id.txt_card_number)
    public TextView mTxtCardNumber;

    @BindView(R.id.divider_action)
    public View mPayNowDivider;

    @BindView(R.id.txt_pay_now)
    public View mViewPay;

    @BindView(R.id.layout_action_buttons)
    public View mLayoutButtons;

    @BindView(R.id.txt_payment_options)
    public View mPaymentOptions;

    @BindView(R.id.layout_updating)
    public View mLayoutUpdating;

    @BindView(R.id.progress_circle_chart)
    public QuickPayProgressSetter mQuickPayCreditCard;

    @BindView(R.id.parent)
    View mLayoutParent;

    @BindView(R.id.view_overlay)
    View mViewOverlay;

    @BindView(R.id.img_reminder)
    View mImgReminder;

    @BindView(R.id.img_menu)
    View mImgMenu;

    /**
     * The set started by the last animateAmounts, or null; setContent uses it to stop a running
     * animation when the holder is rebound.
     */
    private AnimatorSet mAmountAnimator;

    public CreditCardStatementViewHolder(LayoutInflater inflater, ViewGroup parent) {
        super(inflater, R.layout.dashboard_row_cc_statement, parent);
        ButterKnife.bind(this, itemView);
    }

    public void setContent(final CreditCardStatementItem creditCardStatement, final ItemAdapterListener itemClickListener) {

        // Listeners are removed before cancel because cancelling an Animator also calls
        // onAnimationEnd, which would write the previous item's remaining amount onto the new
        // item's chart.
        if (mAmountAnimator != null) {
            mAmountAnimator.removeAllListeners();
            mAmountAnimator.cancel();
            mAmountAnimator = null;
        }
        long status = creditCardStatement.getStatus();
        final AccountStatementList statement = creditCardStatement.getItem();
        // Status 0 shows the action buttons and animates. Status 1 covers the card with the
        // overlay and updating dots, hides the buttons, shows the divider and does not animate.
        // Any other status changes nothing and leaves the previous bind's views.
        if (status == 0L) {
            showActionButtons();
            if (statement.hasAccountFrom()) {
                showPayNowButton();
            } else {
                hidePayNowButton();
            }
            hideOverlayView();
            hideUpdateDots();
            showStatement(itemClickListener, statement, creditCardStatement.isStatementAvailable());
            // Runs after showStatement has set the final values, so the animation replays from the
            // start values and ends on the same figures.
            animateAmounts(statement, creditCardStatement);
        } else if (status == 1L) {
            showOverlayView();
            showUpdateDots();
            hideActionButtons();
            showActionDivider();
            showStatement(itemClickListener, statement, creditCardStatement.isStatementAvailable());
        }
    }

    private void animateAmounts(AccountStatementList creditCardStatement, final CreditCardStatementItem item) {
        // The flag lives on the item, not the holder, so scrolling away and back does not replay
        // the animation; setting it before starting also makes a rebind during the animation skip
        // it.
        if (item.getHasAnimated()) {
            return;
        }
        item.setHasAnimated(true);
        final StatementSummary statement = new StatementSummary(creditCardStatement);

        if (!statement.isPaidInFull()) {
            // animate from the minimum payment down to what remains of it
            float secondPercentage = getMinimumPaymentMadeProgress(statement);
            // ObjectAnimator reaches the chart through setters named after the property
            // (setSecondPercentage, setSmallAmountFloat), so renaming those setters breaks the
            // animation without a compile error.
            ObjectAnimator progressAnimator = ObjectAnimator.ofFloat(mQuickPayCreditCard, "secondPercentage", 0f, secondPercentage);
            ObjectAnimator amountAnimator = ObjectAnimator.ofFloat(mQuickPayCreditCard, "smallAmountFloat", statement.getMinimumPayment().floatValue(),
                    statement.getMinimumRemaining().floatValue());
            animateTogether(new AnimatorEndListener() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    // At the end the exact BigDecimal replaces the float-animated value, whose
                    // last digits may differ.
                    mQuickPayCreditCard.setSmallAmount(statement.getMinimumRemaining());
                }
            }, progressAnimator, amountAnimator);
        } else {
            // animate from the closing balance down to the remaining balance
            float percentage = getClosingBalanceProgress(statement);
            ObjectAnimator progressAnimator = ObjectAnimator.ofFloat(mQuickPayCreditCard, "percentage", 0f, percentage);
            ObjectAnimator amountAnimator = ObjectAnimator.ofFloat(mQuickPayCreditCard, "smallAmountFloat", statement.getClosingBalance().floatValue(),
                    statement.getRemainingBalance().floatValue());

            animateTogether(new AnimatorEndListener() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    mQuickPayCreditCard.setSmallAmount(statement.getRemainingBalance());
                }
            }, progressAnimator, amountAnimator);
        }

    }

    /**
     * Plays all given animators at once for ANIMATION_DURATION on a decelerating curve, and
     * records the set in mAmountAnimator before starting it.
     */
    private void animateTogether(AnimatorEndListener onAnimationEnd, ObjectAnimator... animator) {
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.setDuration(ANIMATION_DURATION);
        animatorSet.setInterpolator(new DecelerateInterpolator());
        animatorSet.playTogether(animator);
        animatorSet.addListener(onAnimationEnd);
        mAmountAnimator = animatorSet;
        animatorSet.start();
    }

    private float getClosingBalanceProgress(StatementSummary statement) {
        BigDecimal paidAmount = statement.getPaidAmount();
        BigDecimal closingBalance = statement.getClosingBalance();
        // avoid division by zero
        if (closingBalance.compareTo(BigDecimal.ZERO) == 0) {
            return 0f;
        }
        // Share of the closing balance already paid, rounded up to four decimals: 250 paid of 1000
        // gives 0.25, and 1 paid of 3 gives 0.3334.
        return paidAmount.divide(closingBalance, 4, RoundingMode.CEILING).floatValue();
    }

    private float getMinimumPaymentMadeProgress(StatementSummary statement) {
        BigDecimal paidAmount = statement.getPaidAmount();
        BigDecimal minimumPayment = statement.getMinimumPayment();

        // share of the minimum payment already paid, scaled to the default minimum payment percentage
        float defaultPropAmountOfMinimumX100 = paidAmount.divide(minimumPayment, 4, RoundingMode.CEILING).floatValue();
        return defaultPropAmountOfMinimumX100 * PERCENTAGE_MIN_PAYMENT_DEFAULT;
    }

    private void showUpdateDots() {
        mLayoutUpdating.setVisibility(View.VISIBLE);
    }

    private void showOverlayView() {
        mViewOverlay.setVisibility(View.VISIBLE);
    }

    private void hideUpdateDots() {
        mLayoutUpdating.setVisibility(View.GONE);
    }

    private void showPayNowButton() {
        mViewPay.setVisibility(View.VISIBLE);
    }

    private void hidePayNowButton() {
        mViewPay.setVisibility(View.GONE);
    }

    private void showActionButtons() {
        mLayoutButtons.setVisibility(View.VISIBLE);
    }

    private void hideActionButtons() {
        mLayoutButtons.setVisibility(View.GONE);
    }

    private void showActionDivider() {
        mPayNowDivider.setVisibility(View.VISIBLE);
    }

    private void hideOverlayView() {
        mViewOverlay.setVisibility(View.GONE);
    }

    /**
     * Puts the final, unanimated state on the card: card name and number, due-date titles, the
     * chart and the three click listeners. Both status branches call it, so the listeners are
     * replaced on every bind.
     */
    private void showStatement(final ItemAdapterListener itemClickListener, final AccountStatementList statement, boolean isStatementAvailableItem) {
        BigDecimal formattedMinimumPaymentRemaining;
        BigDecimal formattedClosingBalance;

        StatementSummary statementSummary = new StatementSummary(statement);

        String dueDate = statementSummary.getDueDate();
        final Account account = statement.getStatementAccount();
        // Without a statement account, the card name and number are cleared.
        if (account != null) {
            String cardDetailsString = mTxtCardDetails.getResources().getString(R.string.payment_due_card,
                    account.getEffectiveAccountName());
            mTxtCardDetails.setText(cardDetailsString);
            mTxtCardNumber.setText(account.getFormattedAccountNumber());
        } else {
            mTxtCardDetails.setText(null);
            mTxtCardNumber.setText(null);
        }

        // Must run before the paid-in-full branch below, which overwrites line one with the
        // remaining_to_pay string.
        setTitles(dueDate);

        // Checked in order: no payment uses mode 1 with the reminder icon; a partial payment uses
        // mode 2 with a second arc and the minimum still owed; payment in full uses mode 3 with
        // the paid share and the remaining balance, and hides the reminder.
        if (!statementSummary.hasPayment()) {
            //has no payment, show default state
            mQuickPayCreditCard.setMode(1);
            mQuickPayCreditCard.setPercentage(PERCENTAGE_MIN_PAYMENT_DEFAULT);
            mQuickPayCreditCard.setLargeAmount(statementSummary.getClosingBalance());
            mQuickPayCreditCard.setSmallAmount(statementSummary.getMinimumPayment());
            mImgReminder.setVisibility(View.VISIBLE);
        } else if (!statementSummary.isPaidInFull()) {
            //has payment, but not been paid in full yet, show minimum payment
            mQuickPayCreditCard.setMode(2);
            float secondProgress = getMinimumPaymentMadeProgress(statementSummary);
            formattedMinimumPaymentRemaining = statementSummary.getMinimumRemaining();

            mQuickPayCreditCard.setLargeAmount(statementSummary.getClosingBalance());
            mQuickPayCreditCard.setPercentage(PERCENTAGE_MIN_PAYMENT_DEFAULT);
            mQuickPayCreditCard.setSecondPercentage(secondProgress);
            mQuickPayCreditCard.setSmallAmount(formattedMinimumPaymentRemaining);
            mImgReminder.setVisibility(View.VISIBLE);
        } else {
            //has paid in full. Show remaining to pay
            setTitle1(mTxtTitleLine1.getResources().getString(R.string.remaining_to_pay));
            mQuickPayCreditCard.setMode(3);
            float percentage = getClosingBalanceProgress(statementSummary);
            formattedClosingBalance = statementSummary.getClosingBalance();
            BigDecimal formattedRemainingBalance = statementSummary.getRemainingBalance();
            mQuickPayCreditCard.setPercentage(percentage);
            mQuickPayCreditCard.setSmallAmount(formattedRemainingBalance);
            mQuickPayCreditCard.setLargeAmount(formattedClosingBalance);
            mImgReminder.setVisibility(View.GONE);
        }

        // Both statement buttons pass mLayoutParent and the bound statement; the listener must
        // implement StatementActionListener, or the tap is ignored.
        mViewPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OnItemClickDashboardItem item = itemClickListener.get();
                if (item != null && item instanceof StatementActionListener) {
                    ((StatementActionListener) item).onClickStatementConfirm(mLayoutParent, statement);
                }
            }
        });

        mPaymentOptions.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OnItemClickDashboardItem item = itemClickListener.get();
                if (item != null && item instanceof StatementActionListener) {
                    ((StatementActionListener) item).onClickPaymentOptions(mLayoutParent, statement);
                }
            }
        });

        // The menu tap sends the adapter position, read at tap time, and only reaches a
        // MenuClickListener.
        mImgMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OnItemClickDashboardItem item = itemClickListener.get();
                if (item != null && item instanceof MenuClickListener) {
                    ((MenuClickListener)item).onClickMenu(getAdapterPosition());
                }
            }
        });
    }

    private void setTitles(String dueDate) {
        // Days from today to the due date, also used as the plural quantity. For example, 5
        // selects the header's form for 5, and line two gets 5 with the date rewritten from
        // yyyy-MM-dd to MMM dd.
        int daysFromNowToPaymentDue = FormatUtils.dateDifferenceFromToday(dueDate, TimeUnit.DAYS);
        String title1;
        String title2;

        // 0 and 1 get their own today and tomorrow wording for line two; every other count falls
        // to default.
        switch (daysFromNowToPaymentDue) {
            case 0:
                title1 = mTxtTitleLine1.getResources().getString(R.string.minimum_payment_due);
                title2 = mTxtTitleLine2.getResources().getString(R.string.today);
                break;
            case 1:
                title1 = mTxtTitleLine1.getResources().getQuantityString(R.plurals.payment_due_in_header, daysFromNowToPaymentDue);
                title2 = mTxtTitleLine2.getResources().getString(R.string.payment_due_date_tomorrow);
                break;
            default:
                title1 = mTxtTitleLine1.getResources().getQuantityString(R.plurals.payment_due_in_header, daysFromNowToPaymentDue);
                String displayDate = FormatUtils.convertDateFormat(dueDate, "yyyy-MM-dd", "MMM dd");
                title2 = mTxtTitleLine2.getResources().getString(R.string.payment_due_date_in_x_days, daysFromNowToPaymentDue, displayDate);
                break;
        }

        setTitle1(title1);
        setTitle2(title2);
    }

    private void setTitle2(String title) {
        mTxtTitleLine2.setText(title);
    }

    private void setTitle1(String title) {
        mTxtTitleLine1.setText(title);
    }

    /**
     * Implemented by the object that itemClickListener returns, to receive the pay and payment
     * options taps.
     */
    public interface StatementActionListener {
        void onClickStatementConfirm(View view, AccountStatementList account);

        void onClickPaymentOptions(View view, AccountStatementList account);
    }
}
