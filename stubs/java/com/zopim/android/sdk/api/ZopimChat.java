// Stand-in for Zopim chat (support chat is not rebuilt): keeps the visitor for the chat screen.
package com.zopim.android.sdk.api;

import com.zopim.android.sdk.model.VisitorInfo;

public class ZopimChat {
    private static VisitorInfo visitorInfo;

    public static void init(String accountKey) {
    }

    public static void setVisitorInfo(VisitorInfo info) {
        visitorInfo = info;
    }

    public static VisitorInfo getVisitorInfo() {
        return visitorInfo;
    }
}
