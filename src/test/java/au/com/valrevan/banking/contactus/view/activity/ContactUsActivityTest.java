/*
 * Opens contact us for the credit-card category in a logged-in session and checks the team titles
 * in list order. It then touches the second team's phone number and checks that a dial intent
 * carrying that number is started. The rows helper gathers views by id in depth-first child order,
 * and the test's index 1 relies on that order to pick the second team.
 */
package au.com.valrevan.banking.contactus.view.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import au.com.afg.R;
import au.com.valrevan.MBankingApplication;
import au.com.valrevan.StartApp;
import app.navigation.ProductCategory;

/** Contact us for credit cards lists that product's teams, and a tap on a team's number dials it. */
@RunWith(StartApp.HostRunner.class)
@Config(shadows = StartApp.PlayServices.class)
public class ContactUsActivityTest {

    /**
     * Adds the view itself before visiting its children, so matches come out in tree order. Each
     * match is cast to TextView, so the id must belong only to text views. The same list is
     * returned for chaining.
     */
    private static List<TextView> rows(View view, int id, List<TextView> into) {
        if (view.getId() == id) into.add((TextView) view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) rows(((ViewGroup) view).getChildAt(i), id, into);
        }
        return into;
    }

    @Test
    public void creditCardTeamIsDialled() throws InterruptedException {
        StartApp.logIn();
        ContactUsActivity contactUs = StartApp.show(((MBankingApplication) RuntimeEnvironment.getApplication()).getAppComponent()
                .getIntentFactory().createContactUsIntent(ProductCategory.CREDIT_CARD));
        // Waits for the last team's title, so the list is bound before its rows are read.
        StartApp.shownOnceIdle(contactUs, "Lost or stolen cards");
        RecyclerView contacts = contactUs.findViewById(R.id.recyclerView);
        List<String> titles = new ArrayList<>();
        for (TextView title : rows(contacts, R.id.textViewTitle, new ArrayList<>())) titles.add(title.getText().toString());
        assertEquals(List.of("Customer service", "Lost or stolen cards"), titles);

        // Index 1 is the second phone field, which belongs to the lost or stolen cards team given
        // the title order asserted above.
        TextView lostOrStolen = rows(contacts, R.id.textViewPhoneAus, new ArrayList<>()).get(1);
        StartApp.touch(lostOrStolen);

        Intent dial = shadowOf(contactUs).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // The dial data must be the shown number with a tel: prefix, exactly as displayed.
        assertEquals("tel:" + lostOrStolen.getText(), dial.getDataString());
    }
}
