package com.my.fakerti.util.encrypt;

import android.util.Base64;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.Charset;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Opens the servers' envelope {"key": base64 AES key, "info": base64 AES/ECB/PKCS5Padding of the
 * UTF-8 JSON answer}.
 */
public class EncryptUtil {

	/**
	 * The JSON inside the envelope, or null when the body can't be opened.
	 */
	public static String openEnvelope(String body) {
		try {
			JsonObject envelope = JsonParser.parseString(body).getAsJsonObject();
			byte[] key = Base64.decode(envelope.get("key").getAsString(), Base64.DEFAULT);
			byte[] info = Base64.decode(envelope.get("info").getAsString(), Base64.DEFAULT);
			Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
			cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, "AES"));
			return new String(cipher.doFinal(info), Charset.forName("UTF-8"));
		} catch (Exception e) {
			return null;
		}
	}
}
