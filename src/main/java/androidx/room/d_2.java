/*
 * Function over a SupportSQLiteDatabase whose result is chosen by the int code in a: 0 returns the
 * version, 1 the maximum size, and any other code calls yieldIfContendedSafely, with each result
 * returned boxed.
 */
package androidx.room;

import androidx.arch.core.util.Function;
import androidx.sqlite.db.SupportSQLiteDatabase;

public final class d_2 implements Function {
    public static final d_2 b;
    
    public static final d_2 c;
    
    public static final d_2 d;
    
    public final int a;
    
    public final java.lang.Object apply(java.lang.Object obj) {
        // Case 0 has an empty body, so it leaves the switch and reaches the getVersion return
        // below it.
        switch(this.a) {
            default: {
                return ((SupportSQLiteDatabase) obj).yieldIfContendedSafely();
            }
            case 1: {
                return ((SupportSQLiteDatabase) obj).getMaximumSize();
            }
            case 0: {
            }
        }
        return ((SupportSQLiteDatabase) obj).getVersion();
    }
    
    static {
        d_2 version = new d_2(0);
        b = version;
        d_2 maximumSize = new d_2(1);
        c = maximumSize;
        d_2 yieldIfContendedSafely = new d_2(2);
        d = yieldIfContendedSafely;
    }
    
    public d_2(int n) {
        this.a = n;
    }
    
}
