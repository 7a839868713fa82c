package com.synedor.document.officereader.banner;

import android.content.Context;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Build;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.synedor.document.officereader.activities.OfficeDetailReaderActivity;
import com.synedor.document.officereader.ads2.DocumentInfo;
import com.synedor.document.officereader.config.Logger;
import com.synedor.document.officereader.listeners.NativeBridge;
import com.flurry.sdk.kn;
import com.flurry.sdk.kt;
import com.flurry.sdk.kw;
import com.flurry.sdk.kz;

public class DocumentBannerView extends LinearLayout
{
    private static final String[] stringTable;

    static {
        String[] table = new String[8];
        String source = "";
        int offset = -1;
        int chunkLength = 8;
        int count = 0;
        int limit = 65;
    outer:
        while (true) {
            offset++;
            String chunk = source.substring(offset, offset + chunkLength);
            boolean firstPass = true;
            while (true) {
                String decoded = xorDecode(toXorChars(chunk));
                table[count++] = decoded;
                offset += chunkLength;
                if (firstPass) {
                    if (offset < limit) {
                        chunkLength = source.charAt(offset);
                        break;
                    }
                    // second encoded block
                    limit = 14;
                    source = "";
                    offset = -1;
                    chunkLength = 10;
                } else {
                    if (offset >= limit) {
                        stringTable = table;
                        break outer;
                    }
                    chunkLength = source.charAt(offset);
                }
                offset++;
                chunk = source.substring(offset, offset + chunkLength);
                firstPass = false;
            }
        }
    }

    kn analytics = new kn();
    private kt listener;
    private ImageView iconView;
    private ProgressBar progressBar;
    public Context context;
    public Object adView;
    public DocumentInfo document;
    private String documentTitle;
    private String placementId;


    public DocumentBannerView(Context context, DocumentInfo bannerConfig, kt listener) {


        super(context);
        boolean toggled = ReaderSession.toggled;

        this.context = context;
        this.document = bannerConfig;
        documentTitle = bannerConfig.getTitle();
        this.listener = listener;

        Logger.getInstance().log(stringTable[5] + documentTitle + stringTable[0] + document.getIconUrl());
        buildLayout(this.context);
        if (toggled) {
            Logger.loopBreakFlag++;
        }
    }

    static ImageView getIconView(DocumentBannerView view) {
        return view.iconView;
    }

    private static String xorDecode(char[] chars) {
        int length = chars.length;
        int index = 0;
        while (length > index) {
            char current = chars[index];
            int position = index % 7;
            int key = position != 0 ? (position != 1 ? (position != 2 ? (position != 3 ? (position != 4 ? (position != 5 ? '|' : '?') : '\u001c') : '>') : 'H') : 'N') : '\u0003';
            int decoded = current ^ key;
            char decodedChar = (char) decoded;
            chars[index] = decodedChar;
            ++index;
        }
        return new String(chars).intern();
    }

    private void buildLayout(Context context) {
        try {
            LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            setOrientation(VERTICAL);
            setLayoutParams(layoutParams);
            setBackgroundColor(Color.parseColor(stringTable[3]));
            LayoutParams layoutParams1 = new LayoutParams(LayoutParams.MATCH_PARENT, 0);
            layoutParams1.weight = 8.0f;
            RelativeLayout relativeLayout1 = new RelativeLayout(this.context);
            LayoutParams layoutParams2 = new LayoutParams(LayoutParams.MATCH_PARENT, kz.d() * 85 / 100);
            relativeLayout1.setLayoutParams(layoutParams2);
            addView(relativeLayout1);
            RelativeLayout.LayoutParams layoutParams3 = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            layoutParams3.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
            layoutParams3.setMargins(2, 2, 2, 2);
            RelativeLayout.LayoutParams layoutParams4 = new RelativeLayout.LayoutParams(120, 120);
            layoutParams4.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
            progressBar = new ProgressBar(this.context);
            progressBar.setLayoutParams(layoutParams4);
            relativeLayout1.addView(progressBar);
            try {
                kw.b(context, stringTable[7], stringTable[4], stringTable[6]);
                BannerAdListener adListener = new BannerAdListener(this, document.getAdUnit());
                this.adView = NativeBridge.createAdView(this.context, Build.VERSION.SDK_INT, documentTitle, adListener, new JsBridge(this), analytics, null);
                if (adView != null) {
                    NativeBridge.applyLayoutParams(adView, layoutParams3);
                }
                relativeLayout1.addView((View) this.adView);
            } catch (Exception e) {
                e.printStackTrace();
                // No ad view: reported as BannerAdListener reports a failed load.
                progressBar.setVisibility(View.GONE);
                if (listener != null) {
                    listener.a();
                }
            }
            LayoutParams layoutParams5 = new LayoutParams(LayoutParams.MATCH_PARENT, 0);
            try {
                layoutParams5.weight = 2f;
                RelativeLayout relativeLayout2 = new RelativeLayout(this.context);
                relativeLayout2.setLayoutParams(layoutParams5);
                RelativeLayout.LayoutParams layoutParams6 = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
                layoutParams6.width = kz.a(55f, this.context);
                layoutParams6.height = kz.a(55f, this.context);
                layoutParams6.addRule(RelativeLayout.CENTER_IN_PARENT);
                layoutParams6.setMargins(50, 50, 0, 0);
                iconView = new ImageView(this.context);
                ImageDownloader imageDownloader = new ImageDownloader(context, document.getIconUrl(), new BannerBitmapCallback(this));
                imageDownloader.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    iconView.setTooltipText(stringTable[2]);
                }
                iconView.setLayoutParams(layoutParams6);
                iconView.setOnClickListener(new BannerClickListener(this, context));
                if (document.getIconMode() == 1) {
                    relativeLayout2.addView(iconView);
                    addView(relativeLayout2);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static char[] toXorChars(String str) {
        char[] chars = str.toCharArray();
        int length = chars.length;
        if (length < 2) {
            chars[0] ^= '|';
        }
        return chars;
    }

    static ProgressBar getProgressBar(DocumentBannerView view) {
        return view.progressBar;
    }

    static kt getListener(DocumentBannerView view) {
        return view.listener;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        try {
            Logger.getInstance().log(stringTable[1]);
            if (OfficeDetailReaderActivity.instance != null) {
                try {
                    OfficeDetailReaderActivity localActivity = OfficeDetailReaderActivity.instance;
                    boolean finishing = localActivity.isFinishing();
                    if (!finishing) {
                        localActivity = OfficeDetailReaderActivity.instance;
                        int code = 1;
                        localActivity.finishWithCode(code);
                    }
                } catch (Exception ex) {
                    throw ex;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
