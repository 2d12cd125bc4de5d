/*
 * An instance of the annotation type z_2 built in code, usable wherever an object of that
 * annotation type is needed.
 */
package retrofit2;

import java.lang.annotation.Annotation;

public final class a0_2 implements z_2 {
    public static final a0_2 a = new a0_2();

    public a0_2() {
    }

    @Override
    public final Class<? extends Annotation> annotationType() {
        return z_2.class;
    }

    @Override
    public final boolean equals(Object o) {
        // Any z_2 instance counts as equal. Together with a hash code of 0, this matches the
        // annotation contract for an annotation with no members.
        return o instanceof z_2;
    }

    @Override
    public final int hashCode() {
        return 0;
    }

    @Override
    public final String toString() {
        return "@" + z_2.class.getName() + "()";
    }
}
