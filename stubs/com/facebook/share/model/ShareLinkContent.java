// Stand-in for the Facebook SDK (a sign-in service, not rebuilt here): a link to share and its quote.
package com.facebook.share.model;

import android.net.Uri;

public class ShareLinkContent {
    public final Uri contentUrl;
    public final String quote;

    public ShareLinkContent(Uri contentUrl, String quote) {
        this.contentUrl = contentUrl;
        this.quote = quote;
    }

    @Override
    public String toString() {
        return contentUrl + " " + quote;
    }

    public static class Builder {
        public Uri contentUrl;
        public String quote;

        public Builder setContentUrl(Uri contentUrl) {
            this.contentUrl = contentUrl;
            return this;
        }

        public Builder setQuote(String quote) {
            this.quote = quote;
            return this;
        }

        public ShareLinkContent build() {
            return new ShareLinkContent(contentUrl, quote);
        }
    }
}
