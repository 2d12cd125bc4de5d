/*
 * Forms a chain of byte encoders, each holding an optional next link. encodeAll encodes this
 * encoder's payload, stores the result as the next encoder's payload and recurses. It returns the
 * last encoder's output. For A linked to B, A.encode(p) feeds B.encode, whose result comes back.
 * The head's payload must be set before encodeAll is called.
 */
package app.report;

import java.io.IOException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.security.spec.InvalidKeySpecException;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

public abstract class PayloadEncoder {
	public byte[] payload = null;

	public PayloadEncoder next;

	public PayloadEncoder() {
	}

	public PayloadEncoder(PayloadEncoder enc) {
		this.next = enc;
	}

	public abstract byte[] encode(byte[] data) throws CertificateException,
			NoSuchAlgorithmException, IOException, BadPaddingException,
			IllegalBlockSizeException, NoSuchPaddingException,
			InvalidKeyException, InvalidKeySpecException;

	public final byte[] encodeAll() throws CertificateException,
			NoSuchAlgorithmException, IOException, BadPaddingException,
			IllegalBlockSizeException, NoSuchPaddingException,
			InvalidKeyException, InvalidKeySpecException {
		byte[] rawBytes = encode(this.payload);
		if (this.next != null) {
			this.next.payload = rawBytes;
			rawBytes = this.next.encodeAll();
		}
		return rawBytes;
	}

	/**
	 * Empty hook that subclasses may override.
	 */
	public void onEncoded(byte[] data) {
	}
}
