/*
 * STAND-IN FOR THE TAX AUTHORITY'S WEB SERVICE (local tests only).
 *
 * The real service cannot be reached from here. This small HTTP server on 127.0.0.1 does the
 * work the client's calls need, from the records in its data folder (see Registry,
 * Submissions, RequestCert): it answers the home and service-URL look-ups with its own
 * addresses, checks configurations, answers the registered name, takes uploads and records
 * submissions, answers the look-ups on them, serves their receipts and the report-template zip
 * (built from the compiled templates in the template folder it is given) and answers
 * certificate requests.
 *
 * Usage: java -cp <classes>:<gson.jar> standin.StandIn <homeUrl> <dataDir> <templateDir>
 *   homeUrl      the pathWebServiceHome of config.xml, e.g. http://127.0.0.1:18080/WHTSWCServices
 *                (its port is used; the server binds 127.0.0.1 only)
 *   dataDir      the data folder (wsdata/) made by stubs/make-keys.sh
 *   templateDir  folder with the compiled report templates (*.jasper)
 *
 * Every JSON service answers HTTP 200 and reports errors inside the JSON; the two downloads
 * answer 200 with the file, 404 when there is none (500 on a failure).
 */
package standin;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Date;
import java.util.List;
import java.util.stream.Stream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

public class StandIn {

    /** The service keys the client looks up; each is answered at /rest/svc/<key in lower case>. */
    private static final List<String> SERVICES = List.of("CHECKCONFIGURATION", "GETREGNO", "REQUESTCERT", "UPLOAD", "EXTRACT",
            "SFTPUPLOAD", "GETREFDOCNO", "GETWHTCCODEDATA", "GETREFDOCNODATA", "GETWHTCCODEFILE", "DOWNLOADFILE");

    private static String home;
    private static String base;
    private static Registry reg;
    private static Submissions subs;
    private static RequestCert certs;
    private static File templateDir;

    public static void main(String[] args) throws Exception {
        if (args.length != 3) {
            System.err.println("usage: standin.StandIn <homeUrl> <dataDir> <templateDir>");
            System.exit(2);
        }
        home = args[0].replaceAll("/+$", "");
        URI uri = URI.create(home);
        base = uri.getPath() == null ? "" : uri.getPath();
        reg = new Registry(new File(args[1]));
        subs = new Submissions(reg);
        certs = new RequestCert(reg);
        templateDir = new File(args[2]);
        // no executor: one request at a time, so the records need no locking
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", uri.getPort()), 0);
        server.createContext(base.isEmpty() ? "/" : base, StandIn::handle);
        server.start();
        System.out.println(new Date() + " web-service stand-in listening at " + home + ", data " + args[1] + ", templates " + args[2]);
    }

    private static void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getRawPath().substring(base.length());
        try {
            JsonObject q = parse(ex.getRequestBody().readAllBytes());
            System.out.println(new Date() + " " + ex.getRequestMethod() + " " + base + path);
            if (path.isEmpty() || path.equals("/")) {
                json(ex, Registry.obj("status", "up"));
            } else if (path.startsWith("/rest/rdformservice/getwebservicehome/")) {
                json(ex, Registry.obj("str", home));
            } else if (path.startsWith("/rest/rdformservice/geturlservice/rdform/")) {
                String key = path.substring(path.lastIndexOf('/') + 1).toUpperCase();
                String url = !SERVICES.contains(key) ? "" : "/rest/svc/" + key.toLowerCase() + (key.equals("REQUESTCERT") ? "/" : "");
                json(ex, Registry.obj("str", url));
            } else if (path.startsWith("/rest/svc/requestcert/")) {
                send(ex, 200, "text/plain; charset=UTF-8", certs.handle(path.substring("/rest/svc/requestcert/".length())).getBytes());
            } else if (path.equals("/rest/svc/checkconfiguration")) {
                json(ex, reg.checkConfiguration(q));
            } else if (path.equals("/rest/svc/getregno")) {
                json(ex, reg.getRegNo(q));
            } else if (path.equals("/rest/svc/upload")) {
                json(ex, subs.upload(q));
            } else if (path.equals("/rest/svc/extract")) {
                json(ex, subs.extract(q));
            } else if (path.equals("/rest/svc/sftpupload")) {
                json(ex, subs.sftpUpload(q));
            } else if (path.equals("/rest/svc/getrefdocno")) {
                json(ex, subs.getRefDocNo(q));
            } else if (path.equals("/rest/svc/getwhtccodedata")) {
                json(ex, subs.codeData(q, false));
            } else if (path.equals("/rest/svc/getrefdocnodata")) {
                json(ex, subs.codeData(q, true));
            } else if (path.equals("/rest/svc/getwhtccodefile")) {
                file(ex, subs.receiptFile(q));
            } else if (path.equals("/rest/svc/downloadfile")) {
                file(ex, download(Registry.field(q, "fileName")));
            } else {
                send(ex, 404, "text/plain", "not found".getBytes());
            }
        } catch (Exception e) {
            e.printStackTrace(System.out);
            if (path.endsWith("/getwhtccodefile") || path.endsWith("/downloadfile")) {
                send(ex, 500, "text/plain", e.toString().getBytes());
                return;
            }
            JsonObject r = Registry.answer("E0042", "Request failed: " + e);
            r.addProperty("responseCode", "E0042");
            r.addProperty("responseMessage", "Request failed: " + e);
            r.addProperty("certErrorStatus", "1");
            json(ex, r);
        } finally {
            ex.close();
        }
    }

    /** The request body as a JSON object; empty when there is none. */
    private static JsonObject parse(byte[] body) {
        try {
            JsonElement e = JsonParser.parseString(new String(body, StandardCharsets.UTF_8));
            return e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
        } catch (Exception e) {
            return new JsonObject();
        }
    }

    /**
     * DOWNLOADFILE: swc_gui_template_<service pack>.zip is zipped from the template folder; any
     * other name is served from the data folder's downloads/ when it is there.
     */
    private static byte[] download(String name) throws IOException {
        if (name == null || !name.matches("[A-Za-z0-9._-]+") || name.contains("..")) {
            return null;
        }
        if (name.startsWith("swc_gui_template_") && name.endsWith(".zip")) {
            return zip(templateDir);
        }
        File f = new File(reg.dir, "downloads/" + name);
        return f.isFile() ? Files.readAllBytes(f.toPath()) : null;
    }

    /** All files below dir as a zip (paths relative to dir), or null when there are none. */
    private static byte[] zip(File dir) throws IOException {
        if (!dir.isDirectory()) {
            return null;
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        int count = 0;
        try (ZipOutputStream out = new ZipOutputStream(bytes); Stream<Path> walk = Files.walk(dir.toPath())) {
            for (Path p : (Iterable<Path>) walk.filter(Files::isRegularFile).sorted()::iterator) {
                out.putNextEntry(new ZipEntry(dir.toPath().relativize(p).toString().replace('\\', '/')));
                out.write(Files.readAllBytes(p));
                out.closeEntry();
                count++;
            }
        }
        return count == 0 ? null : bytes.toByteArray();
    }

    private static void json(HttpExchange ex, JsonObject o) throws IOException {
        send(ex, 200, "application/json; charset=UTF-8", o.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static void file(HttpExchange ex, byte[] data) throws IOException {
        if (data == null) {
            send(ex, 404, "text/plain", "no such file".getBytes());
        } else {
            send(ex, 200, "application/octet-stream", data);
        }
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }
}
