package th.go.rd.wht.rdform;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Starts a job as the front end does: its main class from the built jar and the libraries beside it,
 * in a working folder of its own.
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

    public static Result run(Path dir, String mainClass, String... args) throws Exception {
        String cp = System.getProperty("jobs.jar") + java.io.File.pathSeparator + System.getProperty("jobs.lib") + "/*";
        List<String> cmd = new ArrayList<>(List.of(Paths.get(System.getProperty("java.home"), "bin", "java").toString(),
                "-cp", cp, mainClass));
        cmd.addAll(List.of(args));
        Process p = new ProcessBuilder(cmd).directory(dir.toFile()).redirectErrorStream(true).start();
        p.getOutputStream().close();
        byte[] out = p.getInputStream().readAllBytes();
        if (!p.waitFor(5, TimeUnit.MINUTES)) {
            p.destroyForcibly();
        }
        return new Result(p.exitValue(), new String(out, StandardCharsets.UTF_8));
    }
}
