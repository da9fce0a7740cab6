// Stand-in for myTarget's ad section data; only the type is used.
package com.my.target;

public class o_2 {
}
