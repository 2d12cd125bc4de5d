/*
 * Finds every generated view-binding class in the compiled output and calls its static inflate
 * with a themed inflater and a fresh parent. Failures are collected, so one run reports every
 * broken layout. The class folder is located from where R.class sits, bindingClasses walks that
 * folder into class names, and findInflate picks the overload to call.
 */
package com.zalnevan.weather.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.appcompat.view.ContextThemeWrapper;
import androidx.test.core.app.ApplicationProvider;
import androidx.viewbinding.ViewBinding;
import com.zalnevan.weather.R;
import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Inflates every binding of the build through its own static inflate and checks that its layout holds each view. */
@RunWith(RobolectricTestRunner.class)
public class BindingLayoutsTest {

    @Test
    public void everyBindingInflatesItsLayout() throws Exception {
        // The app theme is applied so that theme attributes used in the layouts resolve during
        // inflation.
        LayoutInflater inflater = LayoutInflater.from(
                new ContextThemeWrapper(ApplicationProvider.getApplicationContext(), R.style.AppTheme));
        List<String> failures = new ArrayList<>();
        int inflated = 0;
        // R.class lies in com/zalnevan/weather, so four parent steps climb from that file to the
        // root of the class folder: .../classes/com/zalnevan/weather/R.class gives .../classes.
        File dir = new File(ViewBinding.class.getClassLoader().getResource("com/zalnevan/weather/R.class").toURI())
                .getParentFile().getParentFile().getParentFile().getParentFile();
        for (String name : bindingClasses(dir, "")) {
            Class<?> type = Class.forName(name);
            if (!ViewBinding.class.isAssignableFrom(type)) continue;
            try {
                ViewGroup parent = new FrameLayout(inflater.getContext());
                Method inflate = findInflate(type);
                if (inflate == null) continue;
                // The three-argument form gets attachToParent false. The two-argument form is what
                // view binding generates for layouts with a merge root, which need the parent.
                ViewBinding binding = (ViewBinding) (inflate.getParameterCount() == 3
                        ? inflate.invoke(null, inflater, parent, false) : inflate.invoke(null, inflater, parent));
                assertTrue(binding.getRoot() != null);
                inflated++;
            } catch (InvocationTargetException e) {
                // Walks to the innermost cause, so the report shows both the direct error and the
                // root one.
                Throwable cause = e.getCause();
                while (cause.getCause() != null) cause = cause.getCause();
                failures.add(name + ": " + e.getCause() + " <- " + cause);
            }
        }
        assertEquals(String.join("\n", failures), 0, failures.size());
        // Guards against a scan that found no bindings, which would pass the failure check with
        // nothing tested.
        assertTrue(inflated > 0);
    }

    /**
     * Returns the first public inflate whose first two parameters are LayoutInflater and
     * ViewGroup, skipping the one-argument overload; it returns null if there is none.
     */
    private static Method findInflate(Class<?> type) {
        for (Method m : type.getMethods()) {
            if (m.getName().equals("inflate") && m.getParameterCount() >= 2
                    && m.getParameterTypes()[0] == LayoutInflater.class && m.getParameterTypes()[1] == ViewGroup.class) {
                return m;
            }
        }
        return null;
    }

    /**
     * Recurses through the folder, building dotted names from folder names. It keeps only files
     * ending in Binding.class inside a package ending in .databinding, dropping the .class suffix:
     * .../com/zalnevan/weather/databinding/FooBinding.class gives
     * com.zalnevan.weather.databinding.FooBinding.
     */
    private static List<String> bindingClasses(File dir, String pkg) {
        List<String> out = new ArrayList<>();
        File[] files = dir.listFiles();
        // listFiles returns null for a path that is not a readable folder, which counts as no
        // classes.
        if (files == null) return out;
        for (File f : files) {
            String name = pkg.isEmpty() ? f.getName() : pkg + "." + f.getName();
            if (f.isDirectory()) out.addAll(bindingClasses(f, name));
            else if (pkg.endsWith(".databinding") && f.getName().endsWith("Binding.class")) {
                out.add(name.substring(0, name.length() - ".class".length()));
            }
        }
        return out;
    }
}
