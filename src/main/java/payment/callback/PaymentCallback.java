/*
 * Callback that receives TaskMessage objects, one call per message.
 */
package payment.callback;

import com.bramelio.plugin.core.task.dto.TaskMessage;

/**
 * 任务消息回调
 */
public interface PaymentCallback {

    void onMessage(TaskMessage taskMessage);
}
