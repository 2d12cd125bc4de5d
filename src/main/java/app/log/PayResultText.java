package app.log;

/**
 * The pay SDK's result text (moved out of app.log.AppUtils, with which it had been merged).
 */
public final class PayResultText {

	public static String canceledResultText() {
		com.alipay.sdk.app.c_2 result = com.alipay.sdk.app.c_2.a(com.alipay.sdk.app.c_2.CANCELED.a);
		return formatResult(result.a, result.b, "");
	}

	/**
	 * formatResult(1, "m", "") gives "resultStatus={1};memo={m};result={}". Values are not
	 * escaped.
	 */
	public static String formatResult(int resultStatus, String memo, String result) {
		String formatedResultData = new StringBuilder()
				.append("resultStatus={").append(resultStatus).append("};")
				.append("memo={").append(memo).append("};")
				.append("result={").append(result).append("}")
				.toString();

		return formatedResultData;
	}
}
