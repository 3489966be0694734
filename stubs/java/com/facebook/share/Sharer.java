// Stand-in for the Facebook SDK's Sharer: only its result type is used.
package com.facebook.share;

public interface Sharer {
    class Result {
    }
}
