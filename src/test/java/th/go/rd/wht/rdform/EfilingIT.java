/*
 * Checks the e-filing jobs end to end by running them as separate processes and reading back what
 * they write. folder builds a working folder and puts its config at the fixed path the jobs read,
 * pointing pathHomeDir at that folder. It then converts the form's pipe-delimited test rows into
 * the requested input format under in/. run starts Efiling_PND1 or Efiling_PND53 on that folder,
 * checks the single zip it makes, and decrypts each entry line by line into a map keyed by M, D or
 * S. The last test calls the bank package's text writers directly and decrypts their files.
 */
package th.go.rd.wht.rdform;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.stream.Collectors;
import java.util.zip.ZipFile;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.ValueSource;

import th.go.rd.wht.rdform.utils.EfilingUtils;

/** The e-filing jobs Efiling_PND1 and Efiling_PND53 from each input format, and the bank's e-filing files. */
class EfilingIT {

    /**
     * The withholder id given to every job as its second argument; it begins every expected zip
     * and entry name and appears in the master lines.
     */
    static final String NID = "0105551234567";

    /**
     * A working folder whose config is also copied to the fixed path the jobs read, its pathHomeDir set to
     * the folder (the e-filing output goes under pathHomeDir), and the form's inputs in the given format in in/.
     */
    static Path folder(String form, String format) throws Exception {
        // Jobs.setup supplies config/config.xml, log.db and the keys; the folder name carries form
        // and format so each parameterised run starts from an empty folder.
        Path dir = Jobs.setup("efiling-" + form + "-" + format);
        // On a Unix file system this is an absolute path whose first directory is named C:, so the
        // jobs' fixed path resolves here; other test classes overwrite the same file before their
        // own runs.
        Path fixed = Paths.get("/C:/rdform/config/config.xml");
        Files.createDirectories(fixed.getParent());
        // Only the copy at the fixed path gets pathHomeDir, and only where the config holds the
        // empty element; the trailing slash lets the job append ef/FORM directly.
        Files.writeString(fixed, Files.readString(dir.resolve("config/config.xml"))
                .replace("<pathHomeDir></pathHomeDir>", "<pathHomeDir>" + dir + "/</pathHomeDir>"));
        Path in = Files.createDirectories(dir.resolve("in"));
        // Each source file holds one record per line with fields separated by |.
        try (var files = Files.list(Jobs.BASE.resolve("src/test/resources/csv/" + form))) {
            for (Path f : (Iterable<Path>) files::iterator) {
                List<String> lines = Files.readAllLines(f);
                String name = f.getFileName().toString();
                // The xml form wraps each line in REC_DATA with one F per field; split with -1
                // keeps trailing empty fields, so "a|b|" gives three F elements, not two.
                if (format.equals("xml")) {
                    Files.writeString(in.resolve(name.replace(".csv", ".xml")), lines.stream()
                            .map(l -> "<REC_DATA><F>" + String.join("</F><F>", l.split("\\|", -1)) + "</F></REC_DATA>")
                            .collect(Collectors.joining("\n", "<DATA>\n", "\n</DATA>\n")));
                } else {
                    // csv swaps every | for a comma, while txt and any other format copy the lines
                    // unchanged; the file name is kept as is.
                    Files.write(in.resolve(name), format.equals("csv") ? lines.stream().map(l -> l.replace('|', ',')).toList() : lines);
                }
            }
        }
        return dir;
    }

    /** Runs the form's job and gives the decoded lines of each file in the zip it made, by the file's last letter (M, D, S). */
    static Map<String, List<String>> run(String form, String format) throws Exception {
        Path dir = folder(form, format);
        // The job receives form, NID, "1", the format and the input folder relative to dir.
        Jobs.Result r = Jobs.run(dir, "th.go.rd.wht.rdform.efiling.Process.Efiling_" + form, form, NID, "1", format, "in/");
        List<Path> zips;
        // The zip is searched under pathHomeDir/ef/FORM because it sits one folder deeper, in a
        // folder named by 14 digits.
        try (var walk = Files.walk(dir.resolve("ef/" + form))) {
            zips = walk.filter(p -> p.toString().endsWith(".zip")).toList();
        }
        // r.out is the failure message, so a failed assertion shows what the job printed.
        assertEquals(1, zips.size(), r.out);
        String code = form.equals("PND1") ? "P01" : "P53";
        // For PND1 this expects 0105551234567 + 0000000 + P01 + 256710.zip.
        assertEquals(NID + "0000000" + code + "256710.zip", zips.get(0).getFileName().toString(), r.out);
        assertTrue(zips.get(0).getParent().getFileName().toString().matches("\\d{14}"), zips.get(0).toString());
        // A TreeMap keeps the keys sorted, so the key-set comparisons below read D, M, S in that
        // order.
        Map<String, List<String>> decoded = new TreeMap<>();
        try (ZipFile zip = new ZipFile(zips.get(0).toFile())) {
            for (var e : zip.stream().toList()) {
                assertTrue(e.getName().matches(NID + "0000000" + code + "256710[MDS]\\.txt"), e.getName());
                List<String> lines = new ArrayList<>();
                // Entries are read in the platform charset and split on any line break; each line
                // is decrypted on its own, and a trailing break adds no empty line.
                for (String l : new String(zip.getInputStream(e).readAllBytes()).split("\\R")) {
                    lines.add(EfilingUtils.Decrypt(l));
                }
                // Takes the one character before ".txt", so "...256710M.txt" gives "M".
                decoded.put(e.getName().substring(e.getName().length() - 5, e.getName().length() - 4), lines);
            }
        }
        return decoded;
    }

    /**
     * The same expected lines hold for all three formats, so the input format must not change the
     * output.
     */
    @ParameterizedTest
    @ValueSource(strings = {"csv", "txt", "xml"})
    void pnd1ZipsTheMasterDetailAndSumLines(String format) throws Exception {
        Map<String, List<String>> files = run("PND1", format);
        assertEquals(List.of("D", "M", "S"), List.copyOf(files.keySet()));
        assertEquals(List.of("|||401N|1|1101700203451|-|Mr|Somchai|Jaidee|2024-01-25|10000.00|300.00|1|",
                "|||401N|2|3100600112233|-|Mr|Somchai|Jaidee|2024-01-25|10000.00|300.00|1|"), files.get("D"));
        assertEquals(1, files.get("M").size());
        // The two detail rows sum to 2 records, 10000.00 + 10000.00 = 20000.00 and 300.00 + 300.00
        // = 600.00; only this prefix is checked.
        assertTrue(files.get("M").get(0).startsWith("|||PND1||" + NID + "||0|000000|0|1|2567|||2|20000.00|600.00|0.00|600.00|600.00|"),
                files.get("M").get(0));
        // One summary line per income type: 401N with its count and the same totals as the master.
        assertEquals(List.of("|||401N|2|20000.00|600.00|"), files.get("S"));
    }

    @ParameterizedTest
    @ValueSource(strings = {"csv", "txt", "xml"})
    void pnd53ZipsTheMasterAndDetailLines(String format) throws Exception {
        Map<String, List<String>> files = run("PND53", format);
        // PND53 produces no S entry.
        assertEquals(List.of("D", "M"), List.copyOf(files.keySet()));
        // Both detail lines share this suffix and differ only in the id that precedes it.
        String address = "|-|Mr|Somchai|Jaidee|-|-|-|10|-|-|Silom|Suriyawong|Bang Rak|Bangkok|10500|2024-01-25|Rent|5|10000.00|500.00|1||||||||||||||";
        assertEquals(List.of("||||1101700203451" + address, "||||3100600112233" + address), files.get("D"));
        assertEquals(1, files.get("M").size());
        String mas = files.get("M").get(0);
        // Tax is 500.00 per row, giving 1000.00 in total; the line must also end with NID followed
        // by |1|1|.
        assertTrue(mas.startsWith("||||||0|000000|0|1|2567|1|0|0|2|20000.00|1000.00|0.00|1000.00|1000.00|") && mas.endsWith("|" + NID + "|1|1|"), mas);
    }

    @ParameterizedTest
    @ValueSource(strings = {"PND1", "PND53"})
    void fewerThanFiveArgumentsPrintTheException(String form) throws Exception {
        // "short" matches neither xml nor csv, so the inputs are copied unchanged.
        Path dir = folder(form, "short");
        // The input-folder argument is left out, leaving four arguments, so reading the fifth
        // throws.
        Jobs.Result r = Jobs.run(dir, "th.go.rd.wht.rdform.efiling.Process.Efiling_" + form, form, NID, "1", "txt");
        assertTrue(r.out.contains("Exception in create efiling " + form + " , Index 4 out of bounds for length 4\n"), r.out);
        assertTrue(r.out.contains("java.lang.ArrayIndexOutOfBoundsException: Index 4 out of bounds for length 4\n"), r.out);
        // The job catches and prints the exception and still exits with 0.
        assertEquals(0, r.exit, r.out);
        // The ef folder must not exist, so the failure comes before any output is written.
        assertTrue(!Files.exists(dir.resolve("ef")), r.out);
    }

    @Test
    void bankFilesDecodeToTheirBeansAndPassValidate(@TempDir Path out) throws Exception {
        // These beans and the EfilingUtils calls below come from the efilingbank package, not from
        // the utils class imported above.
        var m3 = new th.go.rd.wht.rdform.efilingbank.pnd3.PND3MasBean();
        var d3 = new th.go.rd.wht.rdform.efilingbank.pnd3.PND3DetBean();
        var m53 = new th.go.rd.wht.rdform.efilingbank.pnd53.PND53MasBean();
        var d53 = new th.go.rd.wht.rdform.efilingbank.pnd53.PND53DetBean();
        m3.setNID(NID); m3.setTAX_MONTH("1"); m3.setTAX_YEAR("2567"); m3.setTOT_AMT("20000.00");
        m53.setNID(NID); m53.setTAX_MONTH("1"); m53.setTAX_YEAR("2567"); m53.setTOT_AMT("20000.00");
        d3.setNID_WHLD("1101700203451"); d3.setTITLE_NAME("นาย"); d3.setPAID_AMT_1("10000.00");
        d53.setNID_WHLD("1101700203451"); d53.setTITLE_NAME("นาย"); d53.setPAID_AMT("10000.00");
        String to = out.toString();
        // Each writer returns the path it wrote; the detail writers take the master bean, the
        // detail bean and the sequence number 1.
        List<String> files = List.of(
                th.go.rd.wht.rdform.efilingbank.utils.EfilingUtils.createMasterTxtPND3(to, m3),
                th.go.rd.wht.rdform.efilingbank.utils.EfilingUtils.createDetailTxtPND3(to, m3, d3, 1),
                th.go.rd.wht.rdform.efilingbank.utils.EfilingUtils.createMasterTxtPND53(to, m53),
                th.go.rd.wht.rdform.efilingbank.utils.EfilingUtils.createDetailTxtPND53(to, m53, d53, 1));
        // The master names end in 0M.txt and the details in 1D.txt; PND3 uses P03 where PND53 uses
        // P53.
        assertEquals(List.of(to + "/" + NID + "OZZZZZP03256710" + "0M.txt", to + "/" + NID + "OZZZZZP032567101D.txt",
                to + "/" + NID + "OZZZZZP53256710" + "0M.txt", to + "/" + NID + "OZZZZZP532567101D.txt"), files);
        List<String> lines = new ArrayList<>();
        for (String f : files) {
            assertTrue(th.go.rd.wht.rdform.efilingbank.utils.EfilingUtils.validate(new File(f)), f);
            // validate must accept each file first; then the whole file is decrypted as a single
            // string, not line by line as in run.
            lines.add(th.go.rd.wht.rdform.efilingbank.utils.EfilingUtils.Decrypt(Files.readString(Path.of(f))));
        }
        assertTrue(lines.get(0).contains("|" + NID + "||||1|2567|||||20000.00|"), lines.get(0));
        // The Thai title has to come back unchanged through encryption and decryption.
        assertTrue(lines.get(1).contains("|1101700203451|นาย||") && lines.get(1).contains("|10000.00|"), lines.get(1));
        assertTrue(lines.get(2).contains("|" + NID + "||||1|2567|||||20000.00|"), lines.get(2));
        assertTrue(lines.get(3).contains("|1101700203451|นาย||") && lines.get(3).contains("|10000.00|"), lines.get(3));
    }
}
