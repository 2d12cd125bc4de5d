/*
 * Carries the first task's response on into the voucher request. onSuccess reads nowPayOrderNo and
 * orderSysReserveSign from the mask and copies activity.g.mhtOrderNo into activity.d. It then
 * clears and refills the RequestParamMap owned by the dispatcher activity.c and submits it as a
 * form string through that dispatcher's taskRunner. onStart, onError and onTimeout are final, so
 * subclasses such as PayRouteCallback can replace only onSuccess.
 */
package app.pay.handlers;

import app.ui.DisplayUtils;
import com.bramelio.plugin.conf.code.FUNCODE_CODE;
import com.bramelio.plugin.conf.flags.BRAMELIO_ERROR_CODE;
import com.bramelio.plugin.core.task.dto.TaskMessage;
import com.bramelio.plugin.manager.route.dto.RequestParams;
import com.bramelio.plugin.presenter.BasePresenter;
import com.bramelio.plugin.presenter.PayMethodActivity;
import com.bramelio.plugin.utils.StringUtils;
import com.dordenia.common.utils.ChartUtils;
import dispatch.PayTaskDispatcher;
import request.RequestParamMap;
import reporter.PayResultReporter;
import view.PayViewController;

import java.util.HashMap;

/**
 * Task callback tied to a PayMethodActivity: onSuccess sends a VOUCHER_GET request, while onError and onTimeout report
 * failure and close through activity.d() and DisplayUtils.paymentSession.release().
 */
public class PayTaskCallback extends PayTaskCallbackBase {
    public final PayMethodActivity activity;

    // The byte and char parameters only tell the constructors apart.
    public PayTaskCallback(PayMethodActivity activity, byte overloadTag) {
        this.activity = activity;
    }

    public PayTaskCallback(PayMethodActivity activity, char overloadTag) {
        this.activity = activity;
    }

    @Override
    public final void onStart() {
        BasePresenter presenter = activity;
        // Skips the loading view when the callback holds no activity.
        if (presenter != null) {
            ((PayViewController) presenter.a).showLoading();
        }
    }

    @Override
    public void onSuccess(TaskMessage taskMessage) {
        String nowPayOrderNo = (String) taskMessage.mask.get("nowPayOrderNo");
        String orderSysReserveSign = (String) taskMessage.mask.get("orderSysReserveSign");

        // A null or empty activity.e stops here: no request is sent and nothing is reported.
        if (activity.e == null || "".equals(activity.e)) {
            return;
        }
        String nowPayOrderNo1 = (String) taskMessage.mask.get("nowPayOrderNo");
        String orderSysReserveSign1 = (String) taskMessage.mask.get("orderSysReserveSign");
        RequestParams params = activity.g;
        // Set before the request goes out, so PayVoucherCallback can later send activity.d as
        // mhtOrderNo.
        activity.d = params.mhtOrderNo;
        PayTaskDispatcher dispatcher = activity.c;
        String appId = params.appId;
        String payChannelType = params.payChannelType;
        RequestParamMap paramMap = dispatcher.paramMap;
        ((HashMap) paramMap.values).clear();
        FUNCODE_CODE code = FUNCODE_CODE.VOUCHER_GET;
        ((HashMap) paramMap.values).put("funcode", code.a());
        ((HashMap) paramMap.values).put("appId", appId);
        ((HashMap) paramMap.values).put("nowPayOrderNo", nowPayOrderNo1);
        ((HashMap) paramMap.values).put("orderSysReserveSign", orderSysReserveSign1);
        ((HashMap) paramMap.values).put("payChannelType", payChannelType);
        ((HashMap) paramMap.values).put("deviceType", "01");
        // The form string is logged in full, then submitted with the VOUCHER_GET code and
        // dispatcher.owner.
        String formString = StringUtils.createFormString((HashMap) paramMap.values, false, false);
        ChartUtils.logDebug("发送的原文:" + formString);
        dispatcher.taskRunner.submit(code, dispatcher.owner, formString);
    }

    @Override
    public final void onError(TaskMessage taskMessage) {
        // Passes the task's own errorCode and respMsg through unchanged, even when they are null.
        PayResultReporter.instance.onFailure(taskMessage.errorCode, taskMessage.respMsg);
        activity.d();
        DisplayUtils.paymentSession.release();
    }

    @Override
    public final void onTimeout() {
        // Every timeout reports PE002, whatever the task was.
        PayResultReporter.instance.onFailure(BRAMELIO_ERROR_CODE.PE002.name(), BRAMELIO_ERROR_CODE.PE002.a());
        activity.d();
        DisplayUtils.paymentSession.release();
    }
}
