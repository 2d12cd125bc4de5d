/*
 * Runnable that dispatches its stored target by code: 0 goes to QueryInterceptorDatabase.z, 1 to
 * QueryInterceptorDatabase.D, and any other code to QueryInterceptorStatement.i, with the target
 * cast to match.
 */
package androidx.room;

public final class v_2 implements Runnable {
  public final int a;
  
  public final Object b;
  
  public v_2(Object target, int kind) {
    this.a = kind;
    this.b = target;
  }
  
  public final void run() {
    switch (this.a) {
      default:
        QueryInterceptorStatement.i((QueryInterceptorStatement)this.b);
        return;
      case 1:
        QueryInterceptorDatabase.D((QueryInterceptorDatabase)this.b);
        return;
      case 0:
        break;
    } 
    QueryInterceptorDatabase.z((QueryInterceptorDatabase)this.b);
  }
}
