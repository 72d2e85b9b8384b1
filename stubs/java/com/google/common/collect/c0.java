// Stand-in for Guava's ImmutableList (obfuscated name).
package com.google.common.collect;

import java.util.ArrayList;

public class c0 extends ArrayList<Object> {
}
