/*
 * Runs the payment plugin's glue in Robolectric. It covers an environment check that refuses the
 * attempt, the pay screen's loading dialog across its lifecycle, and the mapping of Alipay result
 * statuses to payResult reports. Reports are captured as "code:error:msg" strings in told, so each
 * test compares them as a list.
 */
package alvavel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Message;
import com.bramelio.plugin.conf.flags.BRAMELIO_ERROR_CODE;
import com.bramelio.plugin.manager.route.dto.RequestParams;
import com.bramelio.plugin.presenter.PayMethodActivity;
import app.ui.DisplayUtils;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import app.pay.handlers.PayMethodHandler;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** A pay attempt through the plugin glue ends unpaid (its native library is absent, so the environment check refuses it), and the Alipay result statuses map to the merchant's report. */
@RunWith(RobolectricTestRunner.class)
public class PayAttemptTest {
    private final List<String> told = new ArrayList<>();

    private void listen() {
        // Each report becomes one string, with nulls written as "null", added in the order
        // received.
        DisplayUtils.paymentSession.payResult = (code, error, msg) -> told.add(code + ":" + error + ":" + msg);
    }

    @Test
    public void payAttemptIsRefusedWhileThePluginLibraryIsAbsent() throws Exception {
        listen();
        // The plugin's own setup, which is absent, marks its session initialised.
        DisplayUtils.paymentSession.cancelled = true;
        Activity merchant = Robolectric.buildActivity(Activity.class).setup().get();
        AlvaVelChecker checker = new AlvaVelChecker();
        String order = "appId=app1&mhtOrderNo=order1&mhtOrderAmt=100&payChannelType=12&version=1.0";
        // The plugin's native library is absent, so the check refuses the attempt.
        assertFalse(checker.checkEnvironment(merchant, order));
        // The refusal shows up as this toast, and neither a result report nor a started screen
        // follows.
        assertEquals("加载动态库失败", ShadowToast.getTextOfLatestToast());
        // The attempt ends there: no pay screen, nothing paid.
        assertEquals(null, shadowOf(merchant).getNextStartedActivity());
        assertTrue(told.isEmpty());
    }

    @Test
    public void theLoadingDialogClosesWithThePayScreen() {
        Intent intent = new Intent().putExtra("REQUEST_PARAMS", new RequestParams()).putExtra("PRE_SIGN_STR", "");
        ActivityController<PayMethodActivity> screen = Robolectric.buildActivity(PayMethodActivity.class, intent).setup();
        Dialog loading = ShadowDialog.getLatestDialog();
        // The loading dialog is already showing once the pay screen is set up.
        assertTrue(loading.isShowing());
        screen.get().d();
        // Destroying the screen is what leaves the dialog closed.
        screen.pause().stop().destroy();
        assertFalse(loading.isShowing());
    }

    @Test
    public void alipayResultStatusesMapToTheReport() {
        listen();
        RequestParams params = new RequestParams();
        Intent intent = new Intent().putExtra("REQUEST_PARAMS", params).putExtra("PRE_SIGN_STR", "");
        PayMethodActivity screen = Robolectric.buildActivity(PayMethodActivity.class, intent).setup().get();
        // Each status goes straight into handleMessage rather than through a looper, so reports
        // arrive in loop order.
        for (String status : new String[] {"9000", "6001", "4000", "8000", "6002", "5000"}) {
            Message msg = Message.obtain();
            msg.obj = Collections.singletonMap("resultStatus", status);
            new PayMethodHandler(screen).handleMessage(msg);
        }
        // Expected reports in loop order: 9000 gives 00 and 6001 gives 02. Both 4000 and 8000 give
        // PE004 under 01, and 6002 gives PE002 under 01. 5000 gives 03 with only the PE010
        // message.
        String pe004 = "01:PE004:" + BRAMELIO_ERROR_CODE.PE004.a();
        assertEquals(List.of("00:null:null", "02:null:null", pe004, pe004, "01:PE002:" + BRAMELIO_ERROR_CODE.PE002.a(),
                "03:null:" + BRAMELIO_ERROR_CODE.PE010.a()), told);
    }
}
