/*
 * Runnable that dispatches its stored target by code: 0 goes to QueryInterceptorDatabase.d, 1 to
 * QueryInterceptorDatabase.a, and any other code to QueryInterceptorStatement.b, with the target
 * cast to match.
 */
package androidx.room;

public final class u_2 implements Runnable {
  public final int a;
  
  public final Object b;
  
  public u_2(Object target, int kind) {
    this.a = kind;
    this.b = target;
  }
  
  public final void run() {
    switch (this.a) {
      default:
        QueryInterceptorStatement.b((QueryInterceptorStatement)this.b);
        return;
      case 1:
        QueryInterceptorDatabase.a((QueryInterceptorDatabase)this.b);
        return;
      case 0:
        break;
    } 
    QueryInterceptorDatabase.d((QueryInterceptorDatabase)this.b);
  }
}
