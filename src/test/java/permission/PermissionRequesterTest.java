/*
 * A host activity built on KiiBaseActivity owns a PermissionRequester, and one test runs it
 * through two requests for fine location. The first request is answered by calling
 * onRequestPermissionsResult by hand with a denial. A JBPermissionDialog tagged "perm_sets" then
 * appears, and its cancel button ends the flow with onDenied. The second request comes after the
 * shadow application grants the permission, and onAllGranted has fired by the time launchRequest
 * returns.
 */
package permission;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import androidx.viewbinding.ViewBinding;
import com.dordenia.common.app.KiiBaseActivity;
import com.zalnevan.permission.JBPermissionDialog;
import com.zalnevan.permission.JBPermissionTips;
import java.util.Collections;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/** The permission flow of a screen: system request, denial → settings dialog → onDenied; already granted → onAllGranted at once. */
@RunWith(RobolectricTestRunner.class)
public class PermissionRequesterTest {

    /**
     * Minimal host: the requester is created as a field with the activity, and the binding is a
     * bare FrameLayout, so no layout resource is needed.
     */
    public static class HostActivity extends KiiBaseActivity<ViewBinding> {
        final PermissionRequester requester = new PermissionRequester(this);
        @Override protected void initView() {}
        @Override protected ViewBinding inflateBinding(LayoutInflater inflater) {
            FrameLayout root = new FrameLayout(this);
            // ViewBinding has a single method, getRoot, so a lambda returning the FrameLayout
            // serves as the binding.
            return () -> root;
        }
    }

    @Test
    public void deniedThenGranted() {
        core.ListUtils.application = RuntimeEnvironment.getApplication();
        HostActivity activity = Robolectric.buildActivity(HostActivity.class).setup().get();
        // A one-element array lets the anonymous callback record the outcome, since Java inner
        // classes can only capture effectively final locals.
        String[] outcome = {null};
        activity.requester.setCallback(new PermissionRequester.PermissionCallback() {
            @Override public void onAllGranted() { outcome[0] = "granted"; }
            @Override public void onDenied() { outcome[0] = "denied"; }
        });
        JBPermissionTips tip = new JBPermissionTips();
        tip.setPermissions(Collections.singletonList(Manifest.permission.ACCESS_FINE_LOCATION));
        tip.setPermissionTitle("定位");

        PermissionRequester.launchRequest(activity.requester, Collections.singletonList(tip));
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertArrayEquals(new String[] {Manifest.permission.ACCESS_FINE_LOCATION}, request.requestedPermissions);
        // Robolectric records the system request but never answers it, so the test delivers the
        // denial itself using the recorded request code.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[] {PackageManager.PERMISSION_DENIED});
        // Idling lets the dialog fragment's transaction commit before the fragment manager is
        // searched for it.
        shadowOf(Looper.getMainLooper()).idle();
        JBPermissionDialog dialog = (JBPermissionDialog) activity.getSupportFragmentManager().findFragmentByTag("perm_sets");
        assertNotNull(dialog);
        dialog.getBinding().jbPermissionCancelView.performClick();
        assertEquals("denied", outcome[0]);

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        PermissionRequester.launchRequest(activity.requester, Collections.singletonList(tip));
        // No result is fed in for this request, yet the outcome is already set when launchRequest
        // returns.
        assertEquals("granted", outcome[0]);
    }
}
