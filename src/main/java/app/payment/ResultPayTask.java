/*
 * Concrete payment task that forwards each received task message unchanged to the listener given
 * at construction.
 */
package app.payment;

import com.bramelio.plugin.core.task.dto.TaskMessage;

import app.bramelio.task.TaskMessageListener;
import payment.PaymentSession;

public final class ResultPayTask extends AbstractPaymentTask {

    public ResultPayTask(TaskMessageListener channel, PaymentSession session) {
        super(channel, session);
    }

    @Override
    public final void onMessage(TaskMessage msg) {
        channel.onTaskMessage(msg);
    }

}
