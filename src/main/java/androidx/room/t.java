/*
 * Runnable that, when run, passes its stored target to QueryInterceptorDatabase.b for code 0 or to
 * QueryInterceptorStatement.a for any other code, so the target must match that type.
 */
package androidx.room;

public final class t implements Runnable {
  public final int a;
  
  public final Object b;
  
  public t(Object target, int kind) {
    this.a = kind;
    this.b = target;
  }
  
  public final void run() {
    switch (this.a) {
      default:
        QueryInterceptorStatement.a((QueryInterceptorStatement)this.b);
        return;
      case 0:
        break;
    } 
    QueryInterceptorDatabase.b((QueryInterceptorDatabase)this.b);
  }
}
