/*
 * Contract for UI components to say whether they handle an outcome, given whether it succeeded.
 */
package app.ui;

import androidx.annotation.RestrictTo;

public interface ActionHandler extends UiComponent {

    @RestrictTo({
            RestrictTo.Scope.LIBRARY,
            RestrictTo.Scope.LIBRARY_GROUP,
            RestrictTo.Scope.SUBCLASSES
    })
    boolean canHandle(boolean succeed);

}
