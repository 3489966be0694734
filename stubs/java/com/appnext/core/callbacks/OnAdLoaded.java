// Stand-in for the AppNext SDK's load callback.
package com.appnext.core.callbacks;

public interface OnAdLoaded {
    void adLoaded(String totalAdCount);
}
