// Stand-in for the Yodo1 MAS SDK's banner sizes.
package com.yodo1.mas.banner;

public enum Yodo1MasBannerAdSize {
    /**
     * The SDK has more sizes.
     */
    Banner
}
