/*
 * STAND-IN FOR THE TAX AUTHORITY'S WEB SERVICE (local tests only).
 *
 * Registry: the stand-in's data folder and its crypto. It holds the registered users
 * (users/<name>.properties), their client certificates (certs/<serial>.pem) and the server's
 * private key (server.key), all made by stubs/make-keys.sh. It decrypts what the client
 * encrypted with the server certificate, checks signatures made with a registered client
 * certificate, and answers CHECKCONFIGURATION and GETREGNO.
 */
package standin;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyFactory;
import java.security.MessageDigest;
import java.security.PrivateKey;
import java.security.Signature;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.security.spec.PKCS8EncodedKeySpec;
import java.text.SimpleDateFormat;
import java.util.Base64;
import java.util.Map;
import java.util.Properties;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESedeKeySpec;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

class Registry {

    final File dir;
    private final PrivateKey serverKey;

    Registry(File dir) throws Exception {
        this.dir = dir;
        String pem = Files.readString(new File(dir, "server.key").toPath());
        byte[] der = mime(pem.replaceAll("-----[A-Z ]+-----", ""));
        serverKey = KeyFactory.getInstance("RSA").generatePrivate(new PKCS8EncodedKeySpec(der));
    }

    // ---------------------------------------------------------------- registered users and certs

    /** The registration record whose username is the given one, or null. */
    Properties user(String username) throws IOException {
        File[] files = new File(dir, "users").listFiles((d, n) -> n.endsWith(".properties"));
        if (username == null || files == null) {
            return null;
        }
        for (File f : files) {
            Properties p = load(f);
            if (username.equals(p.getProperty("username"))) {
                return p;
            }
        }
        return null;
    }

    /** The registration record when the user exists and the password is his, otherwise null. */
    Properties login(String username, String password) throws IOException {
        Properties u = user(username);
        return u != null && u.getProperty("password", "").equals(password) ? u : null;
    }

    /** The registered certificate with this serial (hex), or null. */
    X509Certificate cert(String serial) {
        if (serial == null || !serial.matches("[0-9a-fA-F]+")) {
            return null;
        }
        File f = new File(dir, "certs/" + serial.toLowerCase() + ".pem");
        try (InputStream in = new FileInputStream(f)) {
            return (X509Certificate) CertificateFactory.getInstance("X.509").generateCertificate(in);
        } catch (Exception e) {
            return null;
        }
    }

    static boolean valid(X509Certificate c) {
        try {
            c.checkValidity();
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    static String date(X509Certificate c) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(c.getNotAfter());
    }

    // ---------------------------------------------------------------- crypto

    /** RSA-decrypts one Base64 block made with the server certificate. */
    byte[] rsa(byte[] block) throws Exception {
        Cipher c = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        c.init(Cipher.DECRYPT_MODE, serverKey);
        return c.doFinal(block);
    }

    /** RSA-decrypts a Base64 field to text. */
    String rsaText(String b64) throws Exception {
        return new String(rsa(mime(b64)), StandardCharsets.UTF_8);
    }

    /** RSA-decrypts data the client encrypted in 245-byte pieces, each giving a 256-byte block. */
    byte[] rsaBlocks(byte[] data) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (int i = 0; i + 256 <= data.length; i += 256) {
            byte[] block = new byte[256];
            System.arraycopy(data, i, block, 0, 256);
            out.write(rsa(block));
        }
        return out.toByteArray();
    }

    /** Decrypts with the 3DES session key (DESede/ECB/PKCS5Padding). */
    static byte[] des(byte[] key, byte[] data) throws Exception {
        Cipher c = Cipher.getInstance("DESede/ECB/PKCS5Padding");
        c.init(Cipher.DECRYPT_MODE, SecretKeyFactory.getInstance("DESede").generateSecret(new DESedeKeySpec(key)));
        return c.doFinal(data);
    }

    /**
     * Checks a client signature. The client hashes the data first and then signs the hash with
     * SHA256withRSA (SHA1withRSA when its certificate is signed with SHA1withRSA).
     */
    static boolean verify(X509Certificate cert, byte[] data, byte[] sig) {
        try {
            boolean sha1 = cert.getSigAlgName().equalsIgnoreCase("SHA1withRSA");
            Signature s = Signature.getInstance(sha1 ? "SHA1withRSA" : "SHA256withRSA");
            s.initVerify(cert);
            s.update(MessageDigest.getInstance(sha1 ? "SHA-1" : "SHA-256").digest(data));
            return s.verify(sig);
        } catch (Exception e) {
            return false;
        }
    }

    /** Base64 as the client writes it (MIME lines); null for null. */
    static byte[] mime(String b64) {
        return b64 == null ? null : Base64.getMimeDecoder().decode(b64);
    }

    /** A Base64 credential in plain text; null for null. */
    static String plain(String b64) {
        return b64 == null ? null : new String(mime(b64), StandardCharsets.UTF_8);
    }

    // ---------------------------------------------------------------- files and JSON

    static Properties load(File f) throws IOException {
        Properties p = new Properties();
        if (f.exists()) {
            try (InputStream in = new FileInputStream(f)) {
                p.load(in);
            }
        }
        return p;
    }

    static void save(Properties p, File f) throws IOException {
        f.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(f)) {
            p.store(out, "web-service stand-in record");
        }
    }

    /** A request field, with the key matched without regard to case; null when absent. */
    static JsonElement get(JsonObject o, String key) {
        for (Map.Entry<String, JsonElement> e : o.entrySet()) {
            if (e.getKey().equalsIgnoreCase(key) && !e.getValue().isJsonNull()) {
                return e.getValue();
            }
        }
        return null;
    }

    static String field(JsonObject o, String key) {
        JsonElement e = get(o, key);
        return e == null ? null : e.getAsString();
    }

    /** A JSON object from key/value pairs. */
    static JsonObject obj(String... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i + 1 < kv.length; i += 2) {
            o.addProperty(kv[i], kv[i + 1]);
        }
        return o;
    }

    /** The answer shape of most services: errorCode, errorMsg (and errorMessage). */
    static JsonObject answer(String code, String msg) {
        return obj("errorCode", code, "errorMsg", msg, "errorMessage", msg);
    }

    // ---------------------------------------------------------------- CHECKCONFIGURATION, GETREGNO

    /** Decrypts regRefNo, certSerial, username and password and checks them against the records. */
    JsonObject checkConfiguration(JsonObject q) throws IOException {
        String regRefNo, serial, username, password;
        try {
            regRefNo = rsaText(field(q, "regRefNo"));
            serial = rsaText(field(q, "certSerial"));
            username = rsaText(field(q, "username"));
            password = rsaText(field(q, "password"));
        } catch (Exception e) {
            return obj("responseCode", "E0042", "responseMessage", "Cannot decrypt the request with the server key");
        }
        Properties u = login(username, password);
        X509Certificate cert = u == null ? null : cert(u.getProperty("certSerial"));
        if (u == null) {
            return obj("responseCode", "I0006", "responseMessage", "Username or password mismatch");
        }
        if (!regRefNo.equals(u.getProperty("regRefNo"))) {
            return obj("responseCode", "E9021", "responseMessage", "Registration number " + regRefNo + " is not registered to user " + username);
        }
        if (cert == null || !serial.equalsIgnoreCase(u.getProperty("certSerial"))) {
            return obj("responseCode", "E9021", "responseMessage", "Certificate [" + serial + "] is not the registered certificate of user " + username);
        }
        if (!valid(cert)) {
            return obj("responseCode", "E0030", "responseMessage", "Certificate [" + serial + "] is not valid now (valid until " + date(cert) + ")");
        }
        return obj("responseCode", "0", "responseMessage", "Configuration is correct: user " + username + ", registration number " + regRefNo
                + ", certificate " + serial + " valid until " + date(cert));
    }

    /** Answers the registered name of the holder of regRefNo. */
    JsonObject getRegNo(JsonObject q) throws IOException {
        Properties u = login(plain(field(q, "username")), plain(field(q, "password")));
        if (u == null) {
            return answer("I0006", "Username or password mismatch");
        }
        if (!u.getProperty("regRefNo", "").equals(field(q, "regRefNo"))) {
            return answer("E9021", "Registration number is not registered to this user");
        }
        JsonObject r = answer("0", "");
        r.addProperty("title", u.getProperty("title"));
        r.addProperty("firstName", u.getProperty("firstName"));
        r.addProperty("surName", u.getProperty("surName"));
        return r;
    }
}
