// Stand-in for Guava's Ordering (obfuscated name).
package com.google.common.collect;

public abstract class b0_2<T> {
}
