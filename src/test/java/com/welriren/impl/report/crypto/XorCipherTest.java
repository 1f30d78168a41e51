/*
 * Round-trips two strings through XorCipher with the key "k3y": an ASCII report line, and text
 * with accented letters, CJK and an emoji. Each time it checks that the Base64-decoded ciphertext
 * differs from the input and that decrypt restores the original.
 */
package com.welriren.impl.report.crypto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Decrypt reverses encrypt, for ASCII and non-ASCII text. */
@RunWith(RobolectricTestRunner.class)
public class XorCipherTest {
	@Test
	public void decryptReversesEncrypt() {
		for (String s : new String[]{"79|4|click|ad-1", "héllo wörld 世界 🙂"}) {
			String enc = XorCipher.encrypt(s, "k3y");
			assertNotEquals(s, new String(Base64.decode(enc, Base64.NO_WRAP), StandardCharsets.UTF_8));
			assertEquals(s, XorCipher.decrypt(enc, "k3y"));
		}
	}
}
