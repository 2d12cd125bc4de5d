/*
 * Single-method interface that maps a Class<T> to a w9.a_2 of the same T.
 */
package aa;

public interface a_2 {

    <T> w9.a_2<T> newInstantiatorOf(Class<T> type);
}
