/*
 * Runs the offline SVS job in its own JVM against one working folder prepared once for the class,
 * then checks what it left behind in files and in log.db. Each test copies a form's test inputs,
 * possibly rewrites some of them under another send number, and calls start, which inserts the
 * FILE row, runs the job and reads back the part name and status. The written parts are read back
 * through decrypt: the .sym file yields a DESede key under the folder's RSA server key, and that
 * key opens the 01 control part and the 02 data part. All tests share dir and its database, so
 * rows and files from one test stay for the next.
 */
package th.go.rd.wht.rdform;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.security.KeyFactory;
import java.security.spec.PKCS8EncodedKeySpec;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESedeKeySpec;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.ValueSource;

/** Offline filing: ProcessCreateSVSCenter writes a form's SVS files, records them offline and prints the form. No stand-in runs. */
class OfflineSvsIT {

    /**
     * File names are built from this number, so it must match the names of the test inputs, e.g.
     * PND1_MAS_0105551234567_1.csv.
     */
    static final String NID = "0105551234567";
    static final String MAIN = "th.go.rd.wht.rdform.CreateSVS.ProcessCreateSVSCenter";
    static Path dir;

    @BeforeAll
    static void setup() throws Exception {
        // Empties target/work/offline-svs, then writes the config, builds log.db from the schema
        // and makes the keys; no web service is started for this class.
        dir = Jobs.setup("offline-svs");
    }

    /**
     * Returns "FILEPARTNAME|FILESTATUS" for the name after one run of the job.
     */
    static String start(String name) throws Exception {
        Jobs.sql(dir, "INSERT INTO FILE (FILENAME, FILESTATUS) VALUES (?, ?)", name, "Convert|Complete");
        // The exit code and output are ignored; the outcome is judged only by the FILE row read
        // next.
        Jobs.run(dir, MAIN, name + ".txt");
        // IFNULL turns a missing part name into an empty string, so a failed run reads as
        // "|CreateSVS|Error" rather than starting with "null".
        return Jobs.sql(dir, "SELECT IFNULL(FILEPARTNAME, '') || '|' || FILESTATUS FROM FILE WHERE FILENAME = ?", name);
    }

    /** Decrypts with the session key, which the .sym file holds wrapped for the server key (as the stand-in does). */
    static String decrypt(Path sym, Path enc) throws Exception {
        // Drops the PEM armour lines; the MIME decoder skips the line breaks left in the body.
        String pem = Files.readString(dir.resolve("wsdata/server.key")).replaceAll("-----[A-Z ]+-----", "");
        Cipher rsa = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        // PKCS8EncodedKeySpec needs the key in PKCS#8 form; another key format fails in
        // generatePrivate.
        rsa.init(Cipher.DECRYPT_MODE, KeyFactory.getInstance("RSA").generatePrivate(new PKCS8EncodedKeySpec(Base64.getMimeDecoder().decode(pem))));
        Cipher des = Cipher.getInstance("DESede/ECB/PKCS5Padding");
        // The RSA-unwrapped bytes of the .sym file are the DESede key; DESedeKeySpec needs at
        // least 24 of them.
        des.init(Cipher.DECRYPT_MODE, SecretKeyFactory.getInstance("DESede").generateSecret(new DESedeKeySpec(rsa.doFinal(Files.readAllBytes(sym)))));
        // Decoding with any charset other than TIS-620 would garble Thai text in the parts.
        return new String(des.doFinal(Files.readAllBytes(enc)), "TIS-620");
    }

    @ParameterizedTest
    @ValueSource(strings = {"PND1", "PND1A", "PND1AS", "PND2", "PND2A", "PND3", "PND3A", "PND53", "DB01"})
    void writesTheSvsFilesRecordsThemOfflineAndPrintsTheForm(String form) throws Exception {
        Jobs.inputs(dir, form);
        // The trailing 01 is the send number, so the job reads the files ending _1.csv, such as
        // PND1_DET_0105551234567_1.csv checked below.
        String name = form + "_" + NID + "_0_2567_1_0_01";
        String status = start(name);
        // The part name must be svs/FORM/ followed by 14 digits and a slash.
        assertTrue(status.matches("svs/" + form + "/[0-9]{14}/\\|CreateSVS\\|Complete"), status);

        // The text before the first '|' is the part folder, relative to the working folder.
        Path svs = dir.resolve(status.substring(0, status.indexOf('|')));
        Set<String> files;
        try (var list = Files.list(svs)) {
            files = list.map(p -> p.getFileName().toString()).collect(Collectors.toSet());
        }
        // With no .sym file, orElse makes base empty, so the set comparison below fails with the
        // actual listing instead of throwing here.
        String base = files.stream().filter(f -> f.endsWith(".sym")).findFirst().orElse(".sym").replace(".sym", "");
        // Exactly these seven files; any extra or missing one fails.
        assertEquals(Set.of(base + "01.enc", base + "02.enc", base + ".sym", base + ".sig", base + ".ser", base + ".cte", base + ".cts"), files);
        assertTrue(decrypt(svs.resolve(base + ".sym"), svs.resolve(base + "01.enc")).startsWith("FILE_CTRL="));
        String data = decrypt(svs.resolve(base + ".sym"), svs.resolve(base + "02.enc"));
        List<String> rows = Files.readAllLines(dir.resolve("csv/" + form + "/" + form + "_DET_" + NID + "_1.csv"));
        // One data line per detail row of the input.
        assertEquals(rows.size(), data.lines().count(), data);
        // Fields are compared as sets, so each row passes even when the data line orders its
        // fields differently or adds others.
        for (String row : rows) {
            List<String> fields = List.of(row.split("\\|"));
            assertTrue(data.lines().anyMatch(l -> List.of(l.split("\\|")).containsAll(fields)), row + " is not in\n" + data);
        }

        // The job records the send in SWC_REFDOCNO as offline (ONLINE_FLAG 0), keyed by the MAS
        // file name; COUNT comes back as the text "1".
        assertEquals("1", Jobs.sql(dir, "SELECT COUNT(*) FROM SWC_REFDOCNO WHERE FILENAME = ? AND ONLINE_FLAG = 0", form + "_MAS_" + NID + "_1.csv"));

        Path pdf;
        // The PDF can sit anywhere under pdf/FORM, so the tree is walked and matched by its name
        // suffix.
        try (var walk = Files.walk(dir.resolve("pdf/" + form))) {
            pdf = walk.filter(p -> p.getFileName().toString().endsWith(name + "_MAS.pdf")).findFirst().orElseThrow();
        }
        // Jobs.sh throws if pdftotext fails; -layout keeps the label and its value on one line.
        String text = Jobs.sh(dir, "pdftotext -layout '" + pdf + "' -").out;
        // (?s) lets .* run across line breaks.
        assertTrue(text.matches("(?s).*refDocNo: +regRefNo: 1234-5678-90\n.*Test.*"), text);
    }

    /** PND1 offline data lines: the online writer's field order (YAEK after SOI), eight to a page, as the control header counts them. */
    @Test
    void pnd1DataLinesTakeTheOnlineOrderAndEightRowsAPage() throws Exception {
        Jobs.inputs(dir, "PND1");
        Path csv = dir.resolve("csv/PND1");
        // MAS and SUM are reused as send 3; DET and DET_TAX for send 3 are written fresh below.
        for (String part : new String[] {"MAS", "SUM"}) {
            Files.copy(csv.resolve("PND1_" + part + "_" + NID + "_1.csv"), csv.resolve("PND1_" + part + "_" + NID + "_3.csv"), StandardCopyOption.REPLACE_EXISTING);
        }
        StringBuilder det = new StringBuilder();
        StringBuilder tax = new StringBuilder();
        List<String> expected = new ArrayList<>();
        // Nine rows, one more than a page holds, so row 9 must start page 2 as sequence 1.
        for (int i = 1; i <= 9; i++) {
            // Only row 5 has a YAEK value, so its place after the SOI field shows up in the
            // expected line.
            String row = i + "|110170020345" + i + "|-|00000|Mr|Name" + i + "|Sur" + i + "|-|-|-|-|1" + i + "|-|Soi " + i + "|"
                    + (i == 5 ? "Yaek 5" : "-") + "|Street " + i + "|Silom|Bang Rak|Bangkok|10500";
            det.append(row).append('\n');
            // The date 2024-01-25 must come out as 25012567: day, month, then the year plus 543.
            tax.append(i).append("|1|401N|2024-01-25|3|1000.00|30.00|1\n");
            // Each expected line is the detail row, its tax row with the date rewritten, then page
            // and sequence: rows 1 to 8 get "1|i", row 9 gets "2|1".
            expected.add(row + "|" + i + "|1|401N|25012567|3|1000.00|30.00|1|" + (i < 9 ? "1|" + i : "2|1"));
        }
        Files.writeString(csv.resolve("PND1_DET_" + NID + "_3.csv"), det);
        Files.writeString(csv.resolve("PND1_DET_TAX_" + NID + "_3.csv"), tax);
        String status = start("PND1_" + NID + "_0_2567_1_0_03");
        Path svs = dir.resolve(status.substring(0, status.indexOf('|')));
        // The name of the parts is expected to be fixed for this send, not taken from the listing.
        String base = svs.resolve(NID + "000000001002567010").toString();
        assertEquals(expected, decrypt(Path.of(base + ".sym"), Path.of(base + "02.enc")).lines().collect(Collectors.toList()));
        // The 9 and 2 in the header match the nine rows over two pages.
        assertTrue(decrypt(Path.of(base + ".sym"), Path.of(base + "01.enc")).contains("\nPND_MAS_HEADER=2567|1|0|9|2|"));
    }

    /** Copies the form's test inputs as send number 4; gives the folder. */
    static Path sendFour(String form) throws Exception {
        Jobs.inputs(dir, form);
        Path csv = dir.resolve("csv/" + form);
        // DET_TAX copies only where the form has such an input, hence the existence check.
        for (String part : new String[] {"MAS", "SUM", "DET", "DET_TAX"}) {
            Path from = csv.resolve(form + "_" + part + "_" + NID + "_1.csv");
            if (Files.exists(from)) {
                // REPLACE_EXISTING resets any send-4 file edited by an earlier test.
                Files.copy(from, csv.resolve(form + "_" + part + "_" + NID + "_4.csv"), StandardCopyOption.REPLACE_EXISTING);
            }
        }
        return csv;
    }

    /** Runs the offline job on send number 4 of the form; gives the decrypted part (01 control, 02 data). */
    static String part(String form, String part) throws Exception {
        // Each call runs the job again with a new FILE row, so a test that asks for both parts
        // runs the job twice.
        String status = start(form + "_" + NID + "_0_2567_1_0_04");
        Path svs = dir.resolve(status.substring(0, status.indexOf('|')));
        String base;
        try (var list = Files.list(svs)) {
            // A run that made no .sym file fails with its status as the message.
            base = list.map(Path::toString).filter(f -> f.endsWith(".sym")).findFirst().orElseThrow(() -> new AssertionError(status)).replace(".sym", "");
        }
        return decrypt(Path.of(base + ".sym"), Path.of(base + part + ".enc"));
    }

    /** Two incomes for the first payee: more tax rows than detail rows, each written and counted once. */
    @ParameterizedTest
    @ValueSource(strings = {"PND1", "PND1A", "PND1AS", "PND2", "PND2A"})
    void aPayeeWithTwoIncomesIsCountedOnce(String form) throws Exception {
        Path tax = sendFour(form).resolve(form + "_DET_TAX_" + NID + "_4.csv");
        List<String> rows = new ArrayList<>(Files.readAllLines(tax));
        // Inserts, right after the first tax row, a copy whose second field is 2, giving the first
        // payee a second income.
        rows.add(1, rows.get(0).replaceFirst("^1\\|1\\|", "1|2|"));
        Files.write(tax, rows);
        String control = part(form, "01");
        assertTrue(control.startsWith("FILE_CTRL=1.5.0|1|3|C"), control);
        // The extra tax row is written as its own data line: three in all.
        assertEquals(3, part(form, "02").lines().count());
    }

    /** PND2A detail rows out of sequence order: each is still paired with its tax row and written. */
    @Test
    void pnd2aDetailRowsOutOfOrderAreAllWritten() throws Exception {
        Path det = sendFour("PND2A").resolve("PND2A_DET_" + NID + "_4.csv");
        List<String> rows = new ArrayList<>(Files.readAllLines(det));
        Collections.reverse(rows);
        Files.write(det, rows);
        // Both reversed detail rows must still be written.
        assertEquals(2, part("PND2A", "02").lines().count());
    }

    /** PND3 numbers forms six to a page; all income rows of the sixth form stay on its page. */
    @Test
    void pnd3SixthFormWithTwoIncomesStaysOnItsPage() throws Exception {
        Path csv = sendFour("PND3");
        // substring(1) drops the leading sequence number of the row; this holds only while it is
        // one character long.
        String det = Files.readAllLines(csv.resolve("PND3_DET_" + NID + "_1.csv")).get(0).substring(1);
        String tax = Files.readAllLines(csv.resolve("PND3_DET_TAX_" + NID + "_1.csv")).get(0).substring(1);
        StringBuilder dets = new StringBuilder();
        StringBuilder taxes = new StringBuilder();
        for (int form = 1; form <= 7; form++) {
            dets.append(form).append(det).append('\n');
            taxes.append(form).append(tax).append('\n');
            if (form == 6) {
                // Form 6 gets a second tax row numbered 2, making eight data lines for seven
                // forms.
                taxes.append(form).append(tax.replaceFirst("^\\|1\\|", "|2|")).append('\n');
            }
        }
        Files.writeString(csv.resolve("PND3_DET_" + NID + "_4.csv"), dets);
        Files.writeString(csv.resolve("PND3_DET_TAX_" + NID + "_4.csv"), taxes);
        // Keeps the last two fields (page and sequence) of each data line by cutting after the
        // second-to-last '|'.
        List<String> pageAndSeq = part("PND3", "02").lines().map(l -> l.substring(l.lastIndexOf('|', l.lastIndexOf('|') - 1) + 1)).collect(Collectors.toList());
        // Both rows of form 6 stay on page 1 though they make seven lines; form 7 opens page 2.
        assertEquals(List.of("1|1", "1|2", "1|3", "1|4", "1|5", "1|6", "1|6", "2|1"), pageAndSeq);
    }

    @Test
    void aMissingInputFileEndsInCreateSvsErrorWithItsLogRow() throws Exception {
        Jobs.inputs(dir, "PND3");
        // Only send-1 inputs were copied, so send 02 finds no MAS file: status Error and no part
        // name.
        assertEquals("|CreateSVS|Error", start("PND3_" + NID + "_0_2567_1_0_02"));
        // The log row with code E0038 names the missing file by its full path.
        assertEquals("File [ " + dir.resolve("csv/PND3/PND3_MAS_" + NID + "_2.csv") + " ]",
                Jobs.sql(dir, "SELECT DESCRIPTION FROM LOG WHERE CODE = ?", "E0038"));
    }
}
