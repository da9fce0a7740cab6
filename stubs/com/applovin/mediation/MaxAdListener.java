// Stand-in for the AppLovin MAX ad listener; only the type is used.
package com.applovin.mediation;

public interface MaxAdListener {
}
