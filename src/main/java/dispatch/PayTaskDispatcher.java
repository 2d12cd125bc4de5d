package dispatch;

import app.request.callback.RequestCallback;
import request.RequestParamMap;

/**
 * The pay screen's requests: paramMap holds a request's pairs, owner takes the answer.
 */
public final class PayTaskDispatcher {
    public final RequestParamMap paramMap = new RequestParamMap();
    public final Dispatcher taskRunner = DispatcherHolder.instance;
    public final RequestCallback owner;

    public PayTaskDispatcher(RequestCallback owner) {
        this.owner = owner;
    }
}
