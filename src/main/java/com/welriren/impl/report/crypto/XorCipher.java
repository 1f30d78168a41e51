/*
 * Reversible byte scrambling carried as Base64 text. encrypt turns a string into bytes with
 * ReportConstants.CHARSET, XORs them with each key byte in turn and Base64-encodes them without
 * line breaks; decrypt reverses these steps. XOR undoes itself, so the same key restores the
 * input, and any failure yields null.
 */
package com.welriren.impl.report.crypto;

import android.util.Base64;

import com.welriren.impl.ReportConstants;

import java.io.UnsupportedEncodingException;

public final class XorCipher {
	private static byte[] defaultKey = new byte[]{'R', 'E', 'P', 'L', 'A', 'C', 'E', '_', 'W', 'I', 'T', 'H', '_', 'K', 'E', 'Y'};

	public static String encrypt(String content, String key) {
		String encryptedBase64 = null;
		try {
			byte[] data = content.getBytes(ReportConstants.CHARSET);
			encryptedBase64 = encryptBytes(data, key);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return encryptedBase64;
	}

	/**
	 * A null key or data array throws inside the try and is only printed, so the method returns
	 * null.
	 */
	public static String encryptBytes(byte[] data, String key) {
		String encryptedBase64 = null;
		try {
			byte[] encryptedBytes = xorWithKey(data, key.getBytes(ReportConstants.CHARSET));
			encryptedBase64 = Base64.encodeToString(encryptedBytes, Base64.NO_WRAP);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return encryptedBase64;
	}

	private static byte[] xorBytes(byte[] data, byte key) {
		byte[] encrypted = null;
		try {
			encrypted = new byte[data.length];
			for (int index = 0; index < data.length; index++) {
				encrypted[index] = (byte) (data[index] ^ key);
			}
		} catch (Exception e) {
			encrypted = null;
		}
		return encrypted;
	}

	/**
	 * Applies every key byte to the whole array in turn. For example, data byte 0x41 with key
	 * bytes 0x01 then 0x02 becomes 0x40, then 0x42. An empty key returns the input array itself.
	 */
	private static byte[] xorWithKey(byte[] data, byte[] keyBytes) {
		byte[] result = data;
		for (byte keyByte : keyBytes) {
			result = xorBytes(result, keyByte);
		}
		return result;
	}

	public static String decrypt(String encryptedBase64, String key) {
		String decryptedText = null;
		try {
			byte[] encryptedBytes = Base64.decode(encryptedBase64, Base64.NO_WRAP);
			byte[] decryptedBytes = xorWithKey(encryptedBytes, key.getBytes(ReportConstants.CHARSET));
			decryptedText = new String(decryptedBytes, ReportConstants.CHARSET);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return decryptedText;
	}
}
