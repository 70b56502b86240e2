/*
 * STAND-IN FOR THE TAX AUTHORITY'S WEB SERVICE (local tests only).
 *
 * Submissions: the upload path and what is answered from it.
 *  - UPLOAD checks user, password and certificate serial, verifies each encrypted part against
 *    the registered client certificate and stores it as uploads/<group>/part_<n>.rdf.
 *  - EXTRACT joins parts (start, end] of a group, decrypts them with the 3DES session key it is
 *    sent (RSA-wrapped) and unpacks the resulting zip into uploads/<group>/zip_<start>_<end>/.
 *  - SFTPUPLOAD checks the submission against what was extracted (parts, zip count, control
 *    list and its signature, certificate serial, session key, control file totals, taxpayer and
 *    year), records it as submissions/<refDocNo>.properties with a new reference number and PIN,
 *    and writes its receipt into receipts/.
 *  - GETREFDOCNO, GETWHTCCODEDATA, GETREFDOCNODATA and GETWHTCCODEFILE answer from those records.
 */
package standin;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.security.cert.X509Certificate;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

class Submissions {

    private final Registry reg;
    private final File uploads;
    private final File records;
    private final File receipts;

    Submissions(Registry reg) {
        this.reg = reg;
        this.uploads = new File(reg.dir, "uploads");
        this.records = new File(reg.dir, "submissions");
        this.receipts = new File(reg.dir, "receipts");
    }

    // ---------------------------------------------------------------- UPLOAD

    JsonObject upload(JsonObject q) throws Exception {
        String name = reg.rsaText(Registry.field(q, "fileName"));
        Properties u = reg.login(reg.rsaText(Registry.field(q, "username")), reg.rsaText(Registry.field(q, "password")));
        if (u == null) {
            return Registry.answer("I0006", "Username or password mismatch");
        }
        String serial = Registry.field(q, "caSerial");
        X509Certificate cert = reg.cert(u.getProperty("certSerial"));
        if (serial == null || !serial.equalsIgnoreCase(u.getProperty("certSerial")) || cert == null) {
            return Registry.answer("E9021", "Certificate [" + serial + "] is not registered to this user");
        }
        if (!Registry.valid(cert)) {
            return Registry.answer("E0030", "Certificate [" + serial + "] is not valid now");
        }
        byte[] data = Registry.mime(Registry.field(q, "file"));
        if (data == null || !Registry.verify(cert, data, Registry.mime(Registry.field(q, "sign")))) {
            return Registry.answer("E0040", "Signature of [" + name + "] does not verify");
        }
        int us = name.lastIndexOf('_');
        if (us < 1 || !name.matches(".*_[0-9]+\\.rdf") || !safe(name)) {
            return Registry.answer("E0041", "Part name [" + name + "] is not <group>_<n>.rdf");
        }
        File g = new File(uploads, name.substring(0, us));
        g.mkdirs();
        Files.write(new File(g, "part_" + Integer.parseInt(name.substring(us + 1, name.length() - 4)) + ".rdf").toPath(), data);
        Properties m = Registry.load(new File(g, "meta.properties"));
        m.setProperty("user", u.getProperty("username"));
        m.setProperty("certSerial", serial.toLowerCase());
        m.setProperty("certName", reg.rsaText(Registry.field(q, "certName")));
        m.setProperty("updated", String.valueOf(System.currentTimeMillis()));
        Registry.save(m, new File(g, "meta.properties"));
        JsonObject r = Registry.answer("0", "Success");
        r.addProperty("fileName", name);
        return r;
    }

    // ---------------------------------------------------------------- EXTRACT

    JsonObject extract(JsonObject q) throws Exception {
        String group = reg.rsaText(Registry.field(q, "filePartName"));
        String zipName = reg.rsaText(Registry.field(q, "fileName"));
        int start = Integer.parseInt(reg.rsaText(Registry.field(q, "startNo")).trim());
        int end = Integer.parseInt(reg.rsaText(Registry.field(q, "endNo")).trim());
        byte[] key = reg.rsa(Registry.mime(Registry.field(q, "symPass")));
        File g = new File(uploads, group);
        if (!safe(group) || !g.isDirectory() || end <= start) {
            return Registry.answer("E0041", "No parts (" + start + ", " + end + "] of [" + group + "]");
        }
        ByteArrayOutputStream all = new ByteArrayOutputStream();
        for (int n = start + 1; n <= end; n++) {
            File p = new File(g, "part_" + n + ".rdf");
            if (!p.exists()) {
                return Registry.answer("E0041", "Part " + n + " of [" + group + "] was not uploaded");
            }
            all.write(Files.readAllBytes(p.toPath()));
        }
        File x = new File(g, "zip_" + start + "_" + end);
        try {
            byte[] zip = Registry.des(key, all.toByteArray());
            if (unzip(zip, x) == 0) {
                throw new IOException("not a zip file");
            }
            Files.write(new File(g, "zip_" + start + "_" + end + ".zip").toPath(), zip);
        } catch (Exception e) {
            return Registry.answer("E0042", "Cannot decrypt or unpack [" + zipName + "]: " + e.getMessage());
        }
        Properties m = Registry.load(new File(g, "meta.properties"));
        m.setProperty("sessionKey", hex(key));
        m.setProperty("updated", String.valueOf(System.currentTimeMillis()));
        Registry.save(m, new File(g, "meta.properties"));
        JsonObject r = Registry.answer("0", "Success");
        r.addProperty("fileName", zipName);
        return r;
    }

    /** Unpacks into dir, keeping only the file names; returns the number of files. */
    private static int unzip(byte[] zip, File dir) throws IOException {
        int count = 0;
        try (ZipInputStream in = new ZipInputStream(new ByteArrayInputStream(zip))) {
            for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
                if (!e.isDirectory()) {
                    dir.mkdirs();
                    Files.write(new File(dir, new File(e.getName().replace('\\', '/')).getName()).toPath(), in.readAllBytes());
                    count++;
                }
            }
        }
        return count;
    }

    // ---------------------------------------------------------------- SFTPUPLOAD

    JsonObject sftpUpload(JsonObject q) throws Exception {
        String groupName = Registry.field(q, "fileName");
        File g = groupName != null && safe(groupName) ? new File(uploads, groupName) : null;
        if (g == null || !g.isDirectory()) {
            g = newestOpenGroup(Registry.field(q, "certName"));
        }
        if (g == null) {
            return Registry.answer("E0044", "No uploaded submission [" + groupName + "]");
        }
        Properties m = Registry.load(new File(g, "meta.properties"));
        if (m.getProperty("refDocNo") != null) {
            return Registry.answer("E0044", "Submission [" + g.getName() + "] is already recorded as " + m.getProperty("refDocNo"));
        }
        Properties u = reg.user(m.getProperty("user"));
        JsonElement formElement = Registry.get(q, "whtForm");
        if (u == null || !u.getProperty("regRefNo", "").equals(Registry.field(q, "refRegNo"))) {
            return Registry.answer("E9021", "Registration number does not belong to the uploading user");
        }
        if (formElement == null || !formElement.isJsonObject() || m.getProperty("sessionKey") == null) {
            return Registry.answer("E0043", "No form data or nothing extracted");
        }
        JsonObject form = formElement.getAsJsonObject();

        // parts 1..N all present, and as many zips extracted as the client made
        String[] parts = g.list((d, n) -> n.matches("part_[0-9]+\\.rdf"));
        ByteArrayOutputStream joined = new ByteArrayOutputStream();
        for (int n = 1; n <= parts.length; n++) {
            File p = new File(g, "part_" + n + ".rdf");
            if (!p.exists()) {
                return Registry.answer("E0041", "Part " + n + " of [" + g.getName() + "] is missing");
            }
            joined.write(Files.readAllBytes(p.toPath()));
        }
        File[] zips = g.listFiles(f -> f.isDirectory() && f.getName().startsWith("zip_"));
        if (!String.valueOf(zips.length).equals(Registry.field(q, "num_zip"))) {
            return Registry.answer("E0041", zips.length + " zip files were extracted, num_zip is " + Registry.field(q, "num_zip"));
        }
        Map<String, File> files = new HashMap<>();
        for (File z : zips) {
            for (File f : z.listFiles()) {
                files.put(f.getName(), f);
            }
        }

        String base = g.getName().contains("(") ? g.getName().substring(0, g.getName().indexOf('(')) : g.getName();
        byte[] key = unhex(m.getProperty("sessionKey"));
        X509Certificate cert = reg.cert(m.getProperty("certSerial"));
        String control;
        int dataLines = 0;
        try {
            byte[] cte = read(files, base + ".cte");
            if (cert == null || !Registry.verify(cert, cte, read(files, base + ".cts"))) {
                return Registry.answer("E0040", "Signature of the control list does not verify");
            }
            String[] list = new String(reg.rsaBlocks(cte), "TIS-620").split("\\r?\\n");
            if (!list[0].startsWith("FILE_CTRL=")) {
                return Registry.answer("E0042", "Control list has no FILE_CTRL line");
            }
            for (int i = 1; i < list.length; i++) {
                if (!list[i].isBlank() && !files.containsKey(list[i].trim())) {
                    return Registry.answer("E0042", "File [" + list[i].trim() + "] of the control list was not sent");
                }
            }
            String serial = new String(reg.rsaBlocks(read(files, base + ".ser")), StandardCharsets.UTF_8).trim();
            if (!serial.equalsIgnoreCase(m.getProperty("certSerial"))) {
                return Registry.answer("E9021", "Serial in the submission [" + serial + "] is not the uploading certificate");
            }
            if (!sameKey(reg.rsaBlocks(read(files, base + ".sym")), key)) {
                return Registry.answer("E0042", "Session key in the submission does not match the one sent");
            }
            control = new String(Registry.des(key, read(files, base + "01.enc")), "TIS-620");
            for (String n : files.keySet()) {
                if (n.matches(java.util.regex.Pattern.quote(base) + "[0-9]{2,3}\\.enc") && !n.equals(base + "01.enc")) {
                    for (String line : new String(Registry.des(key, read(files, n)), "TIS-620").split("\\r?\\n")) {
                        dataLines += line.isBlank() ? 0 : 1;
                    }
                }
            }
        } catch (Exception e) {
            return Registry.answer("E0042", "Cannot read the submission: " + e);
        }

        // the control file against the request: totals, taxpayer, year. PND_MAS_HEADER ends with
        // the amounts: after year|[month|]formType|items|pages on the PND forms (tot_amt is the
        // first amount, gtot_amt one of the tax amounts), after payerType|period|year|formType|
        // totNum on DB01 (amounts totAmt|totInt|totTax; tot_amt is totInt, gtot_amt totTax).
        String[] header = line(control, "PND_MAS_HEADER=").split("\\|", -1);
        String[] info = line(control, "TP_INFO=").split("\\|", -1);
        boolean db01 = line(control, "FILE_CTRL=").endsWith("|D");
        String[] amounts = Arrays.copyOfRange(header, Math.min(header.length, db01 || header.length != 6 ? 5 : 4), header.length);
        boolean totalsOk = db01
                ? amounts.length == 3 && hasNumber(new String[] {header[4]}, Registry.field(q, "tot_num"))
                        && hasNumber(new String[] {amounts[1]}, Registry.field(q, "tot_amt")) && hasNumber(new String[] {amounts[2]}, Registry.field(q, "gtot_amt"))
                : amounts.length >= 2 && hasNumber(new String[] {amounts[0]}, Registry.field(q, "tot_amt"))
                        && hasNumber(Arrays.copyOfRange(amounts, 1, amounts.length), Registry.field(q, "gtot_amt"));
        if (!totalsOk) {
            return Registry.answer("E0043", "Totals " + Registry.field(q, "tot_amt") + " / " + Registry.field(q, "gtot_amt")
                    + " do not match the control file");
        }
        if (!info[0].equals(Registry.field(form, "tin")) || !Arrays.asList(header).contains(Registry.field(form, "taxYear"))) {
            return Registry.answer("E0043", "Taxpayer or tax year of the form do not match the control file");
        }

        // record it
        String refDocNo = nextRefDocNo();
        String pin = pin();
        String formCode = String.valueOf(Registry.field(form, "taxType")).toUpperCase();
        Properties s = new Properties();
        s.setProperty("refDocNo", refDocNo);
        s.setProperty("pin", pin);
        s.setProperty("regRefNo", u.getProperty("regRefNo"));
        s.setProperty("user", u.getProperty("username"));
        s.setProperty("certSerial", m.getProperty("certSerial"));
        s.setProperty("group", g.getName());
        s.setProperty("formCode", formCode);
        s.setProperty("fileName", formCode + "_" + refDocNo + ".pdf");
        s.setProperty("sendDate", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        s.setProperty("clientSendDate", String.valueOf(Registry.field(q, "sendDate")));
        s.setProperty("dataLines", String.valueOf(dataLines));
        s.setProperty("sha256", hex(MessageDigest.getInstance("SHA-256").digest(joined.toByteArray())));
        for (String k : new String[] {"tin", "branchNo", "taxYear", "taxMonth", "formType", "totNum", "totAmt", "totTax", "senderName"}) {
            s.setProperty(k, String.valueOf(Registry.field(form, k)));
        }
        Files.createDirectories(receipts.toPath());
        Files.write(new File(receipts, s.getProperty("fileName")).toPath(), receipt(s));
        Registry.save(s, new File(records, refDocNo + ".properties"));
        m.setProperty("refDocNo", refDocNo);
        Registry.save(m, new File(g, "meta.properties"));

        form.addProperty("refDocNo", refDocNo);
        form.addProperty("pin", pin);
        JsonObject r = Registry.answer("0", "Success");
        r.addProperty("fileName", g.getName());
        r.add("whtForm", form);
        return r;
    }

    /** The newest group of this certificate name that has extracted zips and no record yet. */
    private File newestOpenGroup(String certName) throws IOException {
        File best = null;
        long bestTime = -1;
        File[] groups = uploads.listFiles(File::isDirectory);
        for (File g : groups == null ? new File[0] : groups) {
            Properties m = Registry.load(new File(g, "meta.properties"));
            long t = Long.parseLong(m.getProperty("updated", "0"));
            if (m.getProperty("refDocNo") == null && m.getProperty("sessionKey") != null
                    && m.getProperty("certName", "").equals(certName) && t > bestTime) {
                best = g;
                bestTime = t;
            }
        }
        return best;
    }

    private static byte[] read(Map<String, File> files, String name) throws IOException {
        File f = files.get(name);
        if (f == null) {
            throw new IOException("[" + name + "] is not in the submission");
        }
        return Files.readAllBytes(f.toPath());
    }

    private static String line(String text, String prefix) {
        for (String l : text.split("\\r?\\n")) {
            if (l.startsWith(prefix)) {
                return l.substring(prefix.length());
            }
        }
        return "";
    }

    private static boolean hasNumber(String[] fields, String value) {
        BigDecimal v = number(value);
        for (String f : fields) {
            BigDecimal n = number(f);
            if (v != null && n != null && n.compareTo(v) == 0) {
                return true;
            }
        }
        return false;
    }

    private static BigDecimal number(String s) {
        try {
            return new BigDecimal(s.replace(",", "").trim());
        } catch (Exception e) {
            return null;
        }
    }

    /** Same 3DES key, ignoring the parity bits. */
    private static boolean sameKey(byte[] a, byte[] b) {
        if (a.length != b.length) {
            return false;
        }
        for (int i = 0; i < a.length; i++) {
            if ((a[i] & 0xFE) != (b[i] & 0xFE)) {
                return false;
            }
        }
        return true;
    }

    /** Reference numbers: the date (yyyyMMdd) and a six-digit running number, 14 digits. */
    private synchronized String nextRefDocNo() throws IOException {
        File f = new File(reg.dir, "seq.txt");
        int seq = f.exists() ? Integer.parseInt(Files.readString(f.toPath()).trim()) + 1 : 1;
        Files.writeString(f.toPath(), String.valueOf(seq));
        return new SimpleDateFormat("yyyyMMdd").format(new Date()) + String.format("%06d", seq);
    }

    private static String pin() {
        String chars = "ABCDEFGHJKLMNPQRSTUVWXYZ23456789";
        SecureRandom r = new SecureRandom();
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < 10; i++) {
            sb.append(chars.charAt(r.nextInt(chars.length())));
        }
        return sb.toString();
    }

    // ---------------------------------------------------------------- look-ups

    private Properties record(String refDocNo) throws IOException {
        if (refDocNo == null || !refDocNo.replace("-", "").matches("[0-9]+")) {
            return null;
        }
        File f = new File(records, refDocNo.replace("-", "") + ".properties");
        return f.exists() ? Registry.load(f) : null;
    }

    private List<Properties> allRecords() throws IOException {
        List<Properties> list = new ArrayList<>();
        File[] files = records.listFiles((d, n) -> n.endsWith(".properties"));
        for (File f : files == null ? new File[0] : files) {
            list.add(Registry.load(f));
        }
        list.sort((a, b) -> b.getProperty("refDocNo").compareTo(a.getProperty("refDocNo")));
        return list;
    }

    private static boolean sameMonth(String a, String b) {
        try {
            return Integer.parseInt(a.trim()) == Integer.parseInt(b.trim());
        } catch (Exception e) {
            return String.valueOf(a).equals(b);
        }
    }

    /** GETREFDOCNO: the recorded submission for this form and period, checked against the certificate. */
    JsonObject getRefDocNo(JsonObject q) throws Exception {
        Properties u = reg.login(reg.rsaText(Registry.field(q, "username")), reg.rsaText(Registry.field(q, "password")));
        if (u == null) {
            return certError("I0006", "Username or password mismatch");
        }
        String serial = Registry.field(q, "certSerial");
        X509Certificate cert = reg.cert(u.getProperty("certSerial"));
        if (serial == null || !serial.equalsIgnoreCase(u.getProperty("certSerial")) || cert == null) {
            return certError("E9021", "Certificate [" + serial + "] is not registered to this user");
        }
        if (!Registry.valid(cert)) {
            return certError("E0030", "Certificate [" + serial + "] is not valid now");
        }
        Properties s = null;
        String ref = Registry.field(q, "refDocNo");
        if (ref != null && !ref.isEmpty()) {
            s = record(ref);
            if (s == null || !s.getProperty("regRefNo").equals(u.getProperty("regRefNo"))) {
                return certError("E0044", "No submission " + ref + " of this user");
            }
            for (String[] k : new String[][] {{"whtCcode", "pin"}, {"totNum", "totNum"}, {"totAmt", "totAmt"}, {"totTax", "totTax"}}) {
                String sent = Registry.field(q, k[0]);
                if (sent != null && !sent.isEmpty() && !sent.equals(s.getProperty(k[1])) && !hasNumber(new String[] {s.getProperty(k[1])}, sent)) {
                    return certError("E0043", k[0] + " " + sent + " does not match submission " + ref);
                }
            }
        } else {
            for (Properties p : allRecords()) {
                if (p.getProperty("regRefNo").equals(u.getProperty("regRefNo")) && p.getProperty("tin").equals(Registry.field(q, "nid"))
                        && p.getProperty("formCode").equalsIgnoreCase(String.valueOf(Registry.field(q, "formCode")))
                        && p.getProperty("taxYear").equals(Registry.field(q, "taxYear"))
                        && sameMonth(p.getProperty("taxMonth"), Registry.field(q, "taxMonth"))
                        && p.getProperty("formType").equals(Registry.field(q, "formType"))) {
                    s = p;
                    break;
                }
            }
        }
        if (s == null) {
            return Registry.obj("certErrorStatus", "0", "certErrorCode", "", "certErrorMessage", "No completed submission for this form and period");
        }
        return Registry.obj("refDocNo", s.getProperty("refDocNo"), "nid", s.getProperty("tin"), "sendDate", s.getProperty("sendDate"),
                "formCode", s.getProperty("formCode"), "taxYear", s.getProperty("taxYear"), "taxMonth", s.getProperty("taxMonth"),
                "formType", s.getProperty("formType"), "certErrorStatus", "0", "certErrorCode", "", "certErrorMessage", "",
                "whtCcode", s.getProperty("pin"));
    }

    private static JsonObject certError(String code, String msg) {
        return Registry.obj("certErrorStatus", "1", "certErrorCode", code, "certErrorMessage", msg);
    }

    /** GETWHTCCODEDATA (by refDocNo) and GETREFDOCNODATA (by formCode and C-code). */
    JsonObject codeData(JsonObject q, boolean byCode) throws IOException {
        Properties u = reg.login(Registry.plain(Registry.field(q, "username")), Registry.plain(Registry.field(q, "password")));
        if (u == null) {
            return Registry.answer("I0006", "Username or password mismatch");
        }
        if (!u.getProperty("regRefNo", "").equals(Registry.field(q, "regRefNo"))) {
            return Registry.answer("E9021", "Registration number is not registered to this user");
        }
        Properties s = null;
        if (byCode) {
            for (Properties p : allRecords()) {
                if (p.getProperty("pin").equals(Registry.field(q, "whtcCode"))
                        && p.getProperty("formCode").equalsIgnoreCase(String.valueOf(Registry.field(q, "formCode")))) {
                    s = p;
                }
            }
        } else {
            s = record(Registry.field(q, "refDocNo"));
        }
        if (s == null || !s.getProperty("regRefNo").equals(u.getProperty("regRefNo"))) {
            return Registry.answer("E0044", "No such submission of this user");
        }
        JsonObject r = Registry.answer("0", "");
        for (String k : new String[] {"formCode", "refDocNo", "fileName"}) {
            r.addProperty(k, s.getProperty(k));
        }
        r.addProperty("WHTCCode", s.getProperty("pin"));
        return r;
    }

    /** GETWHTCCODEFILE: the receipt kept for the submission, or null (404). */
    byte[] receiptFile(JsonObject q) throws IOException {
        Properties u = reg.login(Registry.plain(Registry.field(q, "username")), Registry.plain(Registry.field(q, "password")));
        Properties s = record(Registry.field(q, "refDocNo"));
        String code = Registry.field(q, "whtCCode");
        if (u == null || s == null || !s.getProperty("regRefNo").equals(u.getProperty("regRefNo"))
                || !s.getProperty("formCode").equalsIgnoreCase(String.valueOf(Registry.field(q, "formCode")))
                || (code != null && !code.isEmpty() && !code.equals(s.getProperty("pin")))) {
            return null;
        }
        File f = new File(receipts, s.getProperty("fileName"));
        return f.exists() ? Files.readAllBytes(f.toPath()) : null;
    }

    // ---------------------------------------------------------------- receipt (a one-page PDF)

    private static byte[] receipt(Properties s) {
        String[] lines = {
            "Withholding tax submission receipt",
            "(issued by the local web-service stand-in; test data only)",
            "",
            "Form: " + s.getProperty("formCode") + "   form type: " + s.getProperty("formType"),
            "Reference number: " + s.getProperty("refDocNo"),
            "Receipt code (C-code): " + s.getProperty("pin"),
            "Taxpayer NID: " + s.getProperty("tin") + "   branch: " + s.getProperty("branchNo"),
            "Tax year: " + s.getProperty("taxYear") + "   month: " + s.getProperty("taxMonth"),
            "Items: " + s.getProperty("totNum") + "   amount: " + s.getProperty("totAmt") + "   tax: " + s.getProperty("totTax"),
            "Registration number: " + s.getProperty("regRefNo") + "   certificate: " + s.getProperty("certSerial"),
            "Received: " + s.getProperty("sendDate") + "   data lines: " + s.getProperty("dataLines"),
            "SHA-256 of the uploaded parts:",
            s.getProperty("sha256"),
        };
        StringBuilder text = new StringBuilder("BT /F1 11 Tf 50 790 Td 16 TL\n");
        for (String l : lines) {
            String safe = l.replaceAll("[^\\x20-\\x7E]", "?").replace("\\", "\\\\").replace("(", "\\(").replace(")", "\\)");
            text.append('(').append(safe).append(") '\n");
        }
        text.append("ET");
        String[] objects = {
            "<< /Type /Catalog /Pages 2 0 R >>",
            "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
            "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Resources << /Font << /F1 4 0 R >> >> /Contents 5 0 R >>",
            "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>",
            "<< /Length " + text.length() + " >>\nstream\n" + text + "\nendstream",
        };
        StringBuilder pdf = new StringBuilder("%PDF-1.4\n");
        List<Integer> offsets = new ArrayList<>();
        for (int i = 0; i < objects.length; i++) {
            offsets.add(pdf.length());
            pdf.append(i + 1).append(" 0 obj\n").append(objects[i]).append("\nendobj\n");
        }
        int xref = pdf.length();
        pdf.append("xref\n0 ").append(objects.length + 1).append("\n0000000000 65535 f \n");
        for (int o : offsets) {
            pdf.append(String.format("%010d 00000 n \n", o));
        }
        pdf.append("trailer\n<< /Size ").append(objects.length + 1).append(" /Root 1 0 R >>\nstartxref\n").append(xref).append("\n%%EOF\n");
        return pdf.toString().getBytes(StandardCharsets.US_ASCII);
    }

    // ---------------------------------------------------------------- small helpers

    /** A plain file name: no path separators, no "..". */
    static boolean safe(String name) {
        return !name.isEmpty() && !name.contains("/") && !name.contains("\\") && !name.contains("..");
    }

    private static String hex(byte[] b) {
        StringBuilder sb = new StringBuilder();
        for (byte x : b) {
            sb.append(String.format("%02x", x));
        }
        return sb.toString();
    }

    private static byte[] unhex(String s) {
        byte[] b = new byte[s.length() / 2];
        for (int i = 0; i < b.length; i++) {
            b[i] = (byte) Integer.parseInt(s.substring(2 * i, 2 * i + 2), 16);
        }
        return b;
    }
}
