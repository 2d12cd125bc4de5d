/*
 * Chooses a retrofit2.f_2 converter for a given Type; every converter is a stateless singleton
 * nested in this class. Method a returns a pass-through for types whose class is assignable to
 * okhttp3.w_2. Method b handles exactly okhttp3.z_2, Void and kotlin.l_2. Every other type gets
 * null from both methods.
 */
package retrofit2;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import javax.annotation.Nullable;

public final class a_2 extends retrofit2.f_2.a_2 {
    /**
     * This stays true until referencing kotlin.l_2 throws NoClassDefFoundError. After that, b no
     * longer checks for that type.
     */
    public boolean a = true;

    public static final class a_3 implements retrofit2.f_2 {
        public static final a_3 a = new a_3();

        public a_3() {
        }

        @Override
        public final Object a(Object o) throws IOException {
            okhttp3.z_2 body = (okhttp3.z_2) o;
            try {
                return b0_2.a(body);
            } finally {
                body.close();
            }
        }
    }

    public static final class c_2 implements retrofit2.f_2 {
        public static final c_2 a = new c_2();

        public c_2() {
        }

        @Override
        public final Object a(Object o) throws IOException {
            // Returns the same object unchanged and leaves it open. b picks this converter when
            // http.Streaming is among the annotations.
            return (okhttp3.z_2) o;
        }
    }

    public static final class b_2 implements retrofit2.f_2 {
        public static final b_2 a = new b_2();

        public b_2() {
        }

        @Override
        public final Object a(Object o) throws IOException {
            return (okhttp3.w_2) o;
        }
    }

    public static final class d_2 implements retrofit2.f_2 {
        public static final d_2 a = new d_2();

        public d_2() {
        }

        @Override
        public final Object a(Object o) throws IOException {
            return o.toString();
        }
    }

    public static final class e_2 implements retrofit2.f_2 {
        public static final e_2 a = new e_2();

        public e_2() {
        }

        @Override
        public final Object a(Object o) throws IOException {
            ((okhttp3.z_2) o).close();
            // The value is closed before kotlin.l_2.a is returned as the result.
            return kotlin.l_2.a;
        }
    }

    public static final class f_2 implements retrofit2.f_2 {
        public static final f_2 a = new f_2();

        public f_2() {
        }

        @Override
        public final Object a(Object o) throws IOException {
            ((okhttp3.z_2) o).close();
            // Closes the value and returns null; b picks this for Void.
            return null;
        }
    }

    public a_2() {
    }

    @Override
    @Nullable
    public final retrofit2.f_2 a(Type type) {
        // b0_2.f turns the Type into a Class for the assignability check, so subclasses of
        // okhttp3.w_2 also match.
        if (okhttp3.w_2.class.isAssignableFrom(b0_2.f(type))) {
            return b_2.a;
        }
        return null;
    }

    @Override
    @Nullable
    public final retrofit2.f_2<okhttp3.z_2, ?> b(Type type, Annotation[] annotations, x_2 retrofit) {
        // This is an exact identity comparison, so a subclass of okhttp3.z_2 falls through to the
        // later checks.
        if (type == okhttp3.z_2.class) {
            return b0_2.i(annotations, http.Streaming.class) ? c_2.a : a_3.a;
        }
        if (type == Void.class) {
            return f_2.a;
        }
        if (this.a) {
            try {
                // Referencing kotlin.l_2.class can throw NoClassDefFoundError when that class is
                // absent at runtime.
                if (type == kotlin.l_2.class) {
                    return e_2.a;
                }
            } catch (NoClassDefFoundError ignored) {
                this.a = false;
            }
        }
        // Returning null means this factory offers no converter for the type.
        return null;
    }
}
