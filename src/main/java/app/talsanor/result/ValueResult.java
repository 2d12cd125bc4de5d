/*
 * Fixed holder that meets the Result contract by handing back the success flag, code, message and
 * value set given to its constructor. Each accessor reads one final field, so a result cannot
 * change after it is built.
 */
package app.talsanor.result;

import com.bykv.vk.openvk.api.proto.Result;
import com.bykv.vk.openvk.api.proto.ValueSet;

public final class ValueResult implements Result {

    public final boolean success;
    public final int code;
    public final String message;
    public final ValueSet values;

    /**
     * Arguments are stored as given, with no checks, so a null message or value set comes back as
     * null from the accessors.
     */
    public ValueResult(boolean success, int code, String message, ValueSet values) {
        this.success = success;
        this.code = code;
        this.message = message;
        this.values = values;
    }

    @Override
    public boolean isSuccess() {
        return this.success;
    }

    @Override
    public int code() {
        return this.code;
    }

    @Override
    public String message() {
        return this.message;
    }

    @Override
    public ValueSet values() {
        return this.values;
    }
}
