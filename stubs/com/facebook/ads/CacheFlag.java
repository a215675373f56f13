// Stand-in for the Facebook Audience Network SDK (com.facebook.ads): what to cache when loading.
package com.facebook.ads;

public enum CacheFlag {
    VIDEO
}
