// Stand-in for the IAB Open Measurement SDK's impression types; only the one the code names.
package com.iab.omid.library.kidoznet.adsession;

public enum ImpressionType {
    DEFINED_BY_JAVASCRIPT
}
