/*
 * Plans a trip on the trip planner screen, step by step. Each step is completed and then advanced
 * by the txt_done action, and the summary is checked against days picked in the next calendar
 * month. Calendar days are picked by calling the calendar's own date-change listener, which is
 * reached through private fields by reflection. A separate test checks the start-of-day helper
 * that the departure is compared with.
 */
package au.com.valrevan.banking.trip.view.activity;

import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.CalendarView;
import android.widget.EditText;
import android.widget.TextView;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import au.com.afg.trip.R;
import au.com.valrevan.MBankingApplication;
import au.com.valrevan.StartApp;

/** A trip to Japan, planned step by step (country, dates, card, contact), is submitted and summarised. */
@RunWith(StartApp.HostRunner.class)
@Config(shadows = StartApp.PlayServices.class)
public class TripPlannerActivityTest {

    /** The trip is planned in the month after this one. */
    private static final java.time.LocalDate NEXT_MONTH = java.time.LocalDate.now().plusMonths(1);

    /** Picks a day on the shown calendar, as a tap on that day does. */
    private static void pickDay(TripPlannerActivity trip, int day) throws ReflectiveOperationException, InterruptedException {
        // The calendar of a new step may appear only after queued work runs, so the test waits for
        // a shown one before looking it up again.
        StartApp.idleUntil(() -> shownCalendar(trip.getWindow().getDecorView()) != null);
        CalendarView calendar = shownCalendar(trip.getWindow().getDecorView());
        // The listener sits in the private mOnDateChangeListener field of the calendar's private
        // mDelegate. Calling it directly runs the app's handler without a touch on the calendar
        // grid.
        CalendarView.OnDateChangeListener listener = (CalendarView.OnDateChangeListener)
                field(field(calendar, "mDelegate"), "mOnDateChangeListener");
        // The listener takes a zero-based month, so 1 is subtracted: a NEXT_MONTH in March, with
        // month value 3, passes 2.
        listener.onSelectedDayChange(calendar, NEXT_MONTH.getYear(), NEXT_MONTH.getMonthValue() - 1, day);
    }

    /**
     * Searches depth first and returns the first CalendarView that is shown. This skips calendars
     * that other steps keep in the hierarchy but hide; it returns null if none is shown.
     */
    private static CalendarView shownCalendar(View view) {
        if (view instanceof CalendarView && view.isShown()) return (CalendarView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                CalendarView found = shownCalendar(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    /**
     * Walks from the owner's runtime class up through its superclasses until one declares the
     * field. Once the class with no superclass also lacks it, the NoSuchFieldException is thrown
     * again.
     */
    private static Object field(Object owner, String name) throws ReflectiveOperationException {
        for (Class<?> type = owner.getClass(); ; type = type.getSuperclass()) {
            try {
                Field field = type.getDeclaredField(name);
                field.setAccessible(true);
                return field.get(owner);
            } catch (NoSuchFieldException e) {
                if (type.getSuperclass() == null) throw e;
            }
        }
    }

    private static String next(TripPlannerActivity trip, String expected) throws InterruptedException {
        // The action shows its label once the step's input is complete.
        StartApp.idleUntil(() -> ((TextView) trip.findViewById(R.id.txt_done)).length() > 0);
        StartApp.touch(trip.findViewById(R.id.txt_done));
        return StartApp.shownOnceIdle(trip, expected);
    }

    /** Taps the row that shows {@code text}: the first clickable view that holds it. */
    private static void tap(TripPlannerActivity trip, String text) {
        // Expects the text to be found. The found label is often not clickable itself, so the walk
        // goes up its parents to the row that is.
        View view = StartApp.find(trip.getWindow().getDecorView(), text);
        while (!view.isClickable()) view = (View) view.getParent();
        StartApp.touch(view);
    }

    /** Today's start, against which a picked departure is kept, is midnight even in the afternoon. */
    @Test
    public void startOfAfternoonDayIsMidnight() {
        // 15:30 is set on a fixed day; the result must keep that day of the month and have hour 0.
        java.util.Calendar afternoon = java.util.Calendar.getInstance();
        afternoon.set(2026, java.util.Calendar.DECEMBER, 22, 15, 30, 0);
        java.util.Calendar start = java.util.Calendar.getInstance();
        start.setTime(app.util.DateUtilsKtKt.startOfDay(afternoon.getTime()));
        assertTrue(start.getTime().toString(), start.get(java.util.Calendar.HOUR_OF_DAY) == 0 && start.get(java.util.Calendar.DAY_OF_MONTH) == 22);
    }

    @Test
    public void tripToJapanIsSummarised() throws Exception {
        StartApp.dashboard();
        // The dashboard is opened first, and the planner is then started from the app component's
        // intent factory.
        TripPlannerActivity trip = StartApp.show(((MBankingApplication) RuntimeEnvironment.getApplication()).getAppComponent()
                .getIntentFactory().createTripPlannerIntent());

        next(trip, "Select country");
        ((EditText) trip.findViewById(R.id.edt_search)).setText("Jap");
        StartApp.shownOnceIdle(trip, "Japan");
        tap(trip, "Japan");
        next(trip, "When do you leave?");
        // Days 15 and 20 exist in every month, so withDayOfMonth in the final check cannot fail
        // for any NEXT_MONTH.
        pickDay(trip, 15);
        next(trip, "When do you arrive back");
        pickDay(trip, 20);
        next(trip, "Everyday");
        tap(trip, "Everyday");
        next(trip, "+61412345678");
        tap(trip, "+61412345678");
        String summary = next(trip, "Enjoy your trip");

        // Both days use the "dd MMM yyyy" pattern, which gives a two-digit day, a short month name
        // and a four-digit year, joined by " - ".
        assertTrue(summary, summary.contains("Enjoy your trip to Japan!") && summary.contains(java.time.format.DateTimeFormatter.ofPattern("dd MMM yyyy").format(NEXT_MONTH.withDayOfMonth(15))
                + " - " + java.time.format.DateTimeFormatter.ofPattern("dd MMM yyyy").format(NEXT_MONTH.withDayOfMonth(20)))
                && summary.contains("Taking your card:|Everyday"));
    }
}
