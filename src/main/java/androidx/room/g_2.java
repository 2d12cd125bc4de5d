/*
 * Function and t8.g_2 in one class: for codes 0 to 2, apply returns a boxed boolean from a
 * SupportSQLiteDatabase (lock held by the current thread, in transaction, integrity check), and
 * for any other code it returns the row id from executeInsert on a statement; accept logs a
 * Throwable.
 */
package androidx.room;

import androidx.arch.core.util.Function;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.log2.AppLogger;

import com.dordenia.common.app.KiiBaseApplication;

public final class g_2 implements Function, t8.g_2 {
  public static final g_2 b = new g_2(0);
  
  public static final g_2 c;
  
  public static final g_2 d;
  
  public static final g_2 e;
  
  public static final g_2 f;
  
  public final int a;
  
  public final Object apply(Object input) {
    switch (this.a) {
      default:
        return ((SupportSQLiteStatement)input).executeInsert();
      case 2:
        return ((SupportSQLiteDatabase)input).isDatabaseIntegrityOk();
      case 1:
        return ((SupportSQLiteDatabase)input).inTransaction();
      case 0:
        break;
    } 
    return ((SupportSQLiteDatabase)input).isDbLockedByCurrentThread();
  }
  
  /**
   * Ignores the code; the input must be a Throwable, which is logged at error level with a fixed
   * RxJava message instead of being rethrown.
   */
  @Override
  public final void accept(Object input) {
    Throwable throwable = (Throwable)input;
    int initialValue = KiiBaseApplication.initialValue;
    AppLogger.errorWithThrowable("RxJava uncaught exception", throwable);
  }
  
  static {
    c = new g_2(1);
    d = new g_2(2);
    e = new g_2(3);
    f = new g_2(4);
  }
  
  public g_2(int kind) {
    this.a = kind;
  }
}
