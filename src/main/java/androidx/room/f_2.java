/*
 * Callback with two roles: accept ignores the code and always forwards an EventPageChanged to
 * CityWeatherFrag.invokePageChanged, while apply returns the database path for code 0 and runs
 * simpleQueryForString on a statement for any other code, so instances c and d behave alike.
 */
package androidx.room;

import androidx.arch.core.util.Function;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.zalnevan.weather.event.EventPageChanged;
import com.zalnevan.weather.home.module.main.CityWeatherFrag;

public final class f_2 implements Function, t8.g_2 {
  public static final f_2 b = new f_2(0);
  
  public static final f_2 c;
  
  public static final f_2 d;
  
  public final int a;
  
  @Override
  public final void accept(Object input) {
    CityWeatherFrag.invokePageChanged((EventPageChanged)input);
  }
  
  public final Object apply(Object input) {
    switch (this.a) {
      default:
        return ((SupportSQLiteStatement)input).simpleQueryForString();
      case 0:
        break;
    } 
    return ((SupportSQLiteDatabase)input).getPath();
  }
  
  static {
    c = new f_2(1);
    d = new f_2(2);
  }
  
  public f_2(int kind) {
    this.a = kind;
  }
}
