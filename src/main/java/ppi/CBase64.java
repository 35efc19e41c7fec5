/*
 * Encodes bytes as standard Base64 text using the JDK encoder.
 */
package ppi;

import java.util.Base64;

class CBase64 {
	String encode(byte[] data) {
		return Base64.getEncoder().encodeToString(data);
	}
}
