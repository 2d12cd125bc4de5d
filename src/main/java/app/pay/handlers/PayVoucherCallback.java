/*
 * Turns the voucher response into a payment hand-off. onSuccess rejects a blank payVoucher with
 * PE011, then tests activity.e against UPMP, ALIPAY, WECHAT_PLUGIN_PAY, WECHAT_WAPORBANK_PAY and
 * QQ_PAY in turn. The intents take mhtOrderNo from activity.d, as set by PayTaskCallback, and
 * appId from activity.g. The error and timeout paths report to PayResultReporter, then call
 * activity.d() and DisplayUtils.paymentSession.release().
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
import com.bramelio.plugin.inner_plugin.qqwp.activity.QQWapPayActivity;
import com.bramelio.plugin.inner_plugin.wechatwp.activity.WeChatNotifyActivity;
import com.bramelio.plugin.presenter.PayMethodActivity;
import com.bramelio.plugin.utils.StringUtils;
import com.unionpay.UPPayAssistEx;
import reporter.PayResultReporter;
import view.PayViewController;

/**
 * Callback for the voucher step: onSuccess opens the payment screen for activity.e using payVoucher from
 * the mask.
 */
public final class PayVoucherCallback extends PayTaskCallbackBase {
    public final PayMethodActivity activity;

    public PayVoucherCallback(PayMethodActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
        ((PayViewController) activity.a).showLoading();
    }

    @Override
    public void onSuccess(TaskMessage taskMessage) {
        String payVoucher = (String) taskMessage.mask.get("payVoucher");
        // A voucher that StringUtils.isBlank rejects ends the flow before any branch, so no screen
        // or SDK is opened.
        if (StringUtils.isBlank(payVoucher)) {
            PayResultReporter.instance.onFailure(BRAMELIO_ERROR_CODE.PE011.name(), BRAMELIO_ERROR_CODE.PE011.a());
            activity.d();
            DisplayUtils.paymentSession.release();
            return;
        }
        // The trans-type tests are separate ifs; an activity.e matching none of them leaves the
        // loading view up with nothing reported.
        if (TRANS_TYPE.UPMP.a().equals(activity.e)) {
            try {
                // The voucher takes the argument slot that PayRouteCallback fills with tn; the
                // Throwable catch also covers the UnionPay library failing to load, which the log
                // text names.
                UPPayAssistEx.startPay(activity, null, null, payVoucher, "00");
                activity.i = true;
            } catch (Throwable throwable) {
                PayResultReporter.instance.onException(throwable);
                Log.e("bramelio", "银联动态库加载失败");
                throwable.printStackTrace();
                activity.i = false;
                PayResultReporter.instance.onFailure(BRAMELIO_ERROR_CODE.PE010.name(), BRAMELIO_ERROR_CODE.PE010.a());
                activity.d();
                DisplayUtils.paymentSession.release();
            }
        }

        // Unlike PayRouteCallback's Alipay branch, this one never opens AlipayNotifyActivity and
        // never sets activity.i.
        boolean alipay = TRANS_TYPE.ALIPAY.a().equals(activity.e);

        if (alipay) {
            new AlipayPayThread(activity, payVoucher).start();
        }

        boolean wechatPlugin = TRANS_TYPE.WECHAT_PLUGIN_PAY.a().equals(activity.e);

        if (wechatPlugin) {
            // The host's own WeChat pay screen, as PayRouteCallback opens it for native WeChat pay.
            Intent intent = new Intent();
            intent.setComponent(new ComponentName(activity.getPackageName(), activity.getPackageName() + ".wxapi.WXPayEntryActivity"));
            Bundle bundle = new Bundle();
            bundle.putString("appId", activity.g.appId);
            // activity.d was filled from activity.g.mhtOrderNo in PayTaskCallback.onSuccess before
            // the voucher request was sent.
            bundle.putString("mhtOrderNo", activity.d);
            bundle.putString("payVoucher", payVoucher);
            intent.putExtras(bundle);
            activity.startActivity(intent);
            activity.i = true;
        }

        if (TRANS_TYPE.WECHAT_WAPORBANK_PAY.a().equals(activity.e)) {
            // Unlike the route callback's H5 intent, this one carries payVoucher instead of tn and
            // has no respOutputType extra.
            Intent intent = new Intent(activity, WeChatNotifyActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("payVoucher", payVoucher);
            bundle.putString("appId", activity.g.appId);
            bundle.putString("mhtOrderNo", activity.d);
            intent.putExtras(bundle);
            activity.startActivity(intent);
            activity.i = true;
        }

        if (TRANS_TYPE.QQ_PAY.a().equals(activity.e)) {
            Intent intent = new Intent(activity, QQWapPayActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("appId", activity.g.appId);
            bundle.putString("mhtOrderNo", activity.d);
            bundle.putString("payVoucher", payVoucher);
            intent.putExtras(bundle);
            activity.startActivity(intent);
            activity.i = true;
        }
    }

    @Override
    public void onError(TaskMessage taskMessage) {
        // A002, A003, or any response carrying both errorCode and respMsg, reports those fields as
        // given. Only otherwise is PE011 used; e.g. respCode "A009" with a null respMsg reports
        // PE011.
        if ("A002".equals(taskMessage.respCode)) {
            PayResultReporter.instance.onFailure(taskMessage.errorCode, taskMessage.respMsg);
        } else if ("A003".equals(taskMessage.respCode)) {
            PayResultReporter.instance.onFailure(taskMessage.errorCode, taskMessage.respMsg);
        } else if (taskMessage.errorCode != null && taskMessage.respMsg != null) {
            PayResultReporter.instance.onFailure(taskMessage.errorCode, taskMessage.respMsg);
        } else {
            PayResultReporter.instance.onFailure(BRAMELIO_ERROR_CODE.PE011.name(), BRAMELIO_ERROR_CODE.PE011.a());
        }
        // Every error path closes the flow after its single report.
        activity.d();
        DisplayUtils.paymentSession.release();
    }

    @Override
    public void onTimeout() {
        // A timeout reports PE002, matching PayTaskCallback.onTimeout.
        PayResultReporter.instance.onFailure(BRAMELIO_ERROR_CODE.PE002.name(), BRAMELIO_ERROR_CODE.PE002.a());
        activity.d();
        DisplayUtils.paymentSession.release();
    }
}
