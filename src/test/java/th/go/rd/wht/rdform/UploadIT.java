/*
 * Runs the upload job against the web service started by Jobs.startStandIn and checks both what
 * that service recorded and what the job wrote to log.db. Each upload test copies inputs, inserts
 * a FILE row marked Convert|Complete, runs the job and then reads the latest submission record
 * with Jobs.latestSubmission. The gate tests feed a bad file name or an unconverted status and
 * check the exit code, the per-file log under log/ and that the service received nothing. The
 * service runs for the whole class, and the folder, database and uploads are shared by all tests.
 */
package th.go.rd.wht.rdform;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Properties;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.CsvSource;
import org.junit.jupiter.params.provider.ValueSource;

/** ProcessRunCenter: each form's submission through the web-service stand-in, and the dispatcher's gates. */
class UploadIT {

    static final String MAIN = "th.go.rd.wht.rdform.Process.ProcessRunCenter";
    static final String NID = "0105551234567";
    static Path dir;

    @BeforeAll
    static void setup() throws Exception {
        dir = Jobs.setup("upload");
        // Stopped in stop once all tests are done.
        Jobs.startStandIn(dir);
    }

    @AfterAll
    static void stop() throws Exception {
        Jobs.stopStandIn(dir);
    }

    /** The MAS columns of the totals (count, amount, tax), by the form's bean. */
    @ParameterizedTest
    @CsvSource({"PND1, 22, 23, 24", "PND1A, 21, 22, 23", "PND1AS, 21, 22, 23", "PND2, 22, 23, 24", "PND2A, 21, 22, 23",
            "PND3, 24, 26, 27", "PND3A, 24, 26, 27", "PND53, 25, 27, 28", "DB01, 21, 22, 24"})
    void uploadsTheFormAndKeepsTheIssuedNumber(String form, int num, int amt, int tax) throws Exception {
        Jobs.inputs(dir, form);
        String name = form + "_" + NID + "_0_2567_1_0_01";
        Jobs.sql(dir, "INSERT INTO FILE (FILENAME, FILESTATUS) VALUES (?, ?)", name, "Convert|Complete");
        Jobs.Result r = Jobs.run(dir, MAIN, name + ".txt");
        // The job's output becomes the failure message.
        assertEquals("Upload|Complete", Jobs.sql(dir, "SELECT FILESTATUS FROM FILE WHERE FILENAME = ?", name), r.out);

        Properties s = Jobs.latestSubmission(dir);
        assertEquals(form, s.getProperty("formCode"));
        Path csv = dir.resolve("csv/" + form);
        String[] mas = Files.readAllLines(csv.resolve(form + "_MAS_" + NID + "_1.csv")).get(0).split("\\|");
        // Compared as text, so the submission must carry the totals exactly as the MAS row writes
        // them.
        assertEquals(List.of(mas[num], mas[amt], mas[tax]), List.of(s.getProperty("totNum"), s.getProperty("totAmt"), s.getProperty("totTax")));
        // dataLines must equal the number of detail rows in the input.
        assertEquals(String.valueOf(Files.readAllLines(csv.resolve(form + "_DET_" + NID + "_1.csv")).size()), s.getProperty("dataLines"));
        // PND_ID joins the issued number, pin and the three totals with ':'; DISTINCT gives one
        // line only when all rows of the send agree.
        assertEquals(s.getProperty("refDocNo") + ":" + s.getProperty("pin") + ":" + mas[num] + ":" + mas[amt] + ":" + mas[tax],
                Jobs.sql(dir, "SELECT DISTINCT PND_ID FROM SWC_REFDOCNO WHERE FORM_CODE = ? AND NO_OF_SEND = ?", form, "1"));
    }

    /** Detail rows out of sequence order: each is still paired with its tax row and sent. */
    @ParameterizedTest
    @ValueSource(strings = {"PND1", "PND1A", "PND2", "PND2A"})
    void detailRowsOutOfOrderAreAllSent(String form) throws Exception {
        Jobs.inputs(dir, form);
        Path csv = dir.resolve("csv/" + form);
        for (String part : new String[] {"MAS", "SUM", "DET", "DET_TAX"}) {
            // Every listed part must exist for these forms; readAllLines throws on a missing file.
            List<String> rows = new ArrayList<>(Files.readAllLines(csv.resolve(form + "_" + part + "_" + NID + "_1.csv")));
            if (part.equals("DET")) {
                Collections.reverse(rows);
            }
            Files.write(csv.resolve(form + "_" + part + "_" + NID + "_2.csv"), rows);
        }
        String name = form + "_" + NID + "_0_2567_1_0_02";
        Jobs.sql(dir, "INSERT INTO FILE (FILENAME, FILESTATUS) VALUES (?, ?)", name, "Convert|Complete");
        Jobs.run(dir, MAIN, name + ".txt");
        Properties s = Jobs.latestSubmission(dir);
        // Both reversed detail rows are sent, so dataLines is 2.
        assertEquals(List.of(form, "2"), List.of(s.getProperty("formCode"), s.getProperty("dataLines")));
    }

    @Test
    void aNameOfEightPartsIsAnIncorrectFileName() throws Exception {
        // Eight '_'-separated parts instead of seven; no FILE row is inserted, since the name is
        // refused first.
        String name = "PND1_" + NID + "_0_2567_1_0_01_9.txt";
        Jobs.Result r = Jobs.run(dir, MAIN, name);
        // Exit code 3 marks the refused name.
        assertEquals(3, r.exit, r.out);
        assertTrue(r.out.contains("Incorrect file name [ " + name + " ]"), r.out);
    }

    /** A send number that is no number: each dispatcher logs an incorrect file name and exits with 3. */
    @ParameterizedTest
    @ValueSource(strings = {MAIN, "th.go.rd.wht.rdform.CreateSVS.ProcessCreateSVSCenter", "th.go.rd.wht.rdform.report.Process.ProcessReportCenter",
            "th.go.rd.wht.rdform.report50Bis.Report50BisCenter"})
    void aSendNumberThatIsNoNumberIsAnIncorrectFileName(String main) throws Exception {
        // The send part 0x is not a number.
        String name = "PND3_" + NID + "_0_2567_1_0_0x";
        Jobs.Result r = Jobs.run(dir, main, name + ".txt");
        assertEquals(3, r.exit, r.out);
        // Each dispatcher writes its refusal to log/NAME.log.
        assertTrue(Files.readString(dir.resolve("log/" + name + ".log")).contains("Incorrect file name [ " + name + ".txt ]"));
        // Deleted so the next dispatcher, which uses the same name, is checked against its own log
        // only.
        Files.delete(dir.resolve("log/" + name + ".log"));
    }

    @Test
    void aStatusNotConvertedSendsNothing() throws Exception {
        Jobs.inputs(dir, "PND3");
        // The FILE row marks this file with Convert|Error, not Convert|Complete.
        String name = "PND3_" + NID + "_9_2567_1_0_01";
        Jobs.sql(dir, "INSERT INTO FILE (FILENAME, FILESTATUS) VALUES (?, ?)", name, "Convert|Error");
        int before = uploads();
        Jobs.run(dir, MAIN, name + ".txt");
        assertTrue(Files.readString(dir.resolve("log/" + name + ".log")).contains("Please, To Convert file before this process."));
        // No new upload group appears, so nothing was sent.
        assertEquals(before, uploads());
        // The status is left as it was.
        assertEquals("Convert|Error", Jobs.sql(dir, "SELECT FILESTATUS FROM FILE WHERE FILENAME = ?", name));
    }

    static int uploads() {
        // list() gives null when wsdata/uploads does not exist, which counts as no uploads.
        String[] groups = dir.resolve("wsdata/uploads").toFile().list();
        return groups == null ? 0 : groups.length;
    }
}
