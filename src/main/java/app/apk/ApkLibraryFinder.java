/*
 * Finds a native library inside the app's installed APK files and hands back the open archive with
 * the matching entry. It builds a path list with the base APK first and any split APKs after it,
 * then opens each one as a zip, trying up to five times. Inside each archive it looks for entries
 * named lib/<abi>/<libName> in the order of the given ABIs. Archives without a match are closed
 * before the next path is tried, and null is returned when no archive matches.
 */
package app.apk;

import android.content.Context;
import android.content.pm.ApplicationInfo;

import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public final class ApkLibraryFinder implements LibraryInstaller {

    public final ApkLibraryFinder.ApkLibrary findLibrary(Context context, String[] abis, String libName,
            Logger log) {
        ApplicationInfo appInfo = context.getApplicationInfo();
        // The base APK comes first, so a library found there wins over a copy in a split;
        // splitSourceDirs may be null or empty when there are no splits.
        String[] SEARCH_PATHS;
        if (appInfo.splitSourceDirs != null
                && appInfo.splitSourceDirs.length != 0) {
            SEARCH_PATHS = new String[appInfo.splitSourceDirs.length + 1];
            SEARCH_PATHS[0] = appInfo.sourceDir;
            System.arraycopy(appInfo.splitSourceDirs, 0, SEARCH_PATHS, 1,
                    appInfo.splitSourceDirs.length);
        } else {
            SEARCH_PATHS = new String[1];
            SEARCH_PATHS[0] = appInfo.sourceDir;
        }
        String[] SEARCH_PATHS_COPY = SEARCH_PATHS;
        int SEARCH_PATH_LEN = SEARCH_PATHS_COPY.length;
        ZipFile zipFile = null;
        for (int i = 0; i < SEARCH_PATH_LEN; i++) {
            String searchPath = SEARCH_PATHS_COPY[i];
            int tryCount = 0;
            while (true) {
                int count = tryCount + 1;
                // tryCount runs 0 to 4, giving five open attempts; after the fifth IOException
                // zipFile is still null and this path is skipped.
                if (tryCount >= 5) {
                    break;
                }
                try {
                    zipFile = new ZipFile(new File(searchPath), ZipFile.OPEN_READ);
                    break;
                } catch (IOException e) {
                    tryCount = count;
                }
            }
            if (zipFile != null) {
                for (int j = 0; j < 5; j++) {
                    for (String abi : abis) {
                        String entryName = "lib" + File.separatorChar + abi
                                + File.separatorChar + libName;
                        log.debug("Looking for %s in APK %s...", entryName, searchPath);
                        ZipEntry entry = zipFile.getEntry(entryName);
                        if (entry != null) {
                            // The archive is returned still open because the entry can only be
                            // read through it; the caller must close it.
                            return new ApkLibrary(zipFile, entry);
                        }
                    }
                }
                // Closing here keeps each unmatched archive from staying open, and resetting to
                // null keeps the next path from reusing it if its open fails.
                closeQuietly(zipFile);
                zipFile = null;
            }
        }
        return null;
    }

    /**
     * Ignores null and swallows any IOException from close, so cleanup never throws.
     */
    public final void closeQuietly(Closeable c) {
        if (c != null) {
            try {
                c.close();
            } catch (IOException e) {

            }
        }
    }

    /**
     * Pairs the open archive with the entry found in it; the entry is only usable while zipFile is
     * open.
     */
    public static final class ApkLibrary {

        public ZipFile zipFile;
        public ZipEntry entry;

        public ApkLibrary(ZipFile zipFile, ZipEntry entry) {
            this.zipFile = zipFile;
            this.entry = entry;
        }
    }
}
