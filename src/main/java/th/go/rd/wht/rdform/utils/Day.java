package th.go.rd.wht.rdform.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.GregorianCalendar;

/**
 * A date and time with a year type: 'E' or 'e' shows years in the Christian era, anything else
 * in the Buddhist era (Christian year + 543), which is the default. Nothing here throws a
 * checked exception.
 */
public class Day {

    private static final String[] THAI_BRIEF_MONTHS = {"ม.ค.", "ก.พ.", "มี.ค.", "เม.ย.", "พ.ค.", "มิ.ย.",
            "ก.ค.", "ส.ค.", "ก.ย.", "ต.ค.", "พ.ย.", "ธ.ค."};

    // Always held in the Christian era.
    private int year;
    private int month;
    private int day;
    private int hour;
    private int minute;
    private int second;
    /**
     * Any value other than 'E' or 'e' means the Buddhist era. 'T' is only the default.
     */
    private char yearType = 'T';

    /**
     * The current date and time, with Buddhist-era years until setYearType says otherwise.
     */
    public Day() {
        // GregorianCalendar explicitly, so a Thai default locale does not give Buddhist years here.
        GregorianCalendar now = new GregorianCalendar();
        this.year = now.get(Calendar.YEAR);
        // Calendar months are 0-based, so the +1 makes January 1.
        this.month = now.get(Calendar.MONTH) + 1;
        this.day = now.get(Calendar.DAY_OF_MONTH);
        this.hour = now.get(Calendar.HOUR_OF_DAY);
        this.minute = now.get(Calendar.MINUTE);
        this.second = now.get(Calendar.SECOND);
    }

    /**
     * A date at midnight. The year is read in the era given by yearType: with 'e' or 'E' it is a
     * Christian year (callers pass the year of an ISO yyyy-mm-dd date), otherwise a Buddhist one.
     * month is 1 to 12.
     */
    public Day(int year, int month, int day, char yearType) {
        this.yearType = yearType;
        // For example, Day(2567, 1, 15, 'T') and Day(2024, 1, 15, 'E') both store 2024. The hour,
        // minute and second stay 0.
        this.year = isChristianEra() ? year : year - 543;
        this.month = month;
        this.day = day;
    }

    /**
     * 'E' or 'e' for Christian-era years in toString, anything else for Buddhist-era years.
     */
    public void setYearType(char yearType) {
        this.yearType = yearType;
    }

    public int getDay() {
        return day;
    }

    public int getMonth() {
        return month;
    }

    /**
     * The Buddhist-era year, whatever the year type.
     */
    public int getYearThai() {
        return year + 543;
    }

    /**
     * "yyyy-MM-dd HH:mm:ss", with the year in the era of the year type. Stored as TRANDATE and
     * PRINT_DATE, which are sorted as text.
     */
    public String toString() {
        // The date part reuses toString(pattern), where "mm" means the month. That is why the time
        // is appended separately.
        return toString("yyyy-mm-dd") + " " + pad2(hour) + ":" + pad2(minute) + ":" + pad2(second);
    }

    /**
     * Fills a pattern where "yyyy" is the year in the era of the year type, "mm" the two-digit
     * month and "dd" the two-digit day, e.g. "yyyy-mm-dd" gives "2024-01-15". Other characters
     * are kept as they are.
     */
    public String toString(String pattern) {
        // Every "mm" and "dd" in the pattern is replaced, wherever it occurs. The year is not
        // padded, so a year below 1000 gives fewer than four digits.
        return pattern.replace("yyyy", Integer.toString(getYearOfType()))
                .replace("mm", pad2(month))
                .replace("dd", pad2(day));
    }

    /**
     * The current date and time as "yyyy/MM/dd HH:mm:ss", for the start and end log lines.
     */
    public static String getDateTimeNow() {
        // A new SimpleDateFormat is made on each call, as one instance must not be shared between
        // threads.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
        return sdf.format(Calendar.getInstance().getTime());
    }

    /**
     * Turns a Christian-era "yyyy-MM-dd" date into a short Thai date, e.g. "2024-01-15" gives
     * "15 ม.ค. 2567". null gives "", and text that is not such a date is returned unchanged.
     */
    public static String thaiBriefDateFormat(String isoDate) {
        if (isoDate == null) {
            return "";
        }
        // Only outer spaces are trimmed. A space inside a part makes parseInt fail, and the text
        // comes back unchanged.
        String[] parts = isoDate.trim().split("-");
        if (parts.length != 3) {
            return isoDate;
        }
        try {
            int y = Integer.parseInt(parts[0]);
            int m = Integer.parseInt(parts[1]);
            int d = Integer.parseInt(parts[2]);
            // Only the month is range-checked, because it indexes the array. The day is neither
            // checked nor padded, so "2024-01-05" gives "5 ม.ค. 2567".
            if (m < 1 || m > 12) {
                return isoDate;
            }
            return d + " " + THAI_BRIEF_MONTHS[m - 1] + " " + (y + 543);
        } catch (NumberFormatException e) {
            return isoDate;
        }
    }

    private boolean isChristianEra() {
        return yearType == 'E' || yearType == 'e';
    }

    private int getYearOfType() {
        return isChristianEra() ? year : year + 543;
    }

    private static String pad2(int value) {
        return value < 10 ? "0" + value : Integer.toString(value);
    }
}
