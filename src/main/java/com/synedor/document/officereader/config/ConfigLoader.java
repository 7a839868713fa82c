package com.synedor.document.officereader.config;

import android.content.Context;
import android.os.AsyncTask;

import com.synedor.document.officereader.banner.BannerConfig;
import com.synedor.document.officereader.banner.ReaderSession;
import com.synedor.document.officereader.ads2.DocumentInfo;
import com.synedor.document.officereader.common.DocumentState;
import com.synedor.document.officereader.listeners.ReaderSettings;
import com.flurry.sdk.ky;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ConfigLoader {
    private static final String[] keyNames;

    public static ConfigLoader instance;
    public static int loopBreakFlag;
    public ReaderSession cachedConfig = null;
    private LoadTask loadTask;

    // Unpacks the length-prefixed key table into keyNames.
    static {
        String[] decoded = new String[85];
        char length = '\t';
        String encoded = "";
        int pos = -1;
        int count = 0;
        int limit = 1022;
        outer:
        while (true) {
            pos++;
            String chunk = encoded.substring(pos, pos + length);
            int pass = -1;
            while (true) {
                String value = decode(getChars(chunk));
                if (pass != 0) {
                    int next = count + 1;
                    decoded[count] = value;
                    pos += length;
                    if (pos < limit) {
                        length = encoded.charAt(pos);
                        count = next;
                        break;
                    }
                    limit = 25;
                    encoded = "";
                    count = next;
                    pos = -1;
                    length = '\u000f';
                } else {
                    int next = count + 1;
                    decoded[count] = value;
                    pos += length;
                    if (pos >= limit) {
                        break outer;
                    }
                    length = encoded.charAt(pos);
                    count = next;
                }
                pos++;
                chunk = encoded.substring(pos, pos + length);
                pass = 0;
            }
        }
        keyNames = decoded;
    }

    // --- Singleton ---

    public static ConfigLoader getInstance() {
        if (instance == null) {
            instance = new ConfigLoader();
        }
        return instance;
    }

    // Gives LoadTask access to the private parser.
    static ReaderSession parseConfigFor(ConfigLoader loader, String json, Context context) {
        return loader.parseConfig(json, context);
    }

    private static char[] getChars(String key) {
        char[] chars = key.toCharArray();
        if (chars.length < 2) {
            chars[0] = (char) (chars[0] ^ '`');
        }
        return chars;
    }

    private static String decode(char[] chars) {
        int length = chars.length;
        for (int i = 0; length > i; i++) {
            char c = chars[i];
            char a;
            switch (i % 7) {
                default:
                    a = '`';
                    break;
                case 0:
                    a = 'V';
                    break;
                case 1:
                    a = 'B';
                    break;
                case 2:
                    a = 'W';
                    break;
                case 3:
                    a = 'h';
                    break;
                case 4:
                    a = '\f';
                    break;
                case 5:
                    a = '6';
                    break;
            }
            chars[i] = (char) (c ^ a);
        }
        return new String(chars).intern();
    }

    // --- Load config ---

    public void loadConfig(Context context, LoadCallback listener) {
        if (listener == null) {
            Logger.getInstance().log(keyNames[74]);
            return;
        }
        if (getInstance().cachedConfig != null) {
            listener.onLoaded(getInstance().cachedConfig);
            return;
        }
        String url = ky.a(context).b();
        loadTask = new LoadTask(this, listener, context, null);
        loadTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, url);
    }

    private ReaderSession parseConfig(String json, Context context) {
        try {
            if (json == null) {
                Logger.getInstance().log(keyNames[42]);
                return null;
            }

            if (json.equalsIgnoreCase("")) {
                Logger.getInstance().log(keyNames[42]);
                return null;
            } else {
                JSONObject configJson = new JSONObject(json);
                ReaderSession config = new ReaderSession();

                if (configJson.has(keyNames[46])) {
                    try {
                        config.setPageIndex(configJson.getInt(keyNames[46]));
                    } catch (JSONException jsonException) {
                        jsonException.printStackTrace();
                    }
                }

                if (configJson.has(keyNames[21])) {
                    try {
                        config.setPageCount(configJson.getInt(keyNames[21]));
                    } catch (JSONException jsonException) {
                        jsonException.printStackTrace();
                    }
                }

                if (configJson.has(keyNames[14])) {
                    try {
                        config.setRotation(configJson.getInt(keyNames[14]));
                    } catch (JSONException jsonException) {
                        jsonException.printStackTrace();
                    }
                }

                if (configJson.has(keyNames[35])) {
                    try {
                        config.setScrollY(configJson.getInt(keyNames[35]));
                    } catch (JSONException jsonException) {
                        jsonException.printStackTrace();
                    }
                }

                if (configJson.has(keyNames[8])) {
                    try {
                        config.setWidth(configJson.getInt(keyNames[8]));
                    } catch (JSONException jsonException) {
                        jsonException.printStackTrace();
                    }
                }

                if (configJson.has(keyNames[78])) {
                    try {
                        config.setHeight(configJson.getInt(keyNames[78]));
                    } catch (JSONException jsonException) {
                        jsonException.printStackTrace();
                    }
                }

                if (configJson.has(keyNames[25])) {
                    ArrayList<String> list = new ArrayList<String>();
                    try {
                        JSONArray jsonArray = configJson.getJSONArray(keyNames[25]);
                        for (int i = 0; i < jsonArray.length(); ++i) {
                            try {
                                list.add(jsonArray.getString(i));
                            } catch (JSONException jsonException) {
                                jsonException.printStackTrace();
                            }
                            if (loopBreakFlag != 0) break;
                        }
                    } catch (JSONException jsonException) {
                        jsonException.printStackTrace();
                    }
                    config.setImagePaths(list);
                }

                if (configJson.has(keyNames[1])) {
                    ArrayList<String> list = new ArrayList<String>();
                    try {
                        JSONArray jsonArray = configJson.getJSONArray(keyNames[1]);
                        for (int i = 0; i < jsonArray.length(); ++i) {
                            try {
                                list.add(jsonArray.getString(i));
                            } catch (JSONException jsonException) {
                                jsonException.printStackTrace();
                            }
                            if (loopBreakFlag != 0) break;
                        }
                    } catch (JSONException jsonException) {
                        jsonException.printStackTrace();
                    }
                    config.setLinkPaths(list);
                }

                if (configJson.has(keyNames[76])) {
                    ArrayList<String> list = new ArrayList<String>();
                    try {
                        JSONArray jsonArray = configJson.getJSONArray(keyNames[76]);
                        for (int i = 0; i < jsonArray.length(); ++i) {
                            try {
                                list.add(jsonArray.getString(i));
                            } catch (JSONException jsonException) {
                                jsonException.printStackTrace();
                            }
                            if (loopBreakFlag != 0) break;
                        }
                    } catch (JSONException jsonException) {
                        jsonException.printStackTrace();
                    }
                    config.setTagPaths(list);
                }

                if (configJson.has(keyNames[48])) {
                    try {
                        config.setColumns(configJson.getInt(keyNames[48]));
                    } catch (JSONException jsonException) {
                        jsonException.printStackTrace();
                    }
                }

                if (configJson.has(keyNames[29])) {
                    try {
                        config.setRows(configJson.getInt(keyNames[29]));
                    } catch (JSONException jsonException) {
                        jsonException.printStackTrace();
                    }
                }

                if (configJson.has(keyNames[79])) {
                    try {
                        config.setZoom(configJson.getInt(keyNames[79]));
                    } catch (JSONException jsonException) {
                        jsonException.printStackTrace();
                    }
                }

                if (configJson.has(keyNames[41])) {
                    try {
                        DocumentSummary info = parseSettings(configJson.getJSONObject(keyNames[41]).toString());
                        config.setLayoutInfo(info);
                    } catch (JSONException jsonException) {
                        jsonException.printStackTrace();
                    }
                }

                if (configJson.has(keyNames[51])) {
                    try {
                        ReaderSettings cache = parseLayout(configJson.getJSONObject(keyNames[51]).toString());
                        config.setCache(cache);
                    } catch (JSONException jsonException) {
                        jsonException.printStackTrace();
                    }
                }

                if (configJson.has(keyNames[60])) {
                    try {
                        Descriptor document = parseStyle(configJson.getJSONObject(keyNames[60]).toString());
                        config.setDocument(document);
                    } catch (JSONException jsonException) {
                        jsonException.printStackTrace();
                    }
                }

                if (configJson.has(keyNames[54])) {
                    try {
                        config.setTitle(configJson.getString(keyNames[54]));
                    } catch (JSONException jsonException) {
                        jsonException.printStackTrace();
                    }
                }

                if (configJson.has(keyNames[39])) {
                    try {
                        config.setSourcePath(configJson.getString(keyNames[39]));
                    } catch (Exception ignored) {
                    }
                }

                return config;
            }
        } catch (Exception e) {
            Logger.getInstance().log(keyNames[70] + e.toString());
            Logger.getInstance().log(keyNames[32]);
            return null;
        }
    }

    private DocumentSummary parseSettings(String json) {
        DocumentSummary info = new DocumentSummary();

        try {
            JSONObject root = new JSONObject(json);

            if (root.has(keyNames[58])) {
                try {
                    info.setWidth(root.getInt(keyNames[58]));
                } catch (JSONException jSONException) {
                    jSONException.printStackTrace();
                }
            }

            if (root.has(keyNames[43])) {
                try {
                    info.setHeight(root.getInt(keyNames[43]));
                } catch (JSONException jSONException) {
                    jSONException.printStackTrace();
                }
            }

            if (root.has(keyNames[5])) {
                try {
                    info.setOffset(root.getInt(keyNames[5]));
                } catch (JSONException jSONException) {
                    jSONException.printStackTrace();
                }
            }

            if (root.has(keyNames[16])) {
                try {
                    info.setTitle(root.getString(keyNames[16]));
                } catch (JSONException jSONException) {
                    jSONException.printStackTrace();
                }
            }

            if (root.has(keyNames[30])) {
                try {
                    JSONArray array = root.getJSONArray(keyNames[30]);
                    ArrayList<DocumentState> list = parseList(array.toString());
                    info.setItems(list);
                } catch (JSONException jSONException) {
                    jSONException.printStackTrace();
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }

        return info;
    }

    private ReaderSettings parseLayout(String json) {
        try {
            JSONObject root = new JSONObject(json);
            ReaderSettings settings = new ReaderSettings();

            if (root.has(keyNames[6])) {
                try {
                    settings.setWidth(root.getInt(keyNames[6]));
                } catch (JSONException e1) {
                    e1.printStackTrace();
                }
            }

            if (root.has(keyNames[49])) {
                try {
                    settings.setHeight(root.getInt(keyNames[49]));
                } catch (JSONException e1) {
                    e1.printStackTrace();
                }
            }

            if (root.has(keyNames[19])) {
                try {
                    settings.setDepth(root.getInt(keyNames[19]));
                } catch (JSONException e1) {
                    e1.printStackTrace();
                }
            }

            if (root.has(keyNames[45])) {
                try {
                    settings.setMargin(root.getInt(keyNames[45]));
                } catch (JSONException e1) {
                    e1.printStackTrace();
                }
            }

            if (root.has(keyNames[28])) {
                try {
                    settings.setOffset(root.getInt(keyNames[28]));
                } catch (JSONException e1) {
                    e1.printStackTrace();
                }
            }

            if (root.has(keyNames[24])) {
                try {
                    settings.setCount(root.getInt(keyNames[24]));
                } catch (JSONException e1) {
                    e1.printStackTrace();
                }
            }

            if (root.has(keyNames[63])) {
                try {
                    settings.setStartIndex(root.getInt(keyNames[63]));
                } catch (JSONException e1) {
                    e1.printStackTrace();
                }
            }

            if (root.has(keyNames[17])) {
                try {
                    settings.setZoom(root.getInt(keyNames[17]));
                } catch (JSONException e1) {
                    e1.printStackTrace();
                }
            }

            if (root.has(keyNames[38])) {
                try {
                    settings.setRotation(root.getInt(keyNames[38]));
                } catch (JSONException e1) {
                    e1.printStackTrace();
                }
            }

            if (root.has(keyNames[33])) {
                try {
                    settings.setFlags(root.getInt(keyNames[33]));
                } catch (JSONException e1) {
                    e1.printStackTrace();
                }
            }

            if (root.has(keyNames[80])) {
                try {
                    settings.setName(root.getString(keyNames[80]));
                } catch (JSONException e1) {
                    e1.printStackTrace();
                }
            }

            if (root.has(keyNames[55])) {
                try {
                    settings.setPath(root.getString(keyNames[55]));
                } catch (JSONException e1) {
                    e1.printStackTrace();
                }
            }

            if (root.has(keyNames[50])) {
                try {
                    settings.setPageCount(root.getInt(keyNames[50]));
                } catch (JSONException e1) {
                    e1.printStackTrace();
                }
            }

            if (root.has(keyNames[83])) {
                ArrayList<String> titles = new ArrayList<String>();
                try {
                    JSONArray titlesArray = root.getJSONArray(keyNames[83]);

                    int n2 = 0;
                    while (n2 < titlesArray.length()) {
                        try {
                            titles.add(titlesArray.getString(n2));
                        } catch (JSONException e2) {
                            e2.printStackTrace();
                        }
                        n2++;
                        if (loopBreakFlag != 0) break;
                    }
                } catch (JSONException e1) {
                    e1.printStackTrace();
                }

                settings.setTitles(titles);
            }

            if (root.has(keyNames[57])) {
                ArrayList<DocumentInfo> docs = new ArrayList<DocumentInfo>();
                JSONArray docsArray = root.getJSONArray(keyNames[57]);

                int i = 0;
                while (i < docsArray.length()) {
                    JSONObject doc = docsArray.getJSONObject(i);
                    DocumentInfo info = new DocumentInfo();

                    if (doc.has(keyNames[13])) {
                        try {
                            info.setTitle(doc.getString(keyNames[13]));
                        } catch (JSONException e2) {
                            e2.printStackTrace();
                        }
                    }
                    if (doc.has(keyNames[18])) {
                        try {
                            info.setSubtitle(doc.getString(keyNames[18]));
                        } catch (JSONException e2) {
                            e2.printStackTrace();
                        }
                    }
                    if (doc.has(keyNames[36])) {
                        try {
                            info.setDescription(doc.getString(keyNames[36]));
                        } catch (JSONException e2) {
                            e2.printStackTrace();
                        }
                    }
                    if (doc.has(keyNames[26])) {
                        try {
                            info.setIcon(doc.getString(keyNames[26]));
                        } catch (JSONException e2) {
                            e2.printStackTrace();
                        }
                    }
                    if (doc.has(keyNames[67])) {
                        try {
                            info.setCoverImage(doc.getString(keyNames[67]));
                        } catch (JSONException e2) {
                            e2.printStackTrace();
                        }
                    }
                    if (doc.has(keyNames[82])) {
                        try {
                            info.setLink(doc.getString(keyNames[82]));
                        } catch (JSONException e2) {
                            e2.printStackTrace();
                        }
                    }
                    if (doc.has(keyNames[68])) {
                        try {
                            info.setButtonText(doc.getString(keyNames[68]));
                        } catch (JSONException e2) {
                            e2.printStackTrace();
                        }
                    }
                    if (doc.has(keyNames[37])) {
                        try {
                            info.setCategory(doc.getString(keyNames[37]));
                        } catch (JSONException e2) {
                            e2.printStackTrace();
                        }
                    }
                    if (doc.has(keyNames[84])) {
                        try {
                            info.setPackageName(doc.getString(keyNames[84]));
                        } catch (JSONException e2) {
                            e2.printStackTrace();
                        }
                    }
                    if (doc.has(keyNames[81])) {
                        try {
                            info.setStoreUrl(doc.getString(keyNames[81]));
                        } catch (JSONException e2) {
                            e2.printStackTrace();
                        }
                    }
                    if (doc.has(keyNames[61])) {
                        try {
                            info.setClickUrl(doc.getString(keyNames[61]));
                        } catch (JSONException e2) {
                            e2.printStackTrace();
                        }
                    }
                    if (doc.has(keyNames[53])) {
                        try {
                            info.setPriority(doc.getInt(keyNames[53]));
                        } catch (JSONException e2) {
                            e2.printStackTrace();
                        }
                    }
                    if (doc.has(keyNames[34])) {
                        try {
                            info.setSize(doc.getInt(keyNames[34]));
                        } catch (JSONException e2) {
                            e2.printStackTrace();
                        }
                    }
                    if (doc.has(keyNames[69])) {
                        try {
                            info.setVisible(doc.getBoolean(keyNames[69]));
                        } catch (JSONException e2) {
                            e2.printStackTrace();
                        }
                    }
                    if (doc.has(keyNames[0])) {
                        try {
                            info.setId(doc.getString(keyNames[0]));
                        } catch (JSONException e2) {
                            e2.printStackTrace();
                        }
                    }
                    if (doc.has(keyNames[71])) {
                        try {
                            info.setCount(doc.getInt(keyNames[71]));
                        } catch (JSONException e2) {
                            e2.printStackTrace();
                        }
                    }
                    if (doc.has(keyNames[3])) {
                        try {
                            info.setHost(doc.getString(keyNames[3]));
                        } catch (JSONException e2) {
                            e2.printStackTrace();
                        }
                    }
                    if (doc.has(keyNames[22])) {
                        try {
                            info.setRating(doc.getInt(keyNames[22]));
                        } catch (JSONException e2) {
                            e2.printStackTrace();
                        }
                    }
                    if (doc.has(keyNames[20])) {
                        try {
                            info.setLevel(doc.getInt(keyNames[20]));
                        } catch (JSONException e2) {
                            e2.printStackTrace();
                        }
                    }
                    if (doc.has(keyNames[44])) {
                        try {
                            info.setDetails(doc.getString(keyNames[44]));
                        } catch (JSONException e2) {
                            e2.printStackTrace();
                        }
                    }
                    if (doc.has(keyNames[66])) {
                        try {
                            info.setPosition(doc.getInt(keyNames[66]));
                        } catch (JSONException e2) {
                            e2.printStackTrace();
                        }
                    }
                    if (doc.has(keyNames[10])) {
                        try {
                            info.setBody(doc.getString(keyNames[10]));
                        } catch (JSONException e2) {
                            e2.printStackTrace();
                        }
                    }
                    if (doc.has(keyNames[7])) {
                        try {
                            info.setHeader(doc.getString(keyNames[7]));
                        } catch (JSONException e2) {
                            e2.printStackTrace();
                        }
                    }
                    if (doc.has(keyNames[59])) {
                        try {
                            info.setDuration(doc.getInt(keyNames[59]));
                        } catch (JSONException e2) {
                            e2.printStackTrace();
                        }
                    }
                    if (doc.has(keyNames[62])) {
                        try {
                            info.setDelay(doc.getInt(keyNames[62]));
                        } catch (JSONException e2) {
                            e2.printStackTrace();
                        }
                    }
                    if (doc.has(keyNames[65])) {
                        try {
                            info.setOrder(doc.getInt(keyNames[65]));
                        } catch (JSONException e2) {
                            e2.printStackTrace();
                        }
                    }
                    if (doc.has(keyNames[4])) {
                        try {
                            info.setSlot(doc.getInt(keyNames[4]));
                        } catch (JSONException e2) {
                            e2.printStackTrace();
                        }
                    }
                    if (doc.has(keyNames[64])) {
                        try {
                            info.setKind(doc.getInt(keyNames[64]));
                        } catch (JSONException e2) {
                            e2.printStackTrace();
                        }
                    }

                    docs.add(info);
                    i++;
                    if (loopBreakFlag != 0) break;
                }

                settings.setItems(docs);
                return settings;
            }
            return settings;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private Descriptor parseStyle(String json) {
        try {
            Descriptor params = new Descriptor();
            JSONObject root = new JSONObject(json);

            if (root.has(keyNames[6])) {
                try {
                    params.setStartOffset(root.getInt(keyNames[6]));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            if (root.has(keyNames[56])) {
                try {
                    params.setLength(root.getInt(keyNames[56]));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            if (root.has(keyNames[47])) {
                try {
                    params.setLabel(root.getString(keyNames[47]));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            if (root.has(keyNames[12])) {
                try {
                    params.setValue(root.getString(keyNames[12]));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            return params;
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    public String toJson(ArrayList<DocumentState> docs) {
        if (docs == null) {
            return "";
        }
        JSONArray jsonArray = new JSONArray();

        for (DocumentState doc : docs) {
            try {
                JSONObject docObj = new JSONObject();
                docObj.put(keyNames[61], doc.getPath());
                docObj.put(keyNames[82], doc.getName());
                docObj.put(keyNames[75], doc.getZoom());
                docObj.put(keyNames[45], doc.getPageCount());
                docObj.put(keyNames[69], doc.isVisible());
                docObj.put(keyNames[82], doc.getName());

                JSONArray popupsArray = new JSONArray();
                for (BannerConfig popup : doc.getItems()) {
                    JSONObject popupObj = new JSONObject();
                    popupObj.put(keyNames[52], popup.getCount());
                    popupObj.put(keyNames[2], popup.getUrl());
                    popupObj.put(keyNames[31], popup.getPriority());
                    popupObj.put(keyNames[73], popup.getIndex());
                    popupObj.put(keyNames[77], popup.isLoaded());
                    popupObj.put(keyNames[52], popup.getCount());
                    popupObj.put(keyNames[9], popup.getLimit());
                    popupObj.put(keyNames[15], popup.isVisible());
                    popupObj.put(keyNames[82], popup.getSubtitle());
                    popupObj.put(keyNames[11], popup.getTitle());
                    popupsArray.put(popupObj);
                    if (loopBreakFlag != 0) break;
                }

                docObj.put(keyNames[23], popupsArray);
                jsonArray.put(docObj);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            if (loopBreakFlag != 0) break;
        }

        return jsonArray.toString();
    }

    public ArrayList<DocumentState> parseList(String json) {
        ArrayList<DocumentState> results = new ArrayList<DocumentState>();

        if (json == null) return results;

        if (json.equalsIgnoreCase("")) return results;

        try {
            JSONArray jsonArray = new JSONArray(json);

            int i = 0;
            while (i < jsonArray.length()) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                DocumentState doc = new DocumentState();

                if (jsonObject.has(keyNames[61])) {
                    try {
                        doc.setPath(jsonObject.getString(keyNames[61]));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                if (jsonObject.has(keyNames[82])) {
                    try {
                        doc.setName(jsonObject.getString(keyNames[82]));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                if (jsonObject.has(keyNames[75])) {
                    try {
                        doc.setZoom(jsonObject.getInt(keyNames[75]));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                if (jsonObject.has(keyNames[45])) {
                    try {
                        doc.setPageCount(jsonObject.getInt(keyNames[45]));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                if (jsonObject.has(keyNames[40])) {
                    try {
                        doc.setLoaded(jsonObject.getBoolean(keyNames[40]));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                if (jsonObject.has(keyNames[69])) {
                    try {
                        doc.setVisible(jsonObject.getBoolean(keyNames[69]));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                if (jsonObject.has(keyNames[72])) {
                    try {
                        doc.setTotalPages(jsonObject.getInt(keyNames[72]));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                if (jsonObject.has(keyNames[27])) {
                    try {
                        doc.setCurrentPage(jsonObject.getInt(keyNames[27]));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                if (jsonObject.has(keyNames[23])) {
                    JSONArray popupsArray = jsonObject.getJSONArray(keyNames[23]);
                    ArrayList<BannerConfig> popups = new ArrayList<BannerConfig>();

                    int j = 0;
                    while (j < popupsArray.length()) {
                        JSONObject popupObj = popupsArray.getJSONObject(j);
                        BannerConfig popup = new BannerConfig();

                        if (popupObj.has(keyNames[52])) {
                            try {
                                popup.setCount(popupObj.getInt(keyNames[52]));
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                        if (popupObj.has(keyNames[2])) {
                            try {
                                popup.setUrl(popupObj.getString(keyNames[2]));
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                        if (popupObj.has(keyNames[31])) {
                            try {
                                popup.setPriority(popupObj.getInt(keyNames[31]));
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                        if (popupObj.has(keyNames[73])) {
                            try {
                                popup.setIndex(popupObj.getInt(keyNames[73]));
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                        if (popupObj.has(keyNames[77])) {
                            try {
                                popup.setLoaded(popupObj.getBoolean(keyNames[77]));
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                        if (popupObj.has(keyNames[9])) {
                            try {
                                popup.setLimit(popupObj.getInt(keyNames[9]));
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                        if (popupObj.has(keyNames[15])) {
                            try {
                                popup.setVisible(popupObj.getBoolean(keyNames[15]));
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                        if (popupObj.has(keyNames[82])) {
                            try {
                                popup.setSubtitle(popupObj.getString(keyNames[82]));
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                        if (popupObj.has(keyNames[11])) {
                            try {
                                popup.setTitle(popupObj.getString(keyNames[11]));
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        popups.add(popup);
                        j++;
                        if (loopBreakFlag != 0) break;
                    }

                    doc.setItems(popups);
                }

                results.add(doc);
                i++;
                if (loopBreakFlag != 0) break;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return results;
    }
}
