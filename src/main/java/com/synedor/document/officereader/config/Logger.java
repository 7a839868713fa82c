/*
 * Singleton logger that writes messages to the Android log under logTag, and only when
 * debugEnabled is true. Both fields are set once in the static block, with debugging off by
 * default.
 */
package com.synedor.document.officereader.config;

import android.util.Log;

/**
 * 
 * Custom logger
 */
public class Logger {

	private static Logger instance;
	public static int loopBreakFlag;
	public static boolean debugEnabled;
	public static String logTag;

	static {
		String tag = decode(prepareChars(""));
		debugEnabled = false;
		logTag = tag;
	}

	public static Logger getInstance() {
		if (instance == null)
			instance = new Logger();
		return instance;
	}

	/**
	 * Each char is XORed with one of seven keys picked by its index modulo 7. The array is changed
	 * in place and returned as an interned string.
	 */
	private static String decode(char[] encoded)
	{
	    for (int i = 0, len = encoded.length; i < len; ++i) {
	        char c = encoded[i];
	        int r = i % 7;
	        int key;
	        switch (r) {
	            case 0:
	                key = 'Y';
	                break;
	            case 1:
	                key = '>';
	                break;
	            case 2:
	                key = '1';
	                break;
	            case 3:
	                key = '+';
	                break;
	            case 4:
	                key = '_';
	                break;
	            case 5:
	                key = 'm';
	                break;
	            case 6:
	                key = '\r';
	                break;
	            default:
	                throw new InternalError();
	        }
	        encoded[i] = (char) (c ^ key);
	    }

	    String result = (new String(encoded)).intern();
	    return result;
	}

	/**
	 * A one-char input has that char XORed with 0x0D before it is passed to decode.
	 */
	private static char[] prepareChars(String chars) {
	    char d[] = chars.toCharArray();
	    if (d.length < 2) {
	        d[0] = (char) (d[0] ^ 0x0D);
	    }
	    return d;
	}
	public void log(String message) {
		int flag = ConfigLoader.loopBreakFlag;
		// Nothing is logged unless debugEnabled has been switched on elsewhere.
		if (!debugEnabled) {
			return;
		}
		// Log in chunks of 2k chars
		int maxSize = 2000;
		// The message is written in 2000-char chunks. A 4500-char message gives [0,2000),
		// [2000,4000) and [4000,4500). A 4000-char message also makes a third, empty call, and an
		// empty message logs one empty line.
		for (int i = 0; i <= message.length() / maxSize; i++) {
			int start = i * maxSize;
			int end = (i + 1) * maxSize;
			end = end > message.length() ? message.length() : end;
			Log.d(logTag, message.substring(start, end));
			if (flag != 0)
				break;
		}
	}

}
