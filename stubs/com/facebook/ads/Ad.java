// Plain stand-in for the Facebook Audience Network SDK's Ad (not served by any registry here): it
// serves no ads and uses no network.
package com.facebook.ads;

public interface Ad {
    boolean isAdInvalidated();

    void destroy();
}
