/*
 * Supplies the non-null root ViewGroup for a component's layout.
 */
package app.ui;

import android.view.ViewGroup;

import androidx.annotation.NonNull;

public interface LayoutProvider {

    @NonNull
    ViewGroup getLayout();

}
