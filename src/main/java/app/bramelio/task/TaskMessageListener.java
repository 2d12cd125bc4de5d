/*
 * Callback contract through which a task message is handed to a listener.
 */
package app.bramelio.task;

import com.bramelio.plugin.core.task.dto.TaskMessage;

public interface TaskMessageListener {
    void onTaskMessage(TaskMessage taskMessage);
}
