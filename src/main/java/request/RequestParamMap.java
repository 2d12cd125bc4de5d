package request;

import com.bramelio.plugin.utils.StringUtils;

import java.util.HashMap;

/**
 * The pay plugin's form pairs: values holds a request's; parse and toSignString read a signed answer.
 */
public class RequestParamMap {
    public final HashMap values = new HashMap();

    public static HashMap<String, String> parse(String form) {
        return StringUtils.parseFormString(form, true);
    }

    /** The pairs other than the signature, in key order: the text the signature is made over. */
    public static String toSignString(HashMap map) {
        HashMap signed = new HashMap(map);
        signed.remove("signature");
        return StringUtils.createFormString(signed, false, false);
    }
}
