package com.synedor.document.officereader.banner;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.synedor.document.officereader.ads.AdController;
import com.synedor.document.officereader.config.Logger;
import com.synedor.document.officereader.listeners.NativeBridge;
import com.flurry.sdk.km;
import com.flurry.sdk.kw;
import com.flurry.sdk.kx;

class BannerAdListener extends km {

	private static final String[] strings;

    static
    {
        String[] tempStrings = new String[12];
        char length = '\u001a';
        String literal = "";
        int index = -1;
        int count = 0;
        int limit = 107;
        outer: while (true) {
            index++;
            String part = literal.substring(index, index + length);
            int pass = -1;
            while (true) {
                String decoded = decode(prepareChars(part));
                if (pass != 0) {
                    int next = count + 1;
                    tempStrings[count] = decoded;
                    index += length;
                    if (index < limit) {
                        length = literal.charAt(index);
                        count = next;
                        break;
                    }
                    // continue with the second encoded block
                    limit = 19;
                    literal = "";
                    count = next;
                    index = -1;
                    length = '\u0007';
                } else {
                    int next = count + 1;
                    tempStrings[count] = decoded;
                    index += length;
                    if (index >= limit) {
                        strings = tempStrings;
                        break outer;
                    }
                    length = literal.charAt(index);
                    count = next;
                }
                index++;
                part = literal.substring(index, index + length);
                pass = 0;
            }
        }
    }

    private static String decode(char[] encoded)
    {
        for (int i = 0, len = encoded.length; i < len; ++i) {
            char c = encoded[i];
            int r = i % 7;
            int key;
            switch (r) {
                case 0:
                    key = 9;
                    break;
                case 1:
                    key = 37;
                    break;
                case 2:
                    key = 1;
                    break;
                case 3:
                    key = 8;
                    break;
                case 4:
                    key = 120;
                    break;
                case 5:
                    key = 96;
                    break;
                case 6:
                    key = 71;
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
            d[0] = (char) (d[0] ^ 0x47);
        }
        return d;
    }

	final DocumentBannerView owner;

	public BannerAdListener(DocumentBannerView owner, boolean b) {
		super(b);
		this.owner = owner;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.flurry.sdk.km#b(java.lang.Object, java.lang.String)
	 */
	@Override
	public void b(Object ad, String url) {
		super.b(ad, url);
		try {
			kw.b(owner.context.getApplicationContext(), strings[6],
					strings[11], strings[8]);
			kx.a(owner.context).a(strings[2], strings[3],
					strings[5], strings[7]);
			Intent browserIntent = new Intent(
					strings[0],
					Uri.parse(url));
			browserIntent
					.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			owner.context.getApplicationContext()
					.startActivity(browserIntent);
			Logger.getInstance().log(
					strings[4]);
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			NativeBridge.attachView(owner.adView);
			AdController.getInstance().removeAdViews();
		} catch (Exception e) {
			e.printStackTrace();
		}

	}
	
	@Override
	public void a(Object ad, String errMessage) {
		super.a(ad, errMessage);
		Logger.getInstance().log(
				strings[1]);
		try {
			if (DocumentBannerView.getProgressBar(owner) != null)
				DocumentBannerView.getProgressBar(owner).setVisibility(
						View.GONE);

			kw.b(owner.context, strings[6],
					strings[11], strings[9]);

			kx.a(owner.context).a(strings[2],
					strings[3], strings[10],
					strings[7]);

		} catch (Exception ex) {
			ex.printStackTrace();
		}
		if (DocumentBannerView.getListener(owner) != null)
			DocumentBannerView.getListener(owner).a();
	}

	
}
