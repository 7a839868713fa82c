/*
 * Exposes dispatch to web content as a JavaScript interface and reacts to two messages, matched
 * case-insensitively against a static string table. One message notifies the owner's kt listener,
 * closes the owner's ad view, removes ad views through AdController and records analytics events
 * through kw.b and kx. The other message only records events. The table is decoded at class load
 * from two length-prefixed blocks, with each char XORed by a key chosen from its position modulo
 * 7.
 */
package com.synedor.document.officereader.banner;

import android.webkit.JavascriptInterface;

import com.synedor.document.officereader.ads.AdController;
import com.synedor.document.officereader.config.Logger;
import com.synedor.document.officereader.listeners.NativeBridge;
import com.flurry.sdk.kw;
import com.flurry.sdk.kx;

public class JsBridge {

    private static final String[] strings;

    static {
        String[] array = new String[0xe];

        String raw = "";
        int position = -1;

        // This is the length of the first chunk; each later chunk's length is read from the char
        // just before it.
        int chunkSize = 7;
        int count = 110;
        int rounds = 0;

    outer:
        while (true) {
            position++;

            String piece = raw.substring(position, position + chunkSize);
            boolean firstPass = true;
            while (true) {
                String decoded = xorDecode(toXorChars(piece));
                array[rounds++] = decoded;

                position += chunkSize;

                // During the first block each chunk breaks back to the outer loop, whose
                // position++ steps over the length char. Once position reaches count, the second
                // block starts and the inner loop handles it alone.
                if (firstPass) {
                    if (position < count) {
                        chunkSize = raw.charAt(position);
                        break;
                    }
                    // second encoded block
                    count = 9;
                    raw = "";
                    // Reset to -1 so the position++ below starts the second block at index 0.
                    position = -1;
                    chunkSize = 5;
                } else {
                    // The array is published only here, after the second block ends, and both
                    // blocks together must yield at most 14 (0xe) chunks.
                    if (position >= count) {
                        strings = array;
                        break outer;
                    }
                    chunkSize = raw.charAt(position);
                }
                position++;
                piece = raw.substring(position, position + chunkSize);
                firstPass = false;
            }
        }
    }

    final DocumentBannerView owner;

    public JsBridge(DocumentBannerView owner) {
        this.owner = owner;
    }

    private static String xorDecode(char[] data) {
        int total = data.length;
        int i = 0x0;

        for (; total > i; i++) {
            char c = data[i];
            int key;
            switch (i % 0x7) {
                case 0x0: {
                    key = 75;
                    break;
                }

                case 0x1: {
                    key = 70;
                    break;
                }

                case 0x2: {
                    key = 74;
                    break;
                }

                case 0x3: {
                    key = 9;
                    break;
                }

                case 0x4: {
                    key = 23;
                    break;
                }

                case 0x5: {
                    key = 105;
                    break;
                }

                default: {
                    key = 98;
                    break;
                }
            }

            data[i] = (char) (c ^ key);
        }

        return new String(data).intern();
    }

    private static char[] toXorChars(String input) {
        char[] out = input.toCharArray();

        // A one-char piece is XORed with 98 here and again with the index-0 key 75 in xorDecode.
        if (out.length < 2) {
            out[0] ^= 0x62;
        }
        return out;
    }

    @JavascriptInterface
    public void dispatch(String message) {
        // toggled is read once on entry, so a change during the call does not affect the
        // fall-through below.
        boolean toggled = ReaderSession.toggled;
        Logger.getInstance().log(strings[8] + message);

        // First block: message matches strings[12]
        if (message != null) {
            if (message.equalsIgnoreCase(strings[12])) {
                try {
                    if (DocumentBannerView.getListener(owner) != null) {
                        DocumentBannerView.getListener(owner).a(strings[1], 0);
                    }

                    // remove ad views
                    NativeBridge.closeAdView(owner.adView);
                    AdController.getInstance().removeAdViews();

                    // analytics report
                    kw.b(owner.context, strings[5], strings[7], strings[2]);

                    kx.a(owner.context).a(strings[11], strings[13], strings[12], strings[6]);
                    // A successful close returns here, so the second block is skipped. After a
                    // caught exception the method returns at once unless toggled was true.
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                }

                if (!toggled) {
                    return;
                }
            }
        }

        // Second block: message matches strings[0]
        if (message != null) {
            // This block only records two kw.b events and two kx events; it leaves the ad view
            // open and swallows any exception.
            if (message.equalsIgnoreCase(strings[0])) {
                try {
                    kw.b(owner.context, strings[5], strings[7], strings[4]);
                    kw.b(owner.context, strings[5], strings[7], strings[3]);

                    // analytics events
                    kx.a(owner.context).a(strings[11], strings[13], strings[9], strings[6]);
                    kx.a(owner.context).a(strings[11], strings[13], strings[10], strings[6]);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
