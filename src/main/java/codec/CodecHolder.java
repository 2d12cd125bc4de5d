/*
 * Holds one shared RequestParamMap, created when the class loads.
 */
package codec;

import request.RequestParamMap;

public final class CodecHolder {
    public static final RequestParamMap INSTANCE = new RequestParamMap();
}
