/*
 * Runs the jobs that call the web service against the stub service, which is started once for the
 * class and stopped afterwards. All tests share one working folder and its log.db. Besides the
 * output, they check the FILE and LOG rows, downloaded files and PDFs. Methods are ordered by
 * @Order. Only the last test carries it, with Integer.MAX_VALUE, which puts it after the
 * unannotated tests because it stops the stub.
 */
package th.go.rd.wht.rdform;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

/** The jobs that talk to the web service, run against the stand-in (stubs/webservice). */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class WebServiceIT {

    /**
     * Shared by every test and made once in setup.
     */
    static Path dir;

    @BeforeAll
    static void setup() throws Exception {
        dir = Jobs.setup("webservice");
        Jobs.startStandIn(dir);
    }

    @AfterAll
    static void stop() throws Exception {
        // Runs after the last test has already stopped the stub once.
        Jobs.stopStandIn(dir);
    }

    @Test
    void checkConfigurationPrintsTheAnswerForTheUserAndTheRefusalOfAWrongPassword() throws Exception {
        // The configuration from setup must be accepted.
        assertTrue(Jobs.run(dir, "CheckConfiguration").out.contains("Response : Configuration is correct: user testuser, registration number 1234567890"));
        Path config = dir.resolve("config/config.xml");
        String good = Files.readString(config);
        // The finally block restores the good password so that later tests can still authenticate.
        Files.writeString(config, good.replace("<password>testpass</password>", "<password>wrong</password>"));
        try {
            Jobs.Result r = Jobs.run(dir, "CheckConfiguration");
            assertTrue(r.out.contains("Response : I0006,Username or password mismatch"), r.out);
        } finally {
            Files.writeString(config, good);
        }
    }

    @Test
    void connectionTestsPassThroughTheStandIn() throws Exception {
        // Passes TestConnection the six arguments shown, then runs two more connection checks
        // against the same stub.
        Jobs.Result r = Jobs.run(dir, "TestConnection", "Y", "127.0.0.1", "3128", "Y", "puser", "ppass");
        assertTrue(r.out.contains("Response : Configuration is correct: user testuser"), r.out);
        assertTrue(Jobs.run(dir, "th.go.rd.wht.rdform.utils.CallWebService").out.contains("OK\n"));
        r = Jobs.run(dir, "TestWebService");
        assertTrue(r.out.contains("Status Code: 200\n") && r.out.contains("Connecttion: 200\n"), r.out);
    }

    @Test
    void downloadTemplateUnpacksTheServedZipIntoTheTemplateFolder() throws Exception {
        // The job's result is ignored; the downloaded template must equal the build's copy byte
        // for byte.
        Jobs.run(dir, "th.go.rd.wht.rdform.report.Download.DownloadTemplate");
        assertArrayEquals(Files.readAllBytes(Jobs.BASE.resolve("template/PND3.jasper")), Files.readAllBytes(dir.resolve("template/PND3.jasper")));
    }

    @Test
    void requestCertIsAcceptedOnceADayAndRefusesAWrongPassword() throws Exception {
        Jobs.run(dir, "th.go.rd.wht.rdform.RequestCert.ProcessRequestCert", "CMD", "reqcert");
        // FILESTATUS is a single column whose value itself holds the pipe.
        assertEquals("ReqCert|I9001", Jobs.sql(dir, "SELECT FILESTATUS FROM FILE WHERE FILENAME = ?", "reqcert"));
        assertEquals("I9001|1234567890", Jobs.sql(dir, "SELECT CODE, DESCRIPTION FROM LOG WHERE CODE = ?", "I9001"));
        assertTrue(Files.readString(dir.resolve("log/requestCert_reqcert.log")).contains("Certificate Status : Renew\nWS request << I9001:Success\n"));
        // The certificate serial is read from the stub's record of the user with sed.
        String serial = Jobs.sh(dir, "sed -n 's/certSerial=//p' wsdata/users/testuser.properties").out.trim();
        // The right password gets E9075 and a wrong one I0006. Equality holds only while exactly
        // one FILE row exists for the registration number.
        for (String[] c : new String[][] {{"testpass", "E9075"}, {"wrong", "I0006"}}) {
            Jobs.run(dir, "th.go.rd.wht.rdform.RequestCert.ProcessRequestCert", "GUI", "1234567890", "0105551234567", serial, "-30", "changeit", "testuser", c[0]);
            assertEquals("ReqCert|" + c[1], Jobs.sql(dir, "SELECT FILESTATUS FROM FILE WHERE FILENAME = ?", "1234567890"));
        }
    }

    @Test
    void downloadWhtcCodeSavesTheReceiptOfAnUploadInItsThreeArgumentForms() throws Exception {
        Jobs.inputs(dir, "PND3");
        // The FILE row is inserted as Convert|Complete before ProcessRunCenter runs on that file.
        Jobs.sql(dir, "INSERT INTO FILE (FILENAME, FILESTATUS) VALUES (?, ?)", "PND3_0105551234567_0_2567_1_0_01", "Convert|Complete");
        Jobs.run(dir, "th.go.rd.wht.rdform.Process.ProcessRunCenter", "PND3_0105551234567_0_2567_1_0_01.txt");
        // PND_ID holds the reference number and the receipt code joined by ":"; the PDF assertion
        // relies on this split.
        String[] id = Jobs.sql(dir, "SELECT PND_ID FROM SWC_REFDOCNO LIMIT 1").split(":");
        String pdf = "/PND3_" + id[0] + ".pdf";
        // Each row holds the expected output folder followed by the job arguments. The argument
        // lists are the reference alone, then the form and code, then the form, code and an output
        // folder containing a space.
        String[][] forms = {{"rdx/PND3/", id[0]}, {"rdx/PND3/", "PND3", id[1]}, {"out dir/", "PND3", id[1], dir + "/out dir/"}};
        for (String[] f : forms) {
            // Clears the output of the previous form so each PDF comes from this run.
            Jobs.sh(dir, "rm -rf rdx out_dir");
            Jobs.run(dir, "th.go.rd.wht.rdform.report.Process.DownloadWHTCCode", Arrays.copyOfRange(f, 1, f.length));
            // The folder given as "out dir" is expected on disk as out_dir; pdftotext writes the
            // text to standard output.
            String text = Jobs.sh(dir, "pdftotext '" + f[0].replace(" ", "_") + id[0] + pdf + "' -").out;
            assertTrue(text.contains("Reference number: " + id[0] + "\nReceipt code (C-code): " + id[1] + "\n"), text);
        }
    }

    @Test
    @Order(Integer.MAX_VALUE)
    void withTheStandInStoppedCheckConfigurationPrintsTheFailureAndLogsE0028() throws Exception {
        Jobs.stopStandIn(dir);
        // Emptying LOG first means any E0028 row comes from this run.
        Jobs.sql(dir, "DELETE FROM LOG");
        Jobs.Result r = Jobs.run(dir, "CheckConfiguration");
        assertTrue(r.out.contains("\njava.net.ConnectException: Connection refused\n[End] Check Configuration"), r.out);
        assertTrue(Jobs.sql(dir, "SELECT DESCRIPTION FROM LOG WHERE CODE = ?", "E0028").contains("Cannot connect to SVS Configuration service"));
    }
}
