// Stand-in for the Facebook Audience Network SDK (com.facebook.ads): the error handed to listeners.
package com.facebook.ads;

public class AdError {
}
