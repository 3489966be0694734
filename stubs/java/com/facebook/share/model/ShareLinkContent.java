// Stand-in for the Facebook SDK's link share content.
package com.facebook.share.model;

import android.net.Uri;

public class ShareLinkContent {
    private String contentTitle;
    private String quote;
    private String contentDescription;
    private Uri contentUrl;

    public String getQuote() {
        return quote;
    }

    public Uri getContentUrl() {
        return contentUrl;
    }

    public static class Builder {
        private final ShareLinkContent content = new ShareLinkContent();

        public Builder setContentTitle(String title) {
            content.contentTitle = title;
            return this;
        }

        public Builder setQuote(String quote) {
            content.quote = quote;
            return this;
        }

        public Builder setContentDescription(String description) {
            content.contentDescription = description;
            return this;
        }

        public Builder setContentUrl(Uri url) {
            content.contentUrl = url;
            return this;
        }

        /**
         * Returns the builder's own instance, which later setters still change; the SDK's build()
         * makes a new object.
         */
        public ShareLinkContent build() {
            return content;
        }
    }
}
