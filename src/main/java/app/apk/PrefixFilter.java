/*
 * Filename filter that accepts names starting with the given prefix, case-sensitively; an empty
 * prefix accepts every name.
 */
package app.apk;

import java.io.File;
import java.io.FilenameFilter;

public final class PrefixFilter implements FilenameFilter {

    public final String prefix;

    public PrefixFilter(String prefix) {
        this.prefix = prefix;
    }

    @Override
    public final boolean accept(File dir, String name) {
        return name.startsWith(prefix);
    }

}
