/*
 * A task contract: take any number of strings, return a TaskMessage.
 */
package task;

import com.bramelio.plugin.core.task.dto.TaskMessage;

public interface RequestTask {
    TaskMessage execute(String... input);
}
