/*
 * Base for payment tasks that connects a message listener and a payment session to a shared
 * dispatcher and codec instance. The constructor registers the task as the dispatcher's owner.
 * parseAndSendQuery turns a URL-style query string into a JSON object of key/value pairs.
 * sendOrderQuery builds an order-status request. Each one serializes the JSON and passes it to the
 * dispatcher with a function code.
 */
package app.payment;

import com.bramelio.plugin.conf.code.FUNCODE_CODE;

import app.bramelio.task.TaskMessageListener;
import com.dordenia.common.utils.ChartUtils;
import request.RequestParamMap;
import dispatch.Dispatcher;
import dispatch.DispatcherHolder;
import codec.CodecHolder;
import reporter.PayResultReporter;
import payment.PaymentSession;
import payment.callback.PaymentCallback;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class AbstractPaymentTask implements PaymentCallback {

    public TaskMessageListener channel;
    public PaymentSession session;
    public RequestParamMap listener;
    public Dispatcher dispatcher;

    public AbstractPaymentTask(TaskMessageListener channel, PaymentSession session) {
        this.listener = null;
        this.dispatcher = null;
        this.channel = channel;
        this.session = session;
        HashMap pending = Dispatcher.pending;
        this.dispatcher = DispatcherHolder.instance;
        this.listener = CodecHolder.INSTANCE;
        // Sets this task as owner of the shared dispatcher instance, which replaces any earlier
        // task's ownership of that instance.
        dispatcher.owner = this;
    }

    /**
     * Only the first '=' in a pair splits key from value, and later '=' characters fall through
     * into the value, so "a=1&b=x=y" gives {a:"1", b:"x=y"}.
     */
    public final void parseAndSendQuery(String query) {
        Map<String, String> rawMap = new HashMap<String, String>();
        StringBuilder sb = new StringBuilder();
        boolean first = true;
        String pk = null;
        scan:
        for (int i = 0, len = query.length(); i < len; i++) {
            char c = query.charAt(i);
            switch (c) {
                case '&':
                    // An empty key anywhere, as in "=v" or "a&&b", discards the whole map rather
                    // than skipping that pair.
                    if (!flushPair(sb, first, pk, rawMap)) {
                        rawMap = null;
                        break scan;
                    }
                    sb.setLength(0);
                    first = true;
                    break;
                case '=':
                    if (first) {
                        pk = sb.toString();
                        sb.setLength(0);
                        first = false;
                        break;
                    }
                default:
                    sb.append(c);
            }
        }
        if (rawMap != null) {
            if (!flushPair(sb, first, pk, rawMap)) {
                rawMap = null;
            }
        }
        // A failed parse still dispatches, sending an empty JSON object "{}".
        JSONObject json = new JSONObject(rawMap != null ? rawMap : new HashMap<String, String>());
        String origin = json.toString();
        dispatcher.dispatch(FUNCODE_CODE.SK001, session, origin);
    }

    /**
     * With no '=' seen, the buffer is the key and the value is empty, so "flag" maps to "". A
     * repeated key overwrites its earlier value, and an empty key returns false.
     */
    public static boolean flushPair(StringBuilder sb, boolean first, String pk, Map<String, String> rawMap){
        if (first) {
            pk = sb.toString();
            if (pk.length() == 0) {
                return false;
            }
            rawMap.put(pk, "");
            return true;
        } else {
            if (pk.length() == 0) {
                return false;
            }
            rawMap.put(pk, sb.toString());
            return true;
        }
    }

    public void sendOrderQuery(String appId, String mhtOrderNo) {
        final FUNCODE_CODE code = FUNCODE_CODE.QUERY_SK001_RESULT;
        // Throws NullPointerException right away if the codec instance was never set.
        Objects.requireNonNull(listener);
        JSONObject json = new JSONObject();
        // If a put fails, the error is reported and the partly built object is still sent.
        try {
            json.put("funcode", code.a());
            json.put("version", "1.0");
            json.put("appId", appId);
            json.put("mhtOrderNo", mhtOrderNo);
        } catch (JSONException e) {
            PayResultReporter.instance.logError(e);
            e.printStackTrace();
        }
        String origin = json.toString();
        ChartUtils.logDebug("发送的原文:" + origin);
        // Unlike parseAndSendQuery, this passes no session with the request.
        dispatcher.dispatch(code, null, origin);
    }

}
