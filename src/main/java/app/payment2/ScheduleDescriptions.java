/*
 * Builds a readable description of a recurring payment schedule from a yyyy-MM-dd date string and
 * a frequency keyword. Weekly and fortnightly schedules name the date's weekday, while monthly and
 * quarterly ones name its day of month as an ordinal, for example day 22 gives "Monthly, 22nd of
 * every month".
 */
package app.payment2;

import app.util.FormatUtils;

import java.util.Calendar;

public class ScheduleDescriptions {

    public static String describeSchedule(String date, String frequency) {

        if (date == null || date.isEmpty()) {
            throw new IllegalArgumentException("Date can not be null or empty");
        }

        if (frequency == null || frequency.isEmpty()) {
            throw new IllegalArgumentException("Frequency can not be null or empty");
        }

        String msg = "";
        Calendar calendarDate = FormatUtils.parseDate(date, "yyyy-MM-dd");

        // Matching is case-sensitive, so "Weekly" falls to the default branch and throws.
        switch (frequency) {
            case "weekly":
                // The EE pattern formats the date as the locale's short weekday name.
                msg += capitalize("weekly") + ", every " + FormatUtils.convertDateFormat(date, "yyyy-MM-dd", "EE");
                break;
            case "fortnightly":
                msg += capitalize("fortnightly") + ", every other " + FormatUtils.convertDateFormat(date, "yyyy-MM-dd", "EE");
                break;
            case "monthly":
                // The day of month comes from the Calendar parsed above, not from re-formatting
                // the string.
                msg += capitalize("monthly") + ", " + ordinalDay(calendarDate.get(Calendar.DAY_OF_MONTH)) + " of every month";
                break;
            case "quarterly":
                msg += capitalize("quarterly") + ", " + ordinalDay(calendarDate.get(Calendar.DAY_OF_MONTH)) + " of every quarter";
                break;
            default:
                throw new IllegalArgumentException("Unrecognised value of frequency -> " + frequency);
        }

        return msg;
    }

    public static String ordinalDay(int day) {

        if (day < 1 && day > 31) {
            throw new IllegalArgumentException("Invalid date -> " + day);
        }

        String ordinal;

        // Days 11 to 13 take "th" even though their last digit is 1 to 3, so 12 gives "12th" while
        // 22 reaches the switch and gives "22nd".
        if (day >= 11 && day <= 13) {
            ordinal = "th";
        } else {
            switch (day % 10) {
                case 1:
                    ordinal = "st";
                    break;
                case 2:
                    ordinal = "nd";
                    break;
                case 3:
                    ordinal = "rd";
                    break;
                default:
                    ordinal = "th";
                    break;
            }
        }

        return day + ordinal;
    }

    /**
     * Uppercases only the first character and keeps the rest as given; an empty string makes
     * charAt(0) throw.
     */
    public static String capitalize(String input) {
        return Character.toUpperCase(input.charAt(0)) + input.substring(1);
    }
}
