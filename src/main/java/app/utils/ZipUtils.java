/*
 * Extracts a zip archive into a folder by streaming each entry through an 8 KB buffer. The result
 * is false for a null argument, a zip that is not a regular file, or any I/O error.
 */
package app.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Unpacks a zip file into a folder.
 */
public final class ZipUtils {

    /** Unpacks every entry of {@code zip} below {@code dir}; entries that would leave {@code dir} are skipped. */
    public static boolean unzip(File zip, File dir) {
        if (zip == null || dir == null || !zip.isFile()) {
            return false;
        }
        try (ZipInputStream in = new ZipInputStream(new FileInputStream(zip))) {
            // The trailing separator keeps a sibling such as /data/out2 from passing the prefix
            // check for root /data/out.
            String root = dir.getCanonicalPath() + File.separator;
            ZipEntry entry;
            while ((entry = in.getNextEntry()) != null) {
                File out = new File(dir, entry.getName());
                if (!out.getCanonicalPath().startsWith(root)) {
                    continue;
                }
                if (entry.isDirectory()) {
                    out.mkdirs();
                } else {
                    out.getParentFile().mkdirs();
                    // copy closes only the file stream, so the zip stream stays open for the next
                    // getNextEntry.
                    copy(in, new FileOutputStream(out));
                }
            }
            // This is true even when some entries were skipped.
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    private static void copy(InputStream in, OutputStream out) throws IOException {
        try (OutputStream o = out) {
            byte[] buffer = new byte[8192];
            int n;
            // read returns -1 at the end of the current entry, which ends the loop.
            while ((n = in.read(buffer)) > 0) {
                o.write(buffer, 0, n);
            }
        }
    }
}
