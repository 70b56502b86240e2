package th.go.rd.wht.rdform;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.io.FileReader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Properties;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.CsvSource;

/** ProcessRunCenter: each form's submission through the web-service stand-in, and the dispatcher's gates. */
class UploadIT {

    static final String MAIN = "th.go.rd.wht.rdform.Process.ProcessRunCenter";
    static final String NID = "0105551234567";
    static Path dir;

    @BeforeAll
    static void setup() throws Exception {
        dir = Jobs.setup("upload");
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
        // Seven parts joined by underscores; the FILE row is keyed without the ".txt" that the job
        // gets as its argument.
        String name = form + "_" + NID + "_0_2567_1_0_01";
        // The dispatcher sends only a file whose row says Convert|Complete;
        // aStatusNotConvertedSendsNothing covers the other case.
        Jobs.sql(dir, "INSERT INTO FILE (FILENAME, FILESTATUS) VALUES (?, ?)", name, "Convert|Complete");
        Jobs.Result r = Jobs.run(dir, MAIN, name + ".txt");
        assertEquals("Upload|Complete", Jobs.sql(dir, "SELECT FILESTATUS FROM FILE WHERE FILENAME = ?", name), r.out);

        Properties s = submission(form);
        assertNotNull(s, "no submission of " + form);
        Path csv = dir.resolve("csv/" + form);
        // The first MAS line split on '|', so the CsvSource columns are zero-based indexes into
        // this array.
        String[] mas = Files.readAllLines(csv.resolve(form + "_MAS_" + NID + "_1.csv")).get(0).split("\\|");
        assertEquals(List.of(mas[num], mas[amt], mas[tax]), List.of(s.getProperty("totNum"), s.getProperty("totAmt"), s.getProperty("totTax")));
        // One submitted data line per DET row, so dataLines must equal the DET file's line count.
        assertEquals(String.valueOf(Files.readAllLines(csv.resolve(form + "_DET_" + NID + "_1.csv")).size()), s.getProperty("dataLines"));
        // The issued number is stored as refDocNo:pin:count:amount:tax, colon-separated, in
        // PND_ID.
        assertEquals(s.getProperty("refDocNo") + ":" + s.getProperty("pin") + ":" + mas[num] + ":" + mas[amt] + ":" + mas[tax],
                Jobs.sql(dir, "SELECT DISTINCT PND_ID FROM SWC_REFDOCNO WHERE FORM_CODE = ?", form));
    }

    @Test
    void aNameOfEightPartsIsAnIncorrectFileName() throws Exception {
        String name = "PND1_" + NID + "_0_2567_1_0_01_9.txt";
        Jobs.Result r = Jobs.run(dir, MAIN, name);
        // Exit code 3 marks a rejected file name; no FILE row is needed to reach it.
        assertEquals(3, r.exit, r.out);
        assertTrue(r.out.contains("Incorrect file name [ " + name + " ]"), r.out);
    }

    @Test
    void aStatusNotConvertedSendsNothing() throws Exception {
        Jobs.inputs(dir, "PND3");
        String name = "PND3_" + NID + "_9_2567_1_0_01";
        Jobs.sql(dir, "INSERT INTO FILE (FILENAME, FILESTATUS) VALUES (?, ?)", name, "Convert|Error");
        int before = uploads();
        Jobs.run(dir, MAIN, name + ".txt");
        assertTrue(Files.readString(dir.resolve("log/" + name + ".log")).contains("Please, To Convert file before this process."));
        assertEquals(before, uploads());
        assertEquals("Convert|Error", Jobs.sql(dir, "SELECT FILESTATUS FROM FILE WHERE FILENAME = ?", name));
    }

    static Properties submission(String form) throws Exception {
        // listFiles gives null while the folder does not exist yet; that case and no match both
        // give null.
        File[] files = dir.resolve("wsdata/submissions").toFile().listFiles();
        for (File f : files == null ? new File[0] : files) {
            Properties p = new Properties();
            try (FileReader in = new FileReader(f)) {
                p.load(in);
            }
            if (form.equals(p.getProperty("formCode"))) {
                return p;
            }
        }
        return null;
    }

    static int uploads() {
        // A missing uploads folder counts as zero uploads.
        String[] groups = dir.resolve("wsdata/uploads").toFile().list();
        return groups == null ? 0 : groups.length;
    }
}
