/*
 * Holds the mutable state of one payment: the calling activity and context, the request parameters
 * and order number, status flags, the polling task with its retry count, and the latest result.
 * Every field is public and is read or written directly by the code that uses the session.
 */
package payment;

import android.app.Activity;
import android.content.Context;

import com.bramelio.plugin.manager.route.dto.RequestParams;
import com.bramelio.plugin.manager.route.impl.ReceivePayResult;
import com.bramelio.plugin.presenter.BasePresenter;

import app.request.task.PollingRequestTask;

/**
 * 支付会话状态
 */
public final class PaymentSession {

    public Activity activity;
    public Context context;
    public int requestCode;

    public boolean paying = false;
    public boolean querying = false;
    public boolean cancelled = false;
    public boolean closed = false;
    public boolean active = true;

    public RequestParams requestParams;
    public String orderNo;

    public PollingRequestTask pollTask;
    public int retryCount;

    public String message;

    public int resultCode;
    public ReceivePayResult payResult;

    public BasePresenter presenter;

    // 释放请求参数、订单号和 Presenter 引用
    public void release() {
        // Only these three references are cleared; activity, context, pollTask and the status
        // flags keep their values.
        requestParams = null;
        orderNo = null;
        presenter = null;
        System.gc();
    }
}
