// Stand-in for myTarget's audio ad section; only the type is used.
package com.my.target;

public class r2_2 extends o_2 {
}
