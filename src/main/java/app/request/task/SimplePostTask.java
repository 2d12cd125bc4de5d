/*
 * Sends input[0] as is to the secondary server through postWithRetry; the inherited execute then
 * parses the form-encoded reply and builds the message.
 */
package app.request.task;

import app.pay2.ServerAddressLoader;
import callback.TaskCallback;

public final class SimplePostTask extends BaseRequestTask {

    public SimplePostTask(TaskCallback callback) {
        super(callback);
    }

    @Override
    public final String send(String... input) {
        String data = input[0];
        String address = ServerAddressLoader.secondaryServerAddress;
        return postWithRetry(address, data);
    }

}
