package au.com.valrevan.banking.offset.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;


import au.com.afg.R;
import au.com.valrevan.StartApp;
import au.com.valrevan.banking.offers.view.activity.OffersActivity;
import au.com.valrevan.banking.offers.view.activity.OffersActivityTest;
import au.com.valrevan.dashboard.view.activity.DashboardActivity;
import au.com.valrevan.navigator.model.NewAccountDetails;

/** The offset offer leads through the home loan, holders, card and questions to an opened offset account. */
@RunWith(StartApp.HostRunner.class)
@Config(shadows = StartApp.PlayServices.class)
public class OffsetApplicationActivityTest {

    /** The views under {@code view} (shown or not, when {@code all}) whose text is {@code text}, in order. */
    private static List<View> titled(View view, String text, boolean all, List<View> found) {
        if (!all && !view.isShown()) return found;
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) found.add(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) titled(((ViewGroup) view).getChildAt(i), text, all, found);
        }
        return found;
    }

    /** Taps the shown button that reads {@code text}, or else the shown row that shows it, on the step on top (each step is added over the last); returns what took the tap. */
    private static View tap(OffsetApplicationActivity offset, String text) {
        ViewGroup steps = offset.findViewById(R.id.fragment);
        List<View> found = titled(steps.getChildAt(steps.getChildCount() - 1), text, false, new ArrayList<>());
        View view = found.stream().filter(v -> v instanceof Button).findFirst().orElse(found.get(0));
        while (!view.hasOnClickListeners()) view = (View) view.getParent();
        StartApp.touch(view);
        return view;
    }

    @Test
    public void offsetOfferOpensTheOffsetAccount() throws InterruptedException {
        DashboardActivity dashboard = StartApp.dashboard();
        StartApp.tapMenuRow(dashboard, "Open product offers");
        OffersActivity offers = StartApp.next(dashboard);
        StartApp.shownOnceIdle(offers, "Offset Account");
        ((ViewPager) offers.findViewById(au.com.afg.offers.R.id.viewpager)).setCurrentItem(3);
        StartApp.shownOnceIdle(offers, "Open an offset account");
        StartApp.touch(offers.findViewById(R.id.txt_done));

        OffsetApplicationActivity offset = StartApp.next(offers);
        View screen = offset.getWindow().getDecorView();
        StartApp.shownOnceIdle(offset, "Home Loan Variable");
        // The first step reads down from the home loan to its Next, with no bare Retry and no spinner.
        assertTrue(StartApp.texts(screen), StartApp.find(screen, "Retry") == null && !OffersActivityTest.spinning(screen)
                && OffersActivityTest.top(StartApp.find(screen, "Home Loan Variable")) < OffersActivityTest.top(StartApp.find(screen, "Next")));
        tap(offset, "Home Loan Variable");
        String[] questions = {"Who will hold the offset account?", "Would you like a debit card for this account?",
                "Where will the money in this account come from?", "How did you build your savings and assets?",
                "What will you use the account for?", "By opening the account"};
        // What a user taps to reach each question: Next, or on the steps that have none, the answer, which moves on.
        String[] answers = {"Next", "Next", "Next", "Salary or wages", "Savings", "Everyday spending"};
        for (int i = 0; i < questions.length; i++) {
            tap(offset, answers[i]);
            String shown = StartApp.shownOnceIdle(offset, questions[i]);
            assertTrue(shown, shown.contains(questions[i]));
            if (questions[i].contains("debit card")) {
                CardView no = (CardView) tap(offset, "No");
                assertEquals("the answer tapped is selected", ContextCompat.getColor(offset, au.com.afg.offers.R.color.offers_choice_button_bg_selected),
                        no.getCardBackgroundColor().getDefaultColor());
            }
        }
        tap(offset, "Open account");

        Intent opened = StartApp.nextStarted(offset);
        assertEquals(OffersActivity.class.getName(), opened.getComponent().getClassName());
        NewAccountDetails account = (NewAccountDetails) opened.getSerializableExtra("ACCOUNT_DATA");
        assertEquals("100000111", account.getAccountNumber());
        assertEquals("RES-BNK00010", account.getResourceId());
    }
}
