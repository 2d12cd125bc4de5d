/*
 * Starts the actual payment once the route task succeeds. onSuccess reads tn, appId, mhtOrderNo
 * and respOutputType from the TaskMessage mask, shows the loading view, and tests payActivity.e
 * against the ALIPAY, WECHAT_WAPORBANK_PAY, QQ_PAY and UPMP values in turn, handing off to an
 * activity, an AlipayPayThread or the UnionPay SDK. Several hand-offs set payActivity.i to true,
 * while the AlipayPayThread and mini-program hand-offs leave it unchanged. Paths that cannot
 * proceed report a failure and call payActivity.d() and DisplayUtils.paymentSession.release()
 * themselves.
 */
package app.pay.handlers;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import app.ui.DisplayUtils;
import com.bramelio.plugin.conf.code.TRANS_TYPE;
import com.bramelio.plugin.conf.flags.BRAMELIO_ERROR_CODE;
import com.bramelio.plugin.core.task.dto.TaskMessage;
import com.bramelio.plugin.inner_plugin.alipaywp.activity.AlipayNotifyActivity;
import com.bramelio.plugin.inner_plugin.miniprogram.activity.MiniProgramPayActivity;
import com.bramelio.plugin.inner_plugin.qqwp.activity.QQWapPayActivity;
import com.bramelio.plugin.inner_plugin.wechatwp.activity.WeChatNotifyActivity;
import com.bramelio.plugin.presenter.PayMethodActivity;
import com.bramelio.plugin.utils.StringUtils;
import com.unionpay.UPPayAssistEx;
import reporter.PayResultReporter;
import view.PayViewController;

import java.util.HashMap;

/**
 * Starts the payment step chosen by activity.e and the mask's respOutputType; onStart, onError and onTimeout are
 * inherited from PayTaskCallback.
 */
public final class PayRouteCallback extends PayTaskCallback {
    /**
     * Holds the same object that the superclass stores in its own activity field.
     */
    public final PayMethodActivity payActivity;

    public PayRouteCallback(PayMethodActivity activity) {
        // Picks the byte constructor, which stores this activity as PayTaskCallback.activity.
        super(activity, (byte) 0);
        this.payActivity = activity;
    }

    @Override
    public void onSuccess(TaskMessage taskMessage) {
        // Raw HashMap from the task response; each value is cast to String when read, so a
        // non-String value throws ClassCastException.
        HashMap map = taskMessage.mask;
        String tn = (String) map.get("tn");
        String appId = (String) map.get("appId");
        ((PayViewController) payActivity.a).showLoading();

        // The four trans-type tests are separate ifs. An e that matches none of them leaves the
        // loading view shown, with no hand-off and nothing reported.
        if (TRANS_TYPE.ALIPAY.a().equals(payActivity.e)) {
            // respOutputType "9" opens AlipayNotifyActivity; any other value hands tn to an AlipayPayThread
            // thread and leaves i unchanged.
            if (StringUtils.isEquals((String) map.get("respOutputType"), "9")) {
                Intent intent = new Intent(payActivity, AlipayNotifyActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("tn", tn);
                bundle.putString("appId", appId);
                // The order number is taken from the mask here, whereas PayVoucherCallback takes
                // it from activity.d.
                bundle.putString("mhtOrderNo", (String) map.get("mhtOrderNo"));
                bundle.putString("respOutputType", (String) map.get("respOutputType"));
                intent.putExtras(bundle);
                payActivity.startActivity(intent);
                payActivity.i = true;
            } else {
                AlipayPayThread alipayThread = new AlipayPayThread(payActivity, tn);
                alipayThread.start();
            }
        }

        // WeChat routing by respOutputType: "0", "1" and "2" go to the H5 else branch, "3" opens
        // the host's WXPayEntryActivity, "8" and "10" open MiniProgramPayActivity, and any other
        // value fails with PE014.
        if (TRANS_TYPE.WECHAT_WAPORBANK_PAY.a().equals(payActivity.e)) {
            String respOutputType = (String) map.get("respOutputType");
            // Negated test: for example "1" fails it and drops to the H5 branch, while "8" passes
            // it and reaches the mini-program branch.
            if (!StringUtils.isEquals(respOutputType, "0") && !StringUtils.isEquals(respOutputType, "1") && !StringUtils.isEquals(respOutputType, "2")) {
                if (StringUtils.isEquals(respOutputType, "3")) {
                    Log.d("bramelio", "PayMethodActivity准备调用微信原生支付方式");
                    Intent intent = new Intent();
                    // The target is named as a class inside the calling app's own package, so that
                    // app must declare .wxapi.WXPayEntryActivity for startActivity to find it.
                    intent.setComponent(new ComponentName(payActivity.getPackageName(), payActivity.getPackageName() + ".wxapi.WXPayEntryActivity"));
                    Bundle bundle = new Bundle();
                    // appId comes from payActivity.g, not from the mask's appId that the Alipay
                    // and H5 intents use.
                    bundle.putString("appId", payActivity.g.appId);
                    bundle.putString("mhtOrderNo", (String) map.get("mhtOrderNo"));
                    // The route token tn goes under the payVoucher key, the same key
                    // PayVoucherCallback fills from its own response.
                    bundle.putString("payVoucher", tn);
                    intent.putExtras(bundle);
                    payActivity.startActivity(intent);
                    payActivity.i = true;
                } else if (StringUtils.isEquals(respOutputType, "8")) {
                    Log.d("bramelio", "PayMethodActivity准备调用微信小程序支付方式");
                    Intent intent = new Intent(payActivity, MiniProgramPayActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("appId", payActivity.g.appId);
                    bundle.putString("mhtOrderNo", (String) map.get("mhtOrderNo"));
                    bundle.putString("payVoucher", tn);
                    // The "8" and "10" branches differ only in their log text, so this extra is
                    // what carries one value or the other to MiniProgramPayActivity.
                    bundle.putString("type", respOutputType);
                    intent.putExtras(bundle);
                    payActivity.startActivity(intent);
                } else if (StringUtils.isEquals(respOutputType, "10")) {
                    Log.d("bramelio", "PayMethodActivity准备调用微信跳转银商小程序支付");
                    Intent intent = new Intent(payActivity, MiniProgramPayActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("appId", payActivity.g.appId);
                    bundle.putString("mhtOrderNo", (String) map.get("mhtOrderNo"));
                    bundle.putString("payVoucher", tn);
                    bundle.putString("type", respOutputType);
                    intent.putExtras(bundle);
                    payActivity.startActivity(intent);
                } else {
                    // No screen is started for this value, so the failure is reported with PE014
                    // and the flow is closed right here.
                    PayResultReporter.instance.onFailure(BRAMELIO_ERROR_CODE.PE014.name(), BRAMELIO_ERROR_CODE.PE014.a());
                    payActivity.d();
                    DisplayUtils.paymentSession.release();
                }
            } else {
                Log.d("bramelio", "PayMethodActivity准备调用微信H5支付方式");
                Intent intent = new Intent(payActivity, WeChatNotifyActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("tn", tn);
                bundle.putString("appId", appId);
                bundle.putString("mhtOrderNo", (String) map.get("mhtOrderNo"));
                bundle.putString("respOutputType", (String) map.get("respOutputType"));
                intent.putExtras(bundle);
                payActivity.startActivity(intent);
                payActivity.i = true;
            }
        }

        // QQ pay ignores respOutputType and always opens QQWapPayActivity with tn as payVoucher.
        if (TRANS_TYPE.QQ_PAY.a().equals(payActivity.e)) {
            Intent intent = new Intent(payActivity, QQWapPayActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("appId", payActivity.g.appId);
            bundle.putString("mhtOrderNo", (String) map.get("mhtOrderNo"));
            bundle.putString("payVoucher", tn);
            intent.putExtras(bundle);
            payActivity.startActivity(intent);
            payActivity.i = true;
        }

        if (TRANS_TYPE.UPMP.a().equals(payActivity.e)) {
            try {
                // tn is passed as the fourth argument. Catching Throwable also traps Errors raised
                // by the SDK, not only exceptions.
                UPPayAssistEx.startPay(payActivity, null, null, tn, "00");
                payActivity.i = true;
            } catch (Throwable throwable) {
                PayResultReporter.instance.onException(throwable);
                Log.e("bramelio", Log.getStackTraceString(throwable));
                // i goes back to false because the SDK hand-off did not happen; the exception is
                // reported first, then PE010, then the flow is closed.
                payActivity.i = false;
                PayResultReporter.instance.onFailure(BRAMELIO_ERROR_CODE.PE010.name(), BRAMELIO_ERROR_CODE.PE010.a());
                payActivity.d();
                DisplayUtils.paymentSession.release();
            }
        }
    }
}
