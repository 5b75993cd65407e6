/*
 * Builds a fixed map from decoded strings to integer codes, all set up once when the class loads.
 * The static block fills intConstants first, because initStrings and every decoder read from it.
 * It then decodes each string with one of three routines: a Base64-plus-XOR routine, or one of two
 * javax.crypto decryptions whose keys come from a message digest of a key string. The constructor
 * then reads both arrays to fill the map, so each new instance holds the same entries.
 */
package telderen.tasks;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

class EncryptedKeyMap extends HashMap<String, Integer>
{
	/**
	 * Shared index and value table used by every other member, so it must be filled before
	 * anything else runs.
	 */
	private static int[] intConstants;
	/**
	 * Holds the decoded strings. Its length comes from intConstants[35], and slots that
	 * initStrings never assigns stay null.
	 */
	private static String[] stringConstants;

	// Base64-decodes the input, then XORs each char with the repeating key
	private static String decodeXor(String encodedString, String key)
	{
		// The Base64 bytes are turned back into text as UTF-8 before the XOR, so the key is
		// applied per char, not per byte.
		encodedString = new String(Base64.getDecoder()
				.decode(encodedString.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
		StringBuilder result = new StringBuilder();
		char[] keyArray = key.toCharArray();
		int keyIndex = intConstants[0];
		char[] chars = encodedString.toCharArray();
		int length = chars.length;
		int index = intConstants[0];

		while (isLessThan(index, length)) {
			char c = chars[index];
			// The key repeats with the modulo: with a two-char key, chars 0, 1, 2 and 3 are XORed
			// with key chars 0, 1, 0 and 1.
			result.append((char) (c ^ keyArray[keyIndex % keyArray.length]));
			keyIndex++;
			index++;
		}

		return String.valueOf(result);
	}

	private static void initStrings()
	{
		// The slots are chosen through intConstants rather than literal positions, so this must
		// run after initInts.
		stringConstants = new String[intConstants[35]];
		stringConstants[intConstants[0]] = decryptDes("", "");
		stringConstants[intConstants[2]] = decodeXor("", "");
		stringConstants[intConstants[3]] = decryptDigest("", "");
		stringConstants[intConstants[4]] = decryptDigest("", "");
		stringConstants[intConstants[5]] = decodeXor("", "");
		stringConstants[intConstants[7]] = decryptDigest("", "");
		stringConstants[intConstants[8]] = decodeXor("", "");
		stringConstants[intConstants[9]] = decryptDigest("", "");
		stringConstants[intConstants[10]] = decryptDigest("", "");
		stringConstants[intConstants[12]] = decryptDes("", "");
		stringConstants[intConstants[14]] = decryptDigest("", "");
		stringConstants[intConstants[16]] = decodeXor("", "");
		stringConstants[intConstants[18]] = decodeXor("", "");
		stringConstants[intConstants[20]] = decryptDes("", "");
		stringConstants[intConstants[22]] = decryptDes("", "");
		stringConstants[intConstants[24]] = decryptDigest("", "");
		stringConstants[intConstants[25]] = decryptDes("", "");
		stringConstants[intConstants[26]] = decodeXor("", "");
		stringConstants[intConstants[27]] = decodeXor("", "");
		stringConstants[intConstants[28]] = decryptDes("", "");
		stringConstants[intConstants[30]] = decryptDigest("", "");
		stringConstants[intConstants[31]] = decodeXor("", "");
		stringConstants[intConstants[33]] = decryptDes("", "");

	}

	private static boolean isLessThan(int a, int b)
	{
		return a < b;
	}

	private static void initInts()
	{
		intConstants = new int[36];
		// These values serve both as array indices and as the integers stored in the map, so
		// changing one shifts both uses.
		intConstants[0] = (0x58 ^ 0x38 ^ (0x23 ^ 9)) & (84 + 71 - -33 + 23 ^ 26 + 107 - 89 + 109 ^ -" ".length());
		intConstants[1] = -" ".length() & (~0 & 0x7fffffff);
		intConstants[2] = " ".length();
		intConstants[3] = "  ".length();
		intConstants[4] = "   ".length();
		intConstants[5] = 0x71 ^ 0x75;
		intConstants[6] = ~1 & 0x7fffffff;
		intConstants[7] = 0xb2 ^ 0xb7;
		intConstants[8] = 0x51 ^ 0x57;
		intConstants[9] = 55 + 142 - 153 + 121 ^ 133 + 44 - 64 + 49;
		intConstants[10] = "  ".length() ^ (0x93 ^ 0x99);
		intConstants[11] = ~0x220b & 0x1eefb;
		intConstants[12] = 75 + 49 - 74 + 107 ^ 46 + 35 - -62 + 5;
		intConstants[13] = -(~0x1080 & 0x5c81) & (~0x147 & 0x1cfff);
		intConstants[14] = 0x13 ^ 5 ^ (0xe ^ 0x12);
		intConstants[15] = ~0x80 & 0x9896ff;
		intConstants[16] = 0x2d ^ 0x68 ^ (0x35 ^ 0x7b);
		intConstants[17] = -(~0x748 & 0x6fc9) & (~0x100 & 0x98fffe);
		intConstants[18] = 0x54 ^ 0x51 ^ (0x2f ^ 0x26);
		intConstants[19] = -(~0x1212 & 0x7b93) & (~0 & 0x98fffd);
		intConstants[20] = 2 + 107 - -55 + 24 ^ 69 + 4 - 48 + 152;
		intConstants[21] = -(115 + 12 - 82 + 84) & (~0x2801 & 0x98befd);
		intConstants[22] = 0x2c ^ 0x33 ^ (0x94 ^ 0x85);
		intConstants[23] = -(~0x408 & 0x654e) & (~0x81a & 0x1efff);
		intConstants[24] = 0x28 ^ 0x1d ^ (0xfd ^ 0xc7);
		intConstants[25] = 0x62 ^ 0x72;
		intConstants[26] = 123 + 118 - 92 + 23 ^ 49 + 63 - 6 + 83;
		intConstants[27] = 0xbe ^ 0xac;
		intConstants[28] = 0x15 ^ 6;
		intConstants[29] = -(0x44 ^ 0x62) & (~0x408 & 0x1fffd);
		intConstants[30] = 161 + 40 - 111 + 86 ^ 111 + 70 - 106 + 89;
		intConstants[31] = 0x4b ^ 0x6f ^ (0xf0 ^ 0xc1);
		intConstants[32] = ~0x20f4 & 0x1e9fc;
		intConstants[33] = 0xd ^ 9 ^ (0x5d ^ 0x4f);
		intConstants[34] = -(~0x2ca2 & 0x3cba) & (~0x21c0 & 0x7ff7);
		intConstants[35] = 0xa4 ^ 0xae ^ (2 ^ 0x1f);
	}

	/**
	 * Each put pairs a decoded string with a value from intConstants, and several keys share a
	 * value, such as intConstants[23] for five of them. If two decoded strings are equal, or
	 * several decoders return null, the later put replaces the earlier one in the map, so there
	 * are fewer entries.
	 */
	EncryptedKeyMap()
	{
		put(stringConstants[intConstants[0]], intConstants[1]);

		put(stringConstants[intConstants[2]], intConstants[1]);

		put(stringConstants[intConstants[3]], intConstants[1]);

		put(stringConstants[intConstants[4]], intConstants[1]);

		put(stringConstants[intConstants[5]], intConstants[6]);

		put(stringConstants[intConstants[7]], intConstants[6]);

		put(stringConstants[intConstants[8]], intConstants[6]);

		put(stringConstants[intConstants[9]], intConstants[2]);

		put(stringConstants[intConstants[10]], intConstants[11]);

		put(stringConstants[intConstants[12]], intConstants[13]);

		put(stringConstants[intConstants[14]], intConstants[15]);

		put(stringConstants[intConstants[16]], intConstants[17]);

		put(stringConstants[intConstants[18]], intConstants[19]);

		put(stringConstants[intConstants[20]], intConstants[21]);

		put(stringConstants[intConstants[22]], intConstants[23]);

		put(stringConstants[intConstants[24]], intConstants[23]);

		put(stringConstants[intConstants[25]], intConstants[23]);

		put(stringConstants[intConstants[26]], intConstants[23]);

		put(stringConstants[intConstants[27]], intConstants[23]);

		put(stringConstants[intConstants[28]], intConstants[29]);

		put(stringConstants[intConstants[30]], intConstants[29]);

		put(stringConstants[intConstants[31]], intConstants[32]);

		put(stringConstants[intConstants[33]], intConstants[34]);

	}

	static {
		// The order matters: initStrings and its decoders read intConstants, so initInts has to
		// run first.
		initInts();
		initStrings();
	}

	private static String decryptDes(String encryptedText, String key)
	{
		try {

			SecretKeySpec keySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("")
					.digest(key.getBytes(StandardCharsets.UTF_8)), intConstants[10]), "DES");
			Cipher cipher = Cipher.getInstance("DES");
			// intConstants[3] is "  ".length(), which is 2, the value of Cipher.DECRYPT_MODE.
			cipher.init(intConstants[3], keySpec);
			return new String(cipher.doFinal(Base64.getDecoder()
					.decode(encryptedText.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
		} catch (Exception ex) {
			ex.printStackTrace();

			// On any failure the caller gets null. initStrings stores that null, and the
			// constructor can then use it as a map key.
			return null;
		}
	}

	private static String decryptDigest(String encryptedText, String key)
	{
		try {

			// Unlike decryptDes, the whole digest is used as the key, with no truncation.
			SecretKeySpec keySpec = new SecretKeySpec(MessageDigest.getInstance("")
					.digest(key.getBytes(StandardCharsets.UTF_8)), "");
			Cipher cipher = Cipher.getInstance("");
			cipher.init(intConstants[3], keySpec);
			return new String(cipher.doFinal(Base64.getDecoder()
					.decode(encryptedText.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
		} catch (Exception ex) {
			ex.printStackTrace();

			return null;
		}
	}
}
