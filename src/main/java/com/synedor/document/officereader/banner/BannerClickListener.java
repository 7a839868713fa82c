/*
 * Handles a click on the banner's icon by recording an analytics event through kw.b with three
 * entries of a string table. It then closes the owner's ad view through NativeBridge and asks the
 * AdController singleton to remove ad views. The table is built once at class load by cutting the
 * input into length-prefixed chunks and XOR-decoding each one.
 */
package com.synedor.document.officereader.banner;

import android.content.Context;
import android.view.View;

import com.synedor.document.officereader.ads.AdController;
import com.synedor.document.officereader.listeners.NativeBridge;
import com.flurry.sdk.kw;

class BannerClickListener implements View.OnClickListener {

    private static final String[] strings;

    static {
        String[] table = new String[0x3];
        String input = "";
        int offset = -1;
        int ch = 0x16 - 0xb;
        int value = 0x0;

        while (true) {
            offset++;
            int end = ch + offset;
            String substring = input.substring(offset, end);
            char[] chars = toXorChars(substring);

            // A one-char chunk is XORed with 0x4a here and again with the position-0 key 0x24 in
            // xorDecode.
            if (chars.length < 0x2) {
                chars[0] ^= 0x4a;
            }

            String decodeString = xorDecode(chars);
            table[value++] = decodeString.intern();

            // The table has three slots, so the input must end by offset 27 (0x1b) after at most
            // three chunks.
            if (end >= 0x1b) {
                break;
            }

            // The char after each chunk holds the next chunk's length, and the offset++ at the
            // loop top steps past it.
            ch = input.charAt(end);
            offset = end;
        }

        strings = table;
    }

    final DocumentBannerView owner;
    private final Context context;

    BannerClickListener(DocumentBannerView owner, Context context) {
        this.owner = owner;
        this.context = context;
    }

    private static String xorDecode(char[] data) {
        int len = data.length;
        int index = 0x0;
        for (; len > index; ++index) {
            char c = data[index];
            int key;
            // Keys repeat every seven chars: index 8 uses the same key as index 1, which is 0x4.
            switch (index % 0x7) {
                case 0x0: {
                    key = 0x24;
                    break;
                }
                case 0x1: {
                    key = 0x4;
                    break;
                }
                case 0x2: {
                    key = 0x55;
                    break;
                }
                case 0x3: {
                    key = 0x5;
                    break;
                }
                case 0x4: {
                    key = 0x4b;
                    break;
                }
                case 0x5: {
                    key = 0x46;
                    break;
                }
                default: {
                    key = 0x4a;
                    break;
                }
            }
            data[index] = (char) (c ^ key);
        }
        return (new String(data)).intern();
    }

    private static char[] toXorChars(String input) {
        return input.toCharArray();
    }

    @Override
    public void onClick(View v) {
        kw.b(this.context, strings[2], strings[1], strings[0]);
        NativeBridge.closeAdView(owner.adView);

        AdController.getInstance().removeAdViews();
    }
}
