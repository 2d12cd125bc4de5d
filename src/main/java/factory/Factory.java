/*
 * Declares a generic supplier whose newInstance call yields a value of type T.
 */
package factory;

public interface Factory<T> {
    T newInstance();
}
