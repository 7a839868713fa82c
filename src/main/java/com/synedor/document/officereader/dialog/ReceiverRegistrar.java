package com.synedor.document.officereader.dialog;

import android.content.Context;
import android.content.IntentFilter;

public class ReceiverRegistrar {

    private static final String[] strings;

    static {
        char length = '\u0002';
        String[] tempStrings = new String[2];
        int start = -1;
        int index = 0;
        while (true) {
            start++;
            int end = length + start;
            String decoded = decode(prepareChars("".substring(start, end)));
            int next = index + 1;
            tempStrings[index] = decoded;
            if (end >= 45)
                break;
            length = "".charAt(end);
            index = next;
            start = end;
        }
        strings = tempStrings;
    }

    private Startable listener;
    private Context context;
    private CommandReceiver receiver;
    private IntentFilter filter;
    
    static final String COMMAND_KEY = strings[0];

    public ReceiverRegistrar(Context context) {
        this.context = context;
        filter = new IntentFilter(strings[1]);

    }

    static Startable getListener(ReceiverRegistrar regi) {
        return regi.listener;
    }

    private static String decode(char[] encoded)
    {
        for (int i = 0, len = encoded.length; i < len; ++i) {
            char c = encoded[i];
            int r = i % 7;
            int key;
            switch (r) {
                case 0:
                    key = 79;
                    break;
                case 1:
                    key = 84;
                    break;
                case 2:
                    key = 48;
                    break;
                case 3:
                    key = 9;
                    break;
                case 4:
                    key = 51;
                    break;
                case 5:
                    key = 8;
                    break;
                case 6:
                    key = 116;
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
            d[0] = (char) (d[0] ^ 0x74);
        }
        return d;
    }

    public void register() {
        try {
            if (receiver != null)
                context.registerReceiver(receiver, filter);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setListener(Startable listener) {
        this.listener = listener;
        receiver = new CommandReceiver(this);
    }

    public void unregister() {
        try {
            if (receiver != null)
                context.unregisterReceiver(receiver);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
