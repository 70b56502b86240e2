/*
 * Checks tools whose input and output paths are fixed in their code by putting files where those
 * paths resolve. A path beginning /C: is absolute on Unix. Names such as C:\\rdform\\xml\\...
 * contain no slash, so each becomes a single file name inside the working folder the tool runs in.
 * One folder is made once for the class and shared by all tests. Each test places its files, runs
 * one main class and checks what it prints or writes.
 */
package th.go.rd.wht.rdform;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.FileOutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** The small tools with fixed paths, each run on files put where its paths resolve here. */
class SmallToolsIT {

    /**
     * Set once in setup and shared by every test.
     */
    static Path dir;

    @BeforeAll
    static void setup() throws Exception {
        dir = Jobs.setup("small-tools");
    }

    @Test
    void loadHeadReportPrintsTheNidOfTheFirstRecord() throws Exception {
        Path fixed = Paths.get("/C:/rdform/config/config.xml");
        Files.createDirectories(fixed.getParent());
        // Refreshes the fixed config, which other test classes also write.
        Files.copy(dir.resolve("config/config.xml"), fixed, StandardCopyOption.REPLACE_EXISTING);
        // Resolved under dir because the path has no leading slash, which is where the tool's
        // relative path lands when the tool runs in dir.
        Path head = Files.createDirectories(dir.resolve("C:/rdform/master_file")).resolve("0105510003129_000000_HEAD.txt");
        Files.writeString(head, "0105551234567|000000|Test\n0105559999999|000001|Other\n");
        Jobs.Result r = Jobs.run(dir, "th.go.rd.wht.rdform.Process.LoadHeadReport");
        // Only the NID of the first record is expected after create_data.
        assertTrue(r.out.contains("create_data\n0105551234567\n"), r.out);
    }

    @Test
    void processUnzipUnpacksItsZipAndRefusesAnEntryLeavingTheFolder() throws Exception {
        Path zip = Paths.get("/Users/someuser/Documents/Workspace/rdform/zip/PND2/20130629215049/01234567890120000000020025550900.zip");
        Path to = zip.resolveSibling("01234567890120000000020025550900_TEST"); // the tool makes no folder
        // Removes output left by earlier runs and makes the target folder, which the tool needs to
        // exist.
        Jobs.sh(dir, "rm -rf " + zip.getParent() + " && mkdir -p " + to);
        // Adds a directory entry and a file beneath it; each file's content is its own name.
        zip(zip, "a.txt", "sub/", "sub/b.txt");
        Jobs.Result r = Jobs.run(dir, "th.go.rd.wht.rdform.Process.ProcessUnzip");
        assertTrue(r.out.contains("Extracting file: sub/b.txt Completed"), r.out);
        assertEquals("sub/b.txt", Files.readString(to.resolve("sub/b.txt")));
        assertEquals("a.txt", Files.readString(to.resolve("a.txt")));

        // The zip is rewritten with an entry whose path climbs out of the target folder.
        zip(zip, "ok.txt", "../x");
        r = Jobs.run(dir, "th.go.rd.wht.rdform.Process.ProcessUnzip");
        assertTrue(r.out.contains("java.io.IOException: Zip entry is outside of the target folder: ../x"), r.out);
        // From the target folder, ../x would land beside the zip, so that file must not exist.
        assertFalse(Files.exists(zip.resolveSibling("x")));
    }

    @Test
    void processSaxParserPrintsTheRecordCount() throws Exception {
        String rec = "<REC_DATA><INCOME_TYPE>401N</INCOME_TYPE><TOTAL>2</TOTAL><AMOUNT>20000.00</AMOUNT><TAX>600.00</TAX></REC_DATA>\n";
        Files.writeString(dir.resolve("C:\\rdform\\xml\\PND1\\PND1_SUM_0123456789012_1.xml"),
                "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<PND1_SUM>\n" + rec + rec + rec + "</PND1_SUM>\n");
        Jobs.Result r = Jobs.run(dir, "th.go.rd.wht.rdform.Process.ProcessSAXParser");
        // Three identical records: the tool prints the last one's fields as a list, then the count
        // 3.
        assertTrue(r.out.endsWith("[401N, 2, 20000.00, 600.00]\n>>>> 3\n"), r.out);
    }

    @Test
    void signUtilsRoundTripsTheControlTextThroughTheServerKeys() throws Exception {
        String ctl = "";
        for (int i = 1; i <= 12; i++) { // more than one 245-byte RSA block
            // Each line is 34 bytes for i below 10 and 35 from 10 on, so 9 × 34 + 3 × 35 = 411
            // bytes, more than one block.
            ctl += "D|" + i + "|20000.00|600.00|0105526013404\n";
        }
        Files.writeString(dir.resolve("D:\\svs-tmp\\01055260134041XX25550400.ctl"), ctl);
        // The certificate and the pfx made next both come from the server key pair, so what one
        // key does the other can undo.
        Files.copy(dir.resolve("serverkey/whtcas.cer"), dir.resolve("D:\\svs-tmp\\rd.cer"), StandardCopyOption.REPLACE_EXISTING);
        Jobs.sh(dir, "openssl pkcs12 -export -inkey wsdata/server.key -in serverkey/whtcas.crt -passout 'pass:<keystore-password>'"
                + " -out 'D:\\svs-tmp\\rd.pfx'");
        Jobs.Result r = Jobs.run(dir, "th.go.rd.wht.rdform.utils.SignUtils");
        String text = ctl.replace("\n", "");
        // The tool prints a greeting, the control text with its line breaks removed, the
        // certificate base name and then the text again, which must equal the input.
        assertEquals("Hello World!\n" + text + "\ncer [D:\\svs-tmp\\rd]\n" + text + "\n", r.out);
    }

    @Test
    void testReadClientPfxLoadsItsKeyOnlyWithItsPassphrase() throws Exception {
        // Single quotes keep bash from taking the backslashes as escapes.
        String pfx = "'D:\\SWC-Project\\rdform\\clientkey\\25580412000000000005.pfx'";
        Jobs.sh(dir, "openssl pkcs12 -export -inkey wsdata/server.key -in serverkey/whtcas.crt -passout 'pass:<PASSPHRASE>' -out " + pfx);
        Jobs.Result r = Jobs.run(dir, "TestReadClientPfx");
        // With the expected passphrase the tool prints only its reading line.
        assertEquals("Reading PKCS#12 Certificate ....D:\\SWC-Project\\rdform\\clientkey\\25580412000000000005.pfx\n", r.out);

        Jobs.sh(dir, "cp clientkey/client.pfx " + pfx); // its passphrase is changeit
        r = Jobs.run(dir, "TestReadClientPfx");
        // The wrong passphrase surfaces as an IOException whose stack trace is printed.
        assertTrue(r.out.contains("java.io.IOException: keystore password was incorrect\n\tat "), r.out);
    }

    /**
     * Names ending in / become empty directory entries; every other entry holds its own name as
     * bytes.
     */
    private static void zip(Path zip, String... names) throws Exception {
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip.toFile()))) {
            for (String name : names) {
                out.putNextEntry(new ZipEntry(name));
                out.write(name.endsWith("/") ? new byte[0] : name.getBytes());
            }
        }
    }
}
