/*
 * Creates objects by calling a class's no-argument constructor through reflection. The constructor
 * is looked up and made accessible once, up front, and each newInstance call reuses it. Any
 * failure, either in the lookup or in a call, is rethrown wrapped in an ObjenesisException.
 */
package app.instantiate;

import java.lang.reflect.Constructor;

import org.objenesis.ObjenesisException;

import factory.Factory;

public final class ConstructorInstantiator<T> implements Factory<Object> {
    public Constructor<Object> constructor;

    public ConstructorInstantiator(Class<T> cls) {
        Constructor declaredConstructor;
        try {
            declaredConstructor = cls.getDeclaredConstructor(null);
            this.constructor = declaredConstructor;
        } catch (Exception e) {
            throw new ObjenesisException(e);
        }
        if (declaredConstructor != null) {
            // Making the constructor accessible lets private and package-private no-argument
            // constructors be called too.
            declaredConstructor.setAccessible(true);
        }
    }

    @Override
    public final Object newInstance() {
        try {
            return this.constructor.newInstance(null);
        } catch (Exception e) {
            throw new ObjenesisException(e);
        }
    }
}
