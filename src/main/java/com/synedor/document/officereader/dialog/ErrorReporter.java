package com.synedor.document.officereader.dialog;

import android.content.Context;

import com.synedor.document.officereader.config.Logger;

public class ErrorReporter {

	private static final String[] strings;
	private Context context;
	public static ErrorReporter instance;

	    static
	    {
	        String[] tempStrings = new String[2];
	        int index = 0;
	        char length = '\u0004';
	        int start = -1;
	        while (true) {
	            start++;
	            int end = length + start;
	            String decoded = decode(prepareChars("".substring(start, end)));
	            int next = index + 1;
	            tempStrings[index] = decoded;
	            if (end >= 19)
	                break;
	            length = "".charAt(end);
	            start = end;
	            index = next;
	        }
	        strings = tempStrings;
	    }

	public ErrorReporter(Context context) {
		super();
		this.context = context;
	}

	public static ErrorReporter getInstance(Context context) {
		if (instance == null)
			instance = new ErrorReporter(context);
		return instance;
	}

    private static String decode(char[] encoded)
    {
        for (int i = 0, len = encoded.length; i < len; ++i) {
            char c = encoded[i];
            int r = i % 7;
            int key;
            switch (r) {
                case 0:
                    key = 1;
                    break;
                case 1:
                    key = 81;
                    break;
                case 2:
                    key = 65;
                    break;
                case 3:
                    key = 17;
                    break;
                case 4:
                    key = 54;
                    break;
                case 5:
                    key = 125;
                    break;
                case 6:
                    key = 34;
                    break;
                default:
                    throw new InternalError();
            }
            encoded[i] = (char) (c ^ key);
        }

        String result = (new String(encoded)).intern();
        return result;
    }

    private static char[] prepareChars(String chars) {
        char d[] = chars.toCharArray();
        if (d.length < 2) {
            d[0] = (char) (d[0] ^ 0x22);
        }
        return d;
    }

	public void logError(Exception ex, int hint) {
		Logger.getInstance().log(strings[0] + hint + strings[1] + ex.toString());
	}
}
