/*
 * Prefixes data with a header made of the current local time, a random UUID and trailing spaces,
 * passing the input through otherwise unchanged.
 */
package app.report;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.UUID;

public final class TimestampHeaderEncoder extends PayloadEncoder {

	/**
	 * 在数据前加上“时间 UUID ”头，头长度不为53时返回空数组
	 */
	@Override
	public final byte[] encode(final byte[] data) {
		StringBuffer timeStringBuffer = new StringBuffer();
		timeStringBuffer.append(
				new SimpleDateFormat( "yyyyMMdd HHmmss").format( new Date()));
		timeStringBuffer.append(" ");
		timeStringBuffer.append(UUID.randomUUID().toString());
		timeStringBuffer.append(" ");
		// "yyyyMMdd HHmmss" gives 15 characters, plus a space, a 36-character UUID and a space,
		// for 53; any other length yields an empty array.
		if (timeStringBuffer.length() !=53) {
			return new byte[0];
		}
		byte[] timeBytes = CommonUtils.toBytes( timeStringBuffer.toString());
		// The header bytes come first, then the data.
		byte[] encodeBytes = new byte[timeBytes.length + data.length];

		System.arraycopy(timeBytes, 0, encodeBytes, 0, timeBytes.length);
		System.arraycopy(data, 0, encodeBytes, timeBytes.length,
				data.length);
		return encodeBytes;
	}

	public TimestampHeaderEncoder(PayloadEncoder encoder) {
		super(encoder);
	}
}
