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

    static final String NID = "0105551234567";
    static final String MAIN = "th.go.rd.wht.rdform.CreateSVS.ProcessCreateSVSCenter";
    static Path dir;

    @BeforeAll
    static void setup() throws Exception {
        dir = Jobs.setup("offline-svs");
    }

    static String start(String name) throws Exception {
        Jobs.sql(dir, "INSERT INTO FILE (FILENAME, FILESTATUS) VALUES (?, ?)", name, "Convert|Complete");
        Jobs.run(dir, MAIN, name + ".txt");
        return Jobs.sql(dir, "SELECT IFNULL(FILEPARTNAME, '') || '|' || FILESTATUS FROM FILE WHERE FILENAME = ?", name);
    }

    /** Decrypts with the session key, which the .sym file holds wrapped for the server key (as the stand-in does). */
    static String decrypt(Path sym, Path enc) throws Exception {
        String pem = Files.readString(dir.resolve("wsdata/server.key")).replaceAll("-----[A-Z ]+-----", "");
        Cipher rsa = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        rsa.init(Cipher.DECRYPT_MODE, KeyFactory.getInstance("RSA").generatePrivate(new PKCS8EncodedKeySpec(Base64.getMimeDecoder().decode(pem))));
        Cipher des = Cipher.getInstance("DESede/ECB/PKCS5Padding");
        des.init(Cipher.DECRYPT_MODE, SecretKeyFactory.getInstance("DESede").generateSecret(new DESedeKeySpec(rsa.doFinal(Files.readAllBytes(sym)))));
        return new String(des.doFinal(Files.readAllBytes(enc)), "TIS-620");
    }

    @ParameterizedTest
    @ValueSource(strings = {"PND1", "PND1A", "PND1AS", "PND2", "PND2A", "PND3", "PND3A", "PND53", "DB01"})
    void writesTheSvsFilesRecordsThemOfflineAndPrintsTheForm(String form) throws Exception {
        Jobs.inputs(dir, form);
        String name = form + "_" + NID + "_0_2567_1_0_01";
        String status = start(name);
        assertTrue(status.matches("svs/" + form + "/[0-9]{14}/\\|CreateSVS\\|Complete"), status);

        Path svs = dir.resolve(status.substring(0, status.indexOf('|')));
        Set<String> files;
        try (var list = Files.list(svs)) {
            files = list.map(p -> p.getFileName().toString()).collect(Collectors.toSet());
        }
        String base = files.stream().filter(f -> f.endsWith(".sym")).findFirst().orElse(".sym").replace(".sym", "");
        assertEquals(Set.of(base + "01.enc", base + "02.enc", base + ".sym", base + ".sig", base + ".ser", base + ".cte", base + ".cts"), files);
        assertTrue(decrypt(svs.resolve(base + ".sym"), svs.resolve(base + "01.enc")).startsWith("FILE_CTRL="));
        String data = decrypt(svs.resolve(base + ".sym"), svs.resolve(base + "02.enc"));
        List<String> rows = Files.readAllLines(dir.resolve("csv/" + form + "/" + form + "_DET_" + NID + "_1.csv"));
        assertEquals(rows.size(), data.lines().count(), data);
        for (String row : rows) {
            List<String> fields = List.of(row.split("\\|"));
            assertTrue(data.lines().anyMatch(l -> List.of(l.split("\\|")).containsAll(fields)), row + " is not in\n" + data);
        }

        assertEquals("1", Jobs.sql(dir, "SELECT COUNT(*) FROM SWC_REFDOCNO WHERE FILENAME = ? AND ONLINE_FLAG = 0", form + "_MAS_" + NID + "_1.csv"));

        Path pdf;
        try (var walk = Files.walk(dir.resolve("pdf/" + form))) {
            pdf = walk.filter(p -> p.getFileName().toString().endsWith(name + "_MAS.pdf")).findFirst().orElseThrow();
        }
        String text = Jobs.sh(dir, "pdftotext -layout '" + pdf + "' -").out;
        assertTrue(text.matches("(?s).*refDocNo: +regRefNo: 1234-5678-90\n.*Test.*"), text);
    }

    /** PND1 offline data lines: the online writer's field order (YAEK after SOI), eight to a page, as the control header counts them. */
    @Test
    void pnd1DataLinesTakeTheOnlineOrderAndEightRowsAPage() throws Exception {
        Jobs.inputs(dir, "PND1");
        Path csv = dir.resolve("csv/PND1");
        for (String part : new String[] {"MAS", "SUM"}) {
            Files.copy(csv.resolve("PND1_" + part + "_" + NID + "_1.csv"), csv.resolve("PND1_" + part + "_" + NID + "_3.csv"), StandardCopyOption.REPLACE_EXISTING);
        }
        StringBuilder det = new StringBuilder();
        StringBuilder tax = new StringBuilder();
        List<String> expected = new ArrayList<>();
        for (int i = 1; i <= 9; i++) {
            String row = i + "|110170020345" + i + "|-|00000|Mr|Name" + i + "|Sur" + i + "|-|-|-|-|1" + i + "|-|Soi " + i + "|"
                    + (i == 5 ? "Yaek 5" : "-") + "|Street " + i + "|Silom|Bang Rak|Bangkok|10500";
            det.append(row).append('\n');
            tax.append(i).append("|1|401N|2024-01-25|3|1000.00|30.00|1\n");
            expected.add(row + "|" + i + "|1|401N|25012567|3|1000.00|30.00|1|" + (i < 9 ? "1|" + i : "2|1"));
        }
        Files.writeString(csv.resolve("PND1_DET_" + NID + "_3.csv"), det);
        Files.writeString(csv.resolve("PND1_DET_TAX_" + NID + "_3.csv"), tax);
        String status = start("PND1_" + NID + "_0_2567_1_0_03");
        Path svs = dir.resolve(status.substring(0, status.indexOf('|')));
        String base = svs.resolve(NID + "000000001002567010").toString();
        assertEquals(expected, decrypt(Path.of(base + ".sym"), Path.of(base + "02.enc")).lines().collect(Collectors.toList()));
        assertTrue(decrypt(Path.of(base + ".sym"), Path.of(base + "01.enc")).contains("\nPND_MAS_HEADER=2567|1|0|9|2|"));
    }

    @Test
    void aMissingInputFileEndsInCreateSvsErrorWithItsLogRow() throws Exception {
        Jobs.inputs(dir, "PND3");
        assertEquals("|CreateSVS|Error", start("PND3_" + NID + "_0_2567_1_0_02"));
        assertEquals("File [ " + dir.resolve("csv/PND3/PND3_MAS_" + NID + "_2.csv") + " ]",
                Jobs.sql(dir, "SELECT DESCRIPTION FROM LOG WHERE CODE = ?", "E0038"));
    }
}
