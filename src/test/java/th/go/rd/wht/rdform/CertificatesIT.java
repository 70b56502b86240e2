/*
 * Integration tests that drive the report classes through Jobs in one shared working directory:
 * each form is uploaded and reported once, then Report50BisCenter runs and its certificate PDF is
 * read back as text with pdftotext. The static dir and reported set are shared by all tests, so
 * tests on the same form reuse one upload and report. The fund test writes a pipe-separated input
 * for FundDetail before the certificate run, and the last test checks that a file with another
 * status is refused.
 */
package th.go.rd.wht.rdform;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.CsvSource;

/** Withholding-tax certificates (50 bis) after each form's upload and report, and the fund amounts of FundDetail. */
class CertificatesIT {

    /**
     * Every input file name and status key is built from this identifier.
     */
    static final String NID = "0105551234567";
    static final String CENTER = "th.go.rd.wht.rdform.report50Bis.Report50BisCenter";
    /**
     * Set.add returns true only the first time, so reported runs the upload and report pipeline
     * once per form.
     */
    static final Set<String> reported = new HashSet<>();
    static Path dir;

    @BeforeAll
    static void setup() throws Exception {
        dir = Jobs.setup("certificates");
        Jobs.startStandIn(dir);
        // One signature row with eleven values; the fund test expects its first three joined as
        // "MrSign Er", and the run with "0" expects the default picture and no "Manager".
        Jobs.sql(dir, "INSERT INTO SIGNATUREINFO VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)",
                "1", "Mr", "Sign", "Er", "Manager", "15", "03", "2568", "sign", "sign.png", "1");
    }

    @AfterAll
    static void stop() throws Exception {
        Jobs.stopStandIn(dir);
    }

    /**
     * Builds the FILE key, e.g. status("PND3", "02") gives "PND3_" + NID + "_0_2567_1_0_02".
     */
    static String status(String form, String n) {
        return form + "_" + NID + "_0_2567_1_0_" + n;
    }

    /** The form's upload and report, once; the first withholdee's name holds an apostrophe, the second gets a second copy of its tax row. */
    static void reported(String form) throws Exception {
        if (reported.add(form)) {
            Jobs.inputs(dir, form);
            Path detTax = dir.resolve("csv/" + form + "/" + form + "_DET_TAX_" + NID + "_1.csv");
            List<String> rows = Files.readAllLines(detTax);
            // Appending a copy of the last tax row makes the second withholdee's certificate sum
            // two rows.
            Files.writeString(detTax, rows.get(rows.size() - 1) + "\n", java.nio.file.StandardOpenOption.APPEND);
            Path det = dir.resolve("csv/" + form + "/" + form + "_DET_" + NID + "_1.csv");
            // Puts an apostrophe into the first withholdee's name, which the certificate must
            // print unchanged.
            Files.writeString(det, Files.readString(det).replaceFirst("\\|Somchai\\|", "|O'Neil|"));
            // The report pipeline starts from a file already marked Convert|Complete.
            Jobs.sql(dir, "INSERT INTO FILE (FILENAME, FILESTATUS) VALUES (?, ?)", status(form, "01"), "Convert|Complete");
            Jobs.run(dir, "th.go.rd.wht.rdform.Process.ProcessRunCenter", status(form, "01") + ".txt");
            Jobs.run(dir, "th.go.rd.wht.rdform.report.Process.ProcessReportCenter", status(form, "01") + ".txt", "Y");
            assertEquals("Report|Complete", Jobs.sql(dir, "SELECT FILESTATUS FROM FILE WHERE FILENAME = ?", status(form, "01")));
        }
    }

    /** Runs Report50BisCenter on the form and gives the pages of the certificates PDF as text. */
    static String[] certificates(String form, String... more) throws Exception {
        String pdf = status(form, "01") + "_WTC1.pdf";
        // Deletes any earlier PDF so a stale file from a previous run is never read.
        Jobs.sh(dir, "rm -f pdf/" + form + "/*/" + pdf);
        List<String> args = new java.util.ArrayList<>(List.of(status(form, "01") + ".txt"));
        args.addAll(List.of(more));
        Jobs.run(dir, CENTER, args.toArray(new String[0]));
        // With "-", pdftotext writes to standard output, and pages are separated by form feeds, so
        // the split gives one string per page.
        return Jobs.sh(dir, "pdftotext -layout pdf/" + form + "/*/" + pdf + " -").out.split("\f");
    }

    @ParameterizedTest
    @CsvSource({ "PND1A, 1ก, มาตรา40(1)กรณีทั่วไป, 300.00, 600.00", "PND1AS, 1กพ, มาตรา40(1)กรณีทั่วไป, 300.00, 600.00",
            "PND2, 2, มาตรา40(4)(ก), '1,500.00', '3,000.00'", "PND2A, 2ก, มาตรา40(4)(ก), '1,500.00', '3,000.00'",
            "PND3, 3, ค่าเช่า, 500.00, '1,000.00'", "PND53, 53, ค่าเช่า, 500.00, '1,000.00'" })
    void eachWithholdeeGetsACertificateWithTheSumsOfItsTaxRows(String form, String code, String income, String tax1, String tax2) throws Exception {
        reported(form);
        String ref = Jobs.sql(dir, "SELECT REF_DOC_NO FROM SWC_REFDOCNO WHERE FILENAME = ?", form + "_MAS_" + NID + "_1.csv");
        String[] pages = certificates(form, "0");
        String[][] expected = { { "1101700203451", "10,000.00", tax1, "O'Neil" }, { "3100600112233", "20,000.00", tax2, "Somchai" } };
        for (int i = 0; i < 2; i++) {
            String page = pages[i];
            assertTrue(page.contains("nidWhld: " + expected[i][0]) && page.contains("issueNo: 2567-" + code + "-" + (i + 1)), page);
            assertTrue(page.matches("(?s).*nidWhldName: .*" + expected[i][3] + " Jaidee.*"), page);
            assertTrue(page.contains("nid: " + NID) && page.contains("nidName: บริษัท Test Company"), page);
            // Groups the 14-digit number as 4-4-4-2, e.g. "12345678901234" gives
            // "1234-5678-9012-34".
            assertTrue(page.contains("refDocNo: " + ref.replaceAll("(\\d{4})(\\d{4})(\\d{4})(\\d{2})", "$1-$2-$3-$4")), page);
            assertTrue(page.contains("sumPaidAmt: " + expected[i][1]) && page.contains("sumTaxAmt: " + expected[i][2]), page);
            String row = income + " 2567 " + expected[i][1] + " " + expected[i][2];
            // Trims the line, collapses runs of spaces and drops the day-and-month prefix, so only
            // income, year and the two amounts are compared.
            assertTrue(page.lines().anyMatch(l -> l.trim().replaceAll(" +", " ").replace("25/01/", "").equals(row)), page);
            assertTrue(page.contains("signaturePic: default.png") && !page.contains("Manager"), page);
        }
    }

    @Test
    void fundDetailPutsTheFundAmountsOnTheirWithholdeesCertificate() throws Exception {
        reported("PND2");
        Files.createDirectories(dir.resolve("transform/PND2"));
        // Fields are withholdee ID, year, then the three amounts that later show as gpfAmt, ssoAmt
        // and pvdAmt.
        Files.writeString(dir.resolve("transform/PND2/FUND_PND2_" + NID + "_2567.txt"), "3100600112233|2567|1000.00|750.00|2000.00\n");
        Jobs.run(dir, "th.go.rd.wht.rdform.report50Bis.FundDetail", "FUND_PND2_" + NID + "_2567.txt");
        Path logo = Files.createDirectories(dir.resolve("org_logo")).resolve("1234567890.png");
        // A 1×1 image of type 1 (TYPE_INT_RGB) is enough to give the logo path that the
        // certificate prints.
        javax.imageio.ImageIO.write(new java.awt.image.BufferedImage(1, 1, 1), "png", logo.toFile());
        String[] pages = certificates("PND2", "1", "Y");
        // The first withholdee has no fund row, so its gpfAmt stays blank.
        assertTrue(pages[0].contains("nidWhld: 1101700203451") && pages[0].matches("(?s).*gpfAmt: *\\n.*"), pages[0]);
        assertTrue(pages[1].contains("nidWhld: 3100600112233") && pages[1].contains("gpfAmt: 1,000.00"), pages[1]);
        assertTrue(pages[1].contains("ssoAmt: 750.00") && pages[1].contains("pvdAmt: 2,000.00"), pages[1]);
        assertTrue(pages[1].contains("signFullname: MrSign Er") && pages[1].contains("ORG_LOGO: " + logo), pages[1]);
    }

    @Test
    void aStatusOtherThanReportCompleteWritesNoCertificate() throws Exception {
        String name = status("PND3", "02");
        // Upload|Complete is not Report|Complete, so the run must stop with the log message below.
        Jobs.sql(dir, "INSERT INTO FILE (FILENAME, FILESTATUS) VALUES (?, ?)", name, "Upload|Complete");
        Jobs.run(dir, CENTER, name + ".txt", "0");
        assertTrue(Files.readString(dir.resolve("log/" + name + ".log")).contains("Please, get report file [" + name + ".txt] before this process."));
        try (var files = Files.walk(dir)) {
            // Walks the whole directory so a certificate written anywhere under it would fail the
            // test.
            assertEquals("", files.map(Path::toString).filter(f -> f.contains(name + "_WTC")).collect(Collectors.joining()));
        }
    }
}
