// Stand-in for the IAB Open Measurement SDK's event owners; only the one the code names.
package com.iab.omid.library.kidoznet.adsession;

public enum Owner {
    JAVASCRIPT
}
