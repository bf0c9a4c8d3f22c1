package au.com.valrevan.banking.contactus.view.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

import au.com.afg.R;
import au.com.valrevan.StartApp;

/** J103: choosing "Credit cards" in Contact us lists that product's teams, the lost or stolen cards line among them. */
@RunWith(StartApp.HostRunner.class)
@Config(shadows = StartApp.PlayServices.class)
public class ContactUsActivityTest {

    private static List<String> titles(View view, List<String> into) {
        if (view.getId() == R.id.textViewTitle) into.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) titles(((ViewGroup) view).getChildAt(i), into);
        }
        return into;
    }

    @Test
    public void creditCardsListsTheirTeams() throws InterruptedException {
        StartApp.logIn();
        ContactUsActivity contactUs = Robolectric.buildActivity(ContactUsActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        RecyclerView contacts = contactUs.findViewById(R.id.recyclerView);
        assertEquals(List.of("Home loan team"), titles(contacts, new ArrayList<>()));

        ((ViewPager2) contactUs.findViewById(R.id.viewPager)).setCurrentItem(2, false);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

        assertEquals(List.of("Customer service", "Lost or stolen cards"), titles(contacts, new ArrayList<>()));
    }
}
