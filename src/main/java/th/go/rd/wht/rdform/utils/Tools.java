package th.go.rd.wht.rdform.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;

/**
 * Small text and number helpers for the report and SVS code. None of the methods throws a
 * checked exception, because many call sites have no try/catch.
 */
public class Tools {

    /**
     * Indexed by digit value, so THAI_DIGITS[d] is the word for digit d.
     */
    private static final String[] THAI_DIGITS = {"ศูนย์", "หนึ่ง", "สอง", "สาม", "สี่", "ห้า", "หก", "เจ็ด", "แปด", "เก้า"};
    // Place names inside one six-digit group, from the units up; groups are joined by ล้าน.
    private static final String[] THAI_PLACES = {"", "สิบ", "ร้อย", "พัน", "หมื่น", "แสน"};

    /**
     * Returns "" for null, otherwise the value unchanged. The text "null" is not changed.
     */
    public static String chkNull(String value) {
        if (value == null) {
            return "";
        }
        return value;
    }

    /**
     * Returns "0" for null, for blank text and for the text "null", otherwise the value unchanged.
     * Callers pass String.valueOf(field), so a null field arrives here as "null".
     */
    public static String chkNullToZero(String value) {
        if (value == null || value.trim().equals("") || value.trim().equals("null")) {
            return "0";
        }
        return value;
    }

    /**
     * Formats number text with a DecimalFormat pattern, e.g. "1234567.5" with "###,###,##0.00"
     * gives "1,234,567.50". Text that is not a plain number (null, "", "null", or text that still
     * has grouping commas) gives "", so blanked amounts stay blank on the reports.
     */
    public static String dtoa(String num, String pattern) {
        if (num == null) {
            return "";
        }
        try {
            // BigDecimal keeps the exact decimal text. DecimalFormat rounds HALF_EVEN by default,
            // so "0.125" with "0.00" gives "0.12".
            return new DecimalFormat(pattern).format(new BigDecimal(num.trim()));
        } catch (NumberFormatException e) {
            return "";
        }
    }

    /**
     * Same formatting for whole numbers such as page counts; an int argument widens to long.
     */
    public static String dtoa(long num, String pattern) {
        return new DecimalFormat(pattern).format(num);
    }

    /**
     * Removes every comma, e.g. "1,234.50" gives "1234.50". null gives "".
     */
    public static String removeComma(String value) {
        return chkNull(value).replace(",", "");
    }

    /**
     * Parses plain number text; null, blank or unparsable text gives 0.
     */
    public static double parseDouble(String value) {
        try {
            // A null value throws NullPointerException at trim, which is caught like bad text.
            // "1,234" also gives 0, so strip commas first with removeComma.
            return Double.parseDouble(value.trim());
        } catch (NullPointerException | NumberFormatException e) {
            return 0;
        }
    }

    /**
     * Parses whole-number text; null, blank or unparsable text gives 0.
     */
    public static int parseInt(String value) {
        try {
            // "12.5", and text past Integer.MAX_VALUE, also give 0.
            return Integer.parseInt(value.trim());
        } catch (NullPointerException | NumberFormatException e) {
            return 0;
        }
    }

    /**
     * Parses whole-number text into an Integer; null, blank or unparsable text gives 0.
     */
    public static Integer String2Integer(String value) {
        return Integer.valueOf(parseInt(value));
    }

    /**
     * Returns the decimal text of the value, or "" for null.
     */
    public static String Integer2String(Integer value) {
        if (value == null) {
            return "";
        }
        return value.toString();
    }

    /**
     * Turns Windows-874 text read as single-byte characters into Unicode Thai: characters
     * U+00A1 to U+00FB move up by 0x0D60 (3424) into the Thai block. null gives "". Same mapping
     * as the private EfilingUtils.MS874ToUnicodeMe.
     */
    public static String MS874ToUnicode(String s) {
        if (s == null) {
            return "";
        }
        // Characters are replaced in place, so the length never changes and index i lines up with
        // s.
        StringBuffer stringbuffer = new StringBuffer(s);
        for (int i = 0; i < s.length(); i++) {
            char c = stringbuffer.charAt(i);
            if (('\u00a1' <= c) && (c <= '\u00fb')) {
                // 0xA1 + 0x0D60 = 0x0E01 and 0xFB + 0x0D60 = 0x0E5B. ASCII and everything else
                // outside the range pass through unchanged.
                stringbuffer.setCharAt(i, (char) (c + 3424));
            }
        }
        return stringbuffer.toString();
    }

    /**
     * Display form of a 13-digit ID: "1234567890123" gives "1-2345-67890-12-3". Any other
     * length is returned unchanged (null gives "").
     */
    public static String pinFormat(String pin) {
        String value = chkNull(pin);
        // Only the length is checked. Thirteen characters that are not all digits are still split
        // into groups.
        if (value.length() != 13) {
            return value;
        }
        return value.substring(0, 1) + "-" + value.substring(1, 5) + "-" + value.substring(5, 10)
                + "-" + value.substring(10, 12) + "-" + value.substring(12, 13);
    }

    /**
     * Display form of the document reference number: a dash after every four characters, e.g.
     * "123456789012" gives "1234-5678-9012". null gives "". Callers strip the dashes again with
     * replace("-", ""), and the result must not contain spaces.
     */
    public static String refDocNoFormatToFormal(String refDocNo) {
        return groupByFour(chkNull(refDocNo));
    }

    /**
     * Display form of the registration reference number: a dash after every four characters,
     * e.g. "1234567890" gives "1234-5678-90". null gives "".
     */
    public static String regNoFormatToFormal(String regNo) {
        return groupByFour(chkNull(regNo));
    }

    private static String groupByFour(String value) {
        StringBuilder sb = new StringBuilder();
        // The last group may be shorter than four. "" gives "", and four characters give no dash.
        for (int i = 0; i < value.length(); i += 4) {
            if (i > 0) {
                sb.append("-");
            }
            sb.append(value, i, Math.min(i + 4, value.length()));
        }
        return sb.toString();
    }

    /**
     * Reads an amount in Thai words with baht and satang, rounded to two decimals, e.g. 1500.25
     * gives "หนึ่งพันห้าร้อยบาทยี่สิบห้าสตางค์" and 21 gives "ยี่สิบเอ็ดบาทถ้วน". Amounts below one
     * baht give only the satang part; 0 gives "ศูนย์บาทถ้วน".
     */
    public static String thaiDecimal(double amount) {
        // BigDecimal.valueOf goes through Double.toString, so 2.675 rounds HALF_UP to 2.68. The
        // exact binary value would be slightly below 2.675.
        BigDecimal value = BigDecimal.valueOf(amount).setScale(2, RoundingMode.HALF_UP);
        long baht = value.longValue();
        // This is the fraction times 100, from 0 to 99. For 1500.25, baht is 1500 and satang is
        // 25.
        int satang = value.subtract(BigDecimal.valueOf(baht)).movePointRight(2).intValue();

        StringBuilder sb = new StringBuilder();
        if (baht > 0) {
            sb.append(thaiNumber(baht)).append("บาท");
        }
        if (satang > 0) {
            sb.append(thaiNumber(satang)).append("สตางค์");
        } else if (baht > 0) {
            sb.append("ถ้วน");
        } else {
            // Reached only when baht and satang are both 0.
            sb.append(THAI_DIGITS[0]).append("บาทถ้วน");
        }
        return sb.toString();
    }

    /**
     * Thai words for a positive whole number, grouping by ล้าน every six digits.
     */
    private static String thaiNumber(long number) {
        if (number >= 1000000L) {
            // 2500000 gives thaiNumber(2) + ล้าน + thaiGroup(500000). thaiGroup(0) gives "", so
            // 1000000 reads as หนึ่งล้าน with nothing after it.
            return thaiNumber(number / 1000000L) + "ล้าน" + thaiGroup((int) (number % 1000000L));
        }
        return thaiGroup((int) number);
    }

    /**
     * Thai words for 0 to 999999; 0 gives "". A units 1 reads เอ็ด when the tens digit is not 0,
     * a tens 1 reads สิบ and a tens 2 reads ยี่สิบ.
     */
    private static String thaiGroup(int group) {
        StringBuilder sb = new StringBuilder();
        String digits = Integer.toString(group);
        int len = digits.length();
        for (int i = 0; i < len; i++) {
            int d = digits.charAt(i) - '0';
            // The place is counted within this group only, so it stays in the range 0 to 5 for
            // THAI_PLACES.
            int place = len - 1 - i;
            if (d == 0) {
                continue;
            }
            // 11 reads สิบเอ็ด and 101 reads หนึ่งร้อยหนึ่ง, because its tens digit is 0. A lone 1
            // reads หนึ่ง because len is 1.
            if (place == 0 && d == 1 && len > 1 && digits.charAt(len - 2) != '0') {
                sb.append("เอ็ด");
            } else if (place == 1 && d == 1) {
                sb.append(THAI_PLACES[1]);
            } else if (place == 1 && d == 2) {
                sb.append("ยี่").append(THAI_PLACES[1]);
            } else {
                sb.append(THAI_DIGITS[d]).append(THAI_PLACES[place]);
            }
        }
        return sb.toString();
    }
}
