/*
 * Posts input[0] unchanged to the secondary server through postWithRetry, leaving parsing and
 * result selection to the inherited execute.
 */
package app.request.task;

import app.pay2.ServerAddressLoader;
import callback.TaskCallback;

public final class PlainPostTask extends BaseRequestTask {

    public PlainPostTask(TaskCallback callback) {
        super(callback);
    }

    @Override
    public final String send(String... input) {
        String data = input[0];
        String address = ServerAddressLoader.secondaryServerAddress;
        return postWithRetry(address, data);
    }

}
