// Stand-in for the IAB Open Measurement SDK's creative types; only the one the code names.
package com.iab.omid.library.kidoznet.adsession;

public enum CreativeType {
    DEFINED_BY_JAVASCRIPT
}
