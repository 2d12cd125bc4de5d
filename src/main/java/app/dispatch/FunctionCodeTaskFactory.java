/*
 * Turns a function code into a request task and runs it. buildTask builds a new task with the
 * factory's callback for ordinals 1, 2, 4, 6 and 7, then calls its execute method with the given
 * arguments. Any other ordinal shows a toast and returns null, so callers must handle a null
 * result.
 */
package app.dispatch;

import com.bramelio.plugin.conf.code.FUNCODE_CODE;
import com.bramelio.plugin.core.task.dto.TaskMessage;
import com.dordenia.common.utils.ChartUtils;

import app.base.BaseTaskFactory;

import app.request.callback.RequestCallback;
import task.RequestTask;
import app.request.task.PlainPostTask;
import app.request.task.JsonPostTask;
import app.request.task.RetryingRequestTask;
import app.request.task.PollingRequestTask;
import app.request.task.SimplePostTask;

public final class FunctionCodeTaskFactory extends BaseTaskFactory {
    public FunctionCodeTaskFactory(RequestCallback requestCallback) {
        // The callback is handed to the base factory together with the constant 2; buildTask reads
        // it back through the callback field.
        super(requestCallback, 2);
    }

    public final TaskMessage buildTask(FUNCODE_CODE code, String... args) {
        RequestTask task;
        // Tasks are chosen by the function code's ordinal.
        switch (code.ordinal()) {
            case 1:
                task = new JsonPostTask((RequestCallback) this.callback);
                break;
            case 2:
                task = new SimplePostTask((RequestCallback) this.callback);
                break;
            case 4:
                task = new PlainPostTask((RequestCallback) this.callback);
                break;
            case 6:
                task = new PollingRequestTask((RequestCallback) this.callback);
                break;
            case 7:
                task = new RetryingRequestTask((RequestCallback) this.callback);
                break;
            default:
                ChartUtils.showToast("未知FUNCTION");
                return null;
        }
        // Whatever the task's execute returns is passed straight back to the caller.
        return task.execute(args);
    }
}
