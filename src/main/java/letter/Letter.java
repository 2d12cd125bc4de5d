/*
 * Holds a string envelope and a body, and can print itself or parse the body as JSON. Only the
 * two-argument constructor sets type 0, and only type 0 changes what toString prints.
 */
package letter;

import android.text.TextUtils;

import org.json.JSONObject;

import com.dordenia.common.utils.ChartUtils;

public final class Letter
{
    // 0 when built from envelope and body, 1 otherwise
    public final int type;
    public String envelope;
    public Object body;

    public Letter()
    {
        this.type = 1;
    }

    public Letter(final String envelope, final String body)
    {
        this.type = 0;
        this.envelope = envelope;
        this.body = body;
    }

    @Override
    public final String toString()
    {
        int currentType = this.type;

        switch(currentType){
            case 0:
                return String.format("<Letter envelop=%s body=%s>", this.envelope, (String) this.body);
            default:
                return super.toString();
        }
    }

    /**
     * Returns null for an empty body or unparsable JSON, logging the parse error in the second
     * case. The String cast sits outside the try, so a non-String body throws ClassCastException
     * to the caller.
     */
    public final JSONObject toJsonObject()
    {
        JSONObject value = null;

        if (TextUtils.isEmpty((String)this.body)) {
            return null;
        }
        try {
            value = new JSONObject((String)this.body);
        }
        catch (Exception ex) {
            ChartUtils.logError(ex);
        }
        return value;
    }
}
