// Stand-in for the bramelio pay plugin's pay screen, which is not in the tree and not served. It takes the order
// AlvaVelChecker.startPayActivity sends (REQUEST_PARAMS, PRE_SIGN_STR) and hands it to the app's route
// (app/pay/handlers/PayRouteCallback) for its channel. The plugin's server, whose address comes from the absent native
// library, issues no voucher here, so the route gets the order's own fields and no tn; c sends the voucher request
// (app/pay/handlers/PayTaskCallback) with PayVoucherCallback to take its answer. d() and close() end the screen, whose
// destroy dismisses the loading dialog.
package com.bramelio.plugin.presenter;

import android.os.Bundle;

import com.bramelio.plugin.core.task.dto.TaskMessage;
import com.bramelio.plugin.manager.route.dto.RequestParams;
import com.bramelio.plugin.utils.StringUtils;

import app.pay.handlers.PayRouteCallback;
import app.pay.handlers.PayVoucherCallback;
import dispatch.PayTaskDispatcher;
import view.PayViewController;

public class PayMethodActivity extends BasePresenter {
    public PayTaskDispatcher c;
    public String d;
    public String e;
    public RequestParams g;
    public boolean h;
    public boolean i;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        g = (RequestParams) getIntent().getSerializableExtra("REQUEST_PARAMS");
        e = g.payChannelType;
        a = new PayViewController(this);
        c = new PayTaskDispatcher(new PayVoucherCallback(this));
        TaskMessage order = new TaskMessage();
        order.mask = StringUtils.parseFormString(getIntent().getStringExtra("PRE_SIGN_STR"), true);
        new PayRouteCallback(this).onSuccess(order);
    }

    @Override
    protected void onDestroy() {
        ((PayViewController) a).dismissLoading();
        super.onDestroy();
    }

    public void d() {
        finish();
    }

    public void close() {
        finish();
    }
}
