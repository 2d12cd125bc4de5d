package app.request.callback;

import com.bramelio.plugin.core.task.dto.TaskMessage;

import callback.TaskCallback;

/**
 * Takes a pay request task's message when the task is done.
 */
public interface RequestCallback extends TaskCallback {
    void onMessage(TaskMessage message);
}
