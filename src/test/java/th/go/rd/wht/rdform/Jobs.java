package th.go.rd.wht.rdform;

import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.Properties;
import java.util.StringJoiner;
import java.util.concurrent.TimeUnit;

/**
 * Starts a job as the front end does: its main class from the built jar and the libraries beside it,
 * in a working folder of its own, made as the README's setup makes one.
 */
public final class Jobs {

    public static final Path BASE = Paths.get(System.getProperty("basedir", ".")).toAbsolutePath();

    public static final class Result {
        public final int exit;
        public final String out;

        Result(int exit, String out) {
            this.exit = exit;
            this.out = out;
        }
    }

    private Jobs() {
    }

    /** A new, empty working folder under target/work. */
    public static Path workdir(String name) throws IOException {
        Path dir = BASE.resolve("target/work/" + name);
        if (Files.exists(dir)) {
            try (var walk = Files.walk(dir)) {
                walk.sorted((a, b) -> b.compareTo(a)).forEach(p -> p.toFile().delete());
            }
        }
        Files.createDirectories(dir);
        return dir;
    }

    /**
     * A working folder after the README's setup: config/config.xml (its template path pointed at the
     * build's templates, the stand-in's port -Djobs.port when given), log.db made from the shipped schema, and the test keys.
     */
    public static Path setup(String name) throws Exception {
        Path dir = workdir(name);
        Files.createDirectories(dir.resolve("config"));
        String config = Files.readString(BASE.resolve("config/config.xml"))
                .replace("<pathTemplate>template</pathTemplate>", "<pathTemplate>" + BASE.resolve("template") + "</pathTemplate>")
                .replace("127.0.0.1:18080", "127.0.0.1:" + System.getProperty("jobs.port", "18080"));
        Files.writeString(dir.resolve("config/config.xml"), config);
        sh(dir, "sqlite3 log.db < " + BASE.resolve("src/main/sql/log.sql"));
        sh(dir, "bash " + BASE.resolve("stubs/make-keys.sh") + " .");
        return dir;
    }

    public static void startStandIn(Path dir) throws Exception {
        sh(dir, "LIBDIR=" + System.getProperty("jobs.lib") + " bash " + BASE.resolve("stubs/webservice.sh") + " start .");
    }

    public static void stopStandIn(Path dir) throws Exception {
        sh(dir, "bash " + BASE.resolve("stubs/webservice.sh") + " stop .");
    }

    /** Copies the test inputs of a form (src/test/resources/csv/FORM) into the folder's csv/FORM. */
    public static void inputs(Path dir, String form) throws IOException {
        Path to = Files.createDirectories(dir.resolve("csv/" + form));
        try (var files = Files.list(BASE.resolve("src/test/resources/csv/" + form))) {
            for (Path f : (Iterable<Path>) files::iterator) {
                Files.copy(f, to.resolve(f.getFileName()), StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    /** The web-service stand-in's record of the folder's last upload. */
    public static Properties latestSubmission(Path dir) throws IOException {
        Properties p = new Properties();
        try (var subs = Files.list(dir.resolve("wsdata/submissions")); Reader in = Files.newBufferedReader(subs.max(Path::compareTo).orElseThrow())) {
            p.load(in);
        }
        return p;
    }

    /**
     * Runs one SQL statement on the folder's log.db through sqlite-jdbc, with the values bound to its
     * parameters; gives the rows it selects, a line each, their columns joined by |.
     */
    public static String sql(Path dir, String sql, Object... values) throws Exception {
        try (Connection db = DriverManager.getConnection("jdbc:sqlite:" + dir.resolve("log.db"));
                PreparedStatement statement = db.prepareStatement(sql)) {
            for (int i = 0; i < values.length; i++) {
                statement.setObject(i + 1, values[i]);
            }
            StringJoiner rows = new StringJoiner("\n");
            if (statement.execute()) {
                ResultSet rs = statement.getResultSet();
                int columns = rs.getMetaData().getColumnCount();
                while (rs.next()) {
                    StringJoiner row = new StringJoiner("|");
                    for (int c = 1; c <= columns; c++) {
                        row.add(Objects.toString(rs.getString(c), ""));
                    }
                    rows.add(row.toString());
                }
            }
            return rows.toString();
        }
    }

    public static Result sh(Path dir, String command) throws Exception {
        Result r = run(dir, List.of("bash", "-c", command));
        if (r.exit != 0) {
            throw new IllegalStateException(command + " failed: " + r.out);
        }
        return r;
    }

    public static Result run(Path dir, String mainClass, String... args) throws Exception {
        String cp = System.getProperty("jobs.jar") + java.io.File.pathSeparator + System.getProperty("jobs.lib") + "/*";
        List<String> cmd = new ArrayList<>(List.of(Paths.get(System.getProperty("java.home"), "bin", "java").toString(),
                "-cp", cp, mainClass));
        cmd.addAll(List.of(args));
        return run(dir, cmd);
    }

    private static Result run(Path dir, List<String> cmd) throws Exception {
        Process p = new ProcessBuilder(cmd).directory(dir.toFile()).redirectErrorStream(true).start();
        p.getOutputStream().close();
        byte[] out = p.getInputStream().readAllBytes();
        if (!p.waitFor(5, TimeUnit.MINUTES)) {
            p.destroyForcibly();
        }
        return new Result(p.exitValue(), new String(out, StandardCharsets.UTF_8));
    }
}
