/*
 * Unpacks a zip archive into an existing folder. unZip2Directory walks the entries in archive
 * order and reuses one 4 KB buffer. For each entry, resolveEntry first turns the name into a
 * canonical path under the destination, and nothing is written until that path has passed the
 * check.
 */
package th.go.rd.wht.rdform.utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class CompressorUtils {

    /**
     * Extracts every entry of zipFile into destDir, which must already exist. Folders for the
     * entries are created as needed and existing files are overwritten. An entry whose path would
     * leave destDir stops the extraction with an IOException.
     */
    public static void unZip2Directory(String zipFile, String destDir) throws IOException {
        ZipFile zip = new ZipFile(zipFile);
        try {
            byte[] buffer = new byte[4096];
            Enumeration<? extends ZipEntry> entries = zip.entries();
            while (entries.hasMoreElements()) {
                ZipEntry entry = entries.nextElement();
                // Canonical resolution collapses "..", so "a/../b.txt" lands at destDir/b.txt. If
                // an entry fails, the files already extracted stay on disk.
                File target = resolveEntry(destDir, entry.getName());
                if (entry.isDirectory()) {
                    target.mkdirs();
                } else {
                    // An archive may list a file before its folder entry, or have no folder
                    // entries at all, so the parent folders are made here.
                    target.getParentFile().mkdirs();
                    InputStream in = zip.getInputStream(entry);
                    FileOutputStream fos = new FileOutputStream(target);
                    try {
                        int numBytes;
                        while ((numBytes = in.read(buffer, 0, buffer.length)) != -1) {
                            fos.write(buffer, 0, numBytes);
                        }
                    } finally {
                        fos.close();
                        in.close();
                    }
                }
            }
        } finally {
            zip.close();
        }
    }

    private static File resolveEntry(String baseDir, String entryName) throws IOException {
        // getCanonicalFile resolves "..", "." and symbolic links, so both sides are compared as
        // real paths.
        File base = new File(baseDir).getCanonicalFile();
        File target = new File(base, entryName).getCanonicalFile();
        // Path.startsWith compares whole name elements, so a base of /out does not accept
        // /outside/x.
        if (!target.toPath().startsWith(base.toPath())) {
            throw new IOException("Zip entry is outside of the target folder: " + entryName);
        }
        return target;
    }
}
