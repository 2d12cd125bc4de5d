/*
 * Function whose int code picks the action: 0 and 1 pass a SupportSQLiteDatabase to the static
 * helpers z and F of AutoClosingSupportSQLiteDatabase, 2 passes a statement to
 * AutoClosingSupportSqliteStatement.a, and any other code runs executeUpdateDelete on a statement.
 */
package androidx.room;

import androidx.arch.core.util.Function;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class e_2 implements Function {
  public static final e_2 b = new e_2(0);
  
  public static final e_2 c;
  
  public static final e_2 d;
  
  public static final e_2 e;
  
  public final int a;
  
  public final Object apply(Object input) {
    // The input must be the type that the chosen case casts to, otherwise a ClassCastException is
    // thrown.
    switch (this.a) {
      default:
        return ((SupportSQLiteStatement)input).executeUpdateDelete();
      case 2:
        return AutoClosingRoomOpenHelper.AutoClosingSupportSqliteStatement.a((SupportSQLiteStatement)input);
      case 1:
        return AutoClosingRoomOpenHelper.AutoClosingSupportSQLiteDatabase.F((SupportSQLiteDatabase)input);
      case 0:
        break;
    } 
    return AutoClosingRoomOpenHelper.AutoClosingSupportSQLiteDatabase.z((SupportSQLiteDatabase)input);
  }
  
  static {
    c = new e_2(1);
    d = new e_2(2);
    e = new e_2(3);
  }
  
  public e_2(int kind) {
    this.a = kind;
  }
}
