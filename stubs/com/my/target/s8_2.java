// Stand-in for myTarget's video ad section; only the type is used.
package com.my.target;

public class s8_2 extends o_2 {
}
