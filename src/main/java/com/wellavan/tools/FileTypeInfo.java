/*
 * How WebResponseUtil answers one kind of asset: its MIME type, encoding and the response headers.
 */
package com.wellavan.tools;

import java.util.HashMap;
import java.util.Map;

public class FileTypeInfo {
    private String mimeType;
    public String Encoding;
    public Map<String, String> Headers = new HashMap<String, String>();

    public void setMimeType(String mimeType) {
        setMimeType(mimeType, true);
    }

    /**
     * cache says whether the web view may keep the asset; the text types pass false.
     */
    public void setMimeType(String mimeType, boolean cache) {
        this.mimeType = mimeType;
        Headers.put("Cache-Control", cache ? "max-age=31536000" : "no-cache");
    }

    public String getMimeType() {
        return mimeType;
    }
}
