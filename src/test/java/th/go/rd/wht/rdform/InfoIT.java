/*
 * Runs the info command in an empty folder and checks it prints the jar's manifest, comparing the
 * values against the system properties the build passes and against the running Java version.
 */
package th.go.rd.wht.rdform;

import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class InfoIT {

    @Test
    void infoPrintsTheManifestOfTheJar() throws Exception {
        Jobs.Result r = Jobs.run(Jobs.workdir("info"), "info");
        String version = System.getProperty("java.version");
        assertTrue(r.out.contains("App-Version:" + System.getProperty("jobs.version")), r.out);
        assertTrue(r.out.contains("Service-Pack:" + System.getProperty("jobs.servicePack")), r.out);
        // The version is quoted because it contains dots, and only the Created-By line has to
        // include it.
        assertTrue(r.out.matches("(?s).*Created-By:[^\\n]*" + java.util.regex.Pattern.quote(version) + ".*"), r.out);
        assertTrue(r.out.contains("Java-Version:" + version), r.out);
    }
}
