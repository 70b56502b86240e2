/*
 * STAND-IN FOR THE TAX AUTHORITY'S WEB SERVICE (local tests only).
 *
 * RequestCert: answers REQUESTCERT, a GET whose last path segment is the request JSON written
 * as digits (four per character, Thai letters in their one-byte code, then a four-digit sum).
 * It decodes the request, checks it against the records and answers the code the client
 * expects: I0006 (user or password), E9021 (registration number, NID or certificate serial
 * do not match the records), E9075 (a request was already accepted today), E9058 (certificate
 * expired more than 180 days ago), E9022 (certificate has more than 90 days left), E0075 (the
 * request cannot be read or recorded), I9001 (accepted and recorded). The client receives no
 * certificate through this call, so none is issued here. Accepted requests are recorded in
 * requestcert/<username>.properties.
 */
package standin;

import java.io.File;
import java.security.cert.X509Certificate;
import java.time.LocalDate;
import java.util.Properties;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

class RequestCert {

    private static final long DAY = 24L * 60 * 60 * 1000;
    private final Registry reg;

    RequestCert(Registry reg) {
        this.reg = reg;
    }

    String handle(String digits) {
        try {
            String json = decode(digits);
            if (json == null) {
                return "E0075";
            }
            JsonObject q = JsonParser.parseString(json).getAsJsonObject();
            Properties u = reg.login(Registry.field(q, "userId"), Registry.field(q, "password"));
            if (u == null) {
                return "I0006";
            }
            String serial = Registry.field(q, "caSerial");
            X509Certificate cert = reg.cert(u.getProperty("certSerial"));
            if (!u.getProperty("regRefNo", "").equals(Registry.field(q, "regRefNo"))
                    || !u.getProperty("nid", "").equals(Registry.field(q, "nid"))
                    || serial == null || !serial.equalsIgnoreCase(u.getProperty("certSerial")) || cert == null) {
                return "E9021";
            }
            File f = new File(reg.dir, "requestcert/" + u.getProperty("username") + ".properties");
            Properties rec = Registry.load(f);
            String today = LocalDate.now().toString();
            if (today.equals(rec.getProperty("lastRequest"))) {
                return "E9075";
            }
            long now = System.currentTimeMillis();
            long expiry = cert.getNotAfter().getTime();
            if ((now - expiry) / DAY > 180) {
                return "E9058";
            }
            if ((expiry - now) / DAY > 90) {
                return "E9022";
            }
            rec.setProperty("lastRequest", today);
            rec.setProperty("caSerial", serial);
            rec.setProperty("causeFlag", String.valueOf(Registry.field(q, "causeFlag")));
            rec.setProperty("cause", String.valueOf(Registry.field(q, "cause")));
            rec.setProperty("email", String.valueOf(Registry.field(q, "email")));
            Registry.save(rec, f);
            return "I9001";
        } catch (Exception e) {
            e.printStackTrace(System.out);
            return "E0075";
        }
    }

    /** The request text, or null when the digits or their sum are wrong. */
    static String decode(String digits) {
        if (digits.length() < 8 || digits.length() % 4 != 0 || !digits.matches("[0-9]+")) {
            return null;
        }
        StringBuilder sb = new StringBuilder();
        long sum = 0;
        for (int i = 0; i < digits.length() - 4; i += 4) {
            int c = Integer.parseInt(digits.substring(i, i + 4));
            sum += c;
            // Thai letters travel as their one-byte code (0xA1..0xFB); back to U+0E01..U+0E5B
            sb.append((char) (c >= 0xA1 && c <= 0xFB ? c + 3424 : c));
        }
        return sum % 10000 == Integer.parseInt(digits.substring(digits.length() - 4)) ? sb.toString() : null;
    }
}
