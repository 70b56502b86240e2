/*
 * Checks the working folder that Jobs.setup makes, once for the class. It runs the jobs that print
 * its settings and the certificate made for it, and one that lists a table in log.db.
 */
package th.go.rd.wht.rdform;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** The working folder that the setup makes: its settings, its keys and its log.db. */
class WorkingFolderIT {

    static Path dir;

    @BeforeAll
    static void setup() throws Exception {
        dir = Jobs.setup("working-folder");
    }

    @Test
    void readConfigPrintsThePathsAndTheMadeCertificate() throws Exception {
        // Expects the key and certificate paths, the passphrase and the credentials, then the
        // generated certificate's serial and signature algorithm.
        Jobs.Result r = Jobs.run(dir, "ReadConfig");
        assertTrue(r.out.contains("clientkey/key.sessionkey\nserverkey/whtcas.cer\n"), r.out);
        assertTrue(r.out.contains("clientkey/client.pfx\nclientkey/client.cer\nchangeit\ntestuser\ntestpass\n"), r.out);
        assertTrue(r.out.matches("(?s).*\nserial: [0-9a-f]{20}\nsignAlg: SHA256withRSA\n.*"), r.out);
    }

    @Test
    void processMainReadsItsFixedConfigPathAndMasksTheSecrets() throws Exception {
        Path fixed = Paths.get("/C:/rdform/config/config.xml");
        Files.createDirectories(fixed.getParent());
        // ProcessMain reads only the fixed path, so the folder's config is copied there first.
        Files.copy(dir.resolve("config/config.xml"), fixed, java.nio.file.StandardCopyOption.REPLACE_EXISTING);
        Jobs.Result r = Jobs.run(dir, "th.go.rd.wht.rdform.Process.ProcessMain");
        // The passphrase and password print as eight asterisks.
        assertTrue(r.out.contains("clientkey/client.cer\n********\ntestuser\n********\nserial: "), r.out);
        assertTrue(r.out.matches("(?s).*\nserial: [0-9a-f]{20}\n.*"), r.out);
    }

    @Test
    void swcMasterPrintsEachRowOfTheMasterTable() throws Exception {
        // Emptying the table makes the printed rows exactly the two inserted.
        Jobs.sql(dir, "DELETE FROM SWC_MASTER_FILE");
        Jobs.sql(dir, "INSERT INTO SWC_MASTER_FILE (NID, FIRST_NAME, TELEPHONE) VALUES (?, ?, ?)", "0105551234567", "Test", "021234567");
        Jobs.sql(dir, "INSERT INTO SWC_MASTER_FILE (NID, FIRST_NAME, TELEPHONE) VALUES (?, ?, ?)", "0105559999999", "Other", "029999999");
        Jobs.Result r = Jobs.run(dir, "th.go.rd.wht.rdform.Process.SwcMaster");
        // The pattern alternates the two row blocks, with the columns not inserted printed as
        // null; splitting on it gives pieces = matches + 1, so 2 means two blocks were found.
        assertEquals(2, r.out.split("0105551234567\nnull\nnull\nnull\nnull\nTest\n|0105559999999\nnull\nnull\nnull\nnull\nOther\n", -1).length - 1, r.out);
        assertTrue(r.out.contains("021234567\n") && r.out.contains("029999999\n"), r.out);
    }
}
