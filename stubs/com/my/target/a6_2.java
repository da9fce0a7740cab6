// Stand-in for myTarget's native ad section; only the type is used.
package com.my.target;

public class a6_2 extends o_2 {
}
