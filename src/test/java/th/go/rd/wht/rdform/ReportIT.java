/*
 * Checks the printed report of each form after a real upload run through the web service started
 * by Jobs.startStandIn, using one working folder for the class. uploadAndReport first requires
 * ProcessRunCenter to leave Upload|Complete, then runs ProcessReportCenter with a flag and
 * requires Report|Complete, and returns every PDF under the form's folder. PDF contents are read
 * as text through pdftotext and matched against the issued number recorded by the web service and
 * against SWC_REFDOCNO.
 */
package th.go.rd.wht.rdform;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Properties;
import java.util.stream.Collectors;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.CsvSource;

/** ProcessReportCenter after the upload run of each form (ProcessRunCenter), under Xvfb. */
class ReportIT {

    static final String NID = "0105551234567";
    static Path dir;

    @BeforeAll
    static void setup() throws Exception {
        dir = Jobs.setup("report");
        // Started once for the class and stopped in stop; the upload step needs it.
        Jobs.startStandIn(dir);
    }

    @AfterAll
    static void stop() throws Exception {
        Jobs.stopStandIn(dir);
    }

    /** Uploads the form's inputs as send number SEND, then runs the report with FLAG; gives the PDF folder's files. */
    static List<Path> uploadAndReport(String form, String send, String flag) throws Exception {
        String name = name(form, send);
        Jobs.sql(dir, "INSERT INTO FILE (FILENAME, FILESTATUS) VALUES (?, ?)", name, "Convert|Complete");
        // The upload's exit code is ignored; the FILE status checked next decides.
        Jobs.run(dir, "th.go.rd.wht.rdform.Process.ProcessRunCenter", name + ".txt");
        assertEquals("Upload|Complete", Jobs.sql(dir, "SELECT FILESTATUS FROM FILE WHERE FILENAME = ?", name));
        Jobs.Result r = Jobs.run(dir, "th.go.rd.wht.rdform.report.Process.ProcessReportCenter", name + ".txt", flag);
        // The report's output becomes the failure message.
        assertEquals("Report|Complete", Jobs.sql(dir, "SELECT FILESTATUS FROM FILE WHERE FILENAME = ?", name), r.out);
        // Walks the whole form folder, so PDFs from earlier runs of the same form are listed too.
        try (var files = Files.walk(dir.resolve("pdf/" + form))) {
            return files.filter(p -> p.toString().endsWith(".pdf")).collect(Collectors.toList());
        }
    }

    static String name(String form, String send) {
        // Only a one-digit send fits: "1" gives _01, while "10" would give _010.
        return form + "_" + NID + "_0_2567_1_0_0" + send;
    }

    static String text(List<Path> pdfs, String fileName) throws Exception {
        // Matches the exact file name; a miss lists every PDF found.
        Path pdf = pdfs.stream().filter(p -> p.getFileName().toString().equals(fileName)).findFirst().orElseThrow(() -> new AssertionError(fileName + " not in " + pdfs));
        return Jobs.sh(dir, "pdftotext -layout '" + pdf + "' -").out;
    }

    /**
     * Space is the delimiter because the amounts contain commas.
     */
    @ParameterizedTest
    @CsvSource(delimiter = ' ', value = {"PND1 20,000.00 600.00", "PND1A 20,000.00 600.00", "PND1AS 20,000.00 600.00",
            "PND2 20,000.00 3,000.00", "PND2A 20,000.00 3,000.00", "PND3 20,000.00 1,000.00", "PND3A 20,000.00 1,000.00",
            "PND53 20,000.00 1,000.00", "DB01 200,000.00 300.00"})
    void reportOfEachFormAfterItsUpload(String form, String amount, String tax) throws Exception {
        Jobs.inputs(dir, form);
        List<Path> pdfs = uploadAndReport(form, "1", "Y");
        Properties issued = Jobs.latestSubmission(dir);
        String refDocNo = issued.getProperty("refDocNo");
        assertEquals(form, issued.getProperty("formCode"));
        String master = text(pdfs, name(form, "1") + "_MAS.pdf");
        // Hyphens are removed before looking for refDocNo, so a number printed in hyphenated
        // groups still matches.
        assertTrue(master.replace("-", "").contains(refDocNo) && master.contains(NID), master);
        assertTrue(master.contains(amount) && master.contains(tax), master);
        // DISTINCT gives one line only when every row for the form and send agrees: print status 1
        // and the issued number.
        assertEquals("1 " + refDocNo, Jobs.sql(dir, "SELECT DISTINCT PRINT_STATUS || ' ' || REF_DOC_NO FROM SWC_REFDOCNO"
                + " WHERE FORM_CODE = ? AND NO_OF_SEND = ?", form, "1"));
        if (!form.equals("DB01")) { // DB01 makes no detail PDF and fetches no C-code file
            String detail = text(pdfs, name(form, "1") + "_DET.pdf");
            assertTrue(detail.contains("1101700203451") && detail.contains("3100600112233"), detail);
            // A PDF named after the form and the issued number must also be there.
            assertTrue(pdfs.stream().anyMatch(p -> p.getFileName().toString().equals(form + "_" + refDocNo + ".pdf")), pdfs.toString());
        }
    }

    @Test
    void withFlagNNoDetailPdfIsMade() throws Exception {
        Path csv = Files.createDirectories(dir.resolve("csv/PND3"));
        try (var files = Files.list(Jobs.BASE.resolve("src/test/resources/csv/PND3"))) {
            for (Path f : (Iterable<Path>) files::iterator) {
                // Files.copy without REPLACE_EXISTING throws if a send-2 PND3 file already exists.
                Files.copy(f, csv.resolve(f.getFileName().toString().replace("_1.csv", "_2.csv")));
            }
        }
        List<Path> pdfs = uploadAndReport("PND3", "2", "N");
        // Called only to fail if the MAS PDF is missing.
        text(pdfs, name("PND3", "2") + "_MAS.pdf");
        // No path may contain _02_DET, the send-2 detail PDF.
        assertTrue(pdfs.stream().noneMatch(p -> p.toString().contains("_02_DET")), pdfs.toString());
    }
}
