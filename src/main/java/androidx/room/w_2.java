/*
 * Runnable that dispatches its stored target by code: 0 goes to QueryInterceptorDatabase.i, 1 to
 * QueryInterceptorStatement.d, and any other code calls onAutoCloseCallback on it as an
 * InvalidationTracker.
 */
package androidx.room;

public final class w_2 implements Runnable {
  public final int a;
  
  public final Object b;
  
  public w_2(Object target, int kind) {
    this.a = kind;
    this.b = target;
  }
  
  public final void run() {
    switch (this.a) {
      default:
        ((InvalidationTracker)this.b).onAutoCloseCallback();
        return;
      case 1:
        QueryInterceptorStatement.d((QueryInterceptorStatement)this.b);
        return;
      case 0:
        break;
    } 
    QueryInterceptorDatabase.i((QueryInterceptorDatabase)this.b);
  }
}
