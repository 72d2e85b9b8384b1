// Stand-in for a Play services measurement array value (obfuscated name).
package com.google.android.gms.internal.measurement;

import java.util.Iterator;
import java.util.TreeMap;

public class f_2 implements p_2 {
    private final TreeMap<Integer, p_2> values = new TreeMap<>();

    public Iterator<Integer> o() {
        return values.keySet().iterator();
    }

    public boolean w(int index) {
        return values.containsKey(index);
    }

    public p_2 g(int index) {
        return values.get(index);
    }

    public void u(int index, p_2 value) {
        values.put(index, value);
    }

    public int f() {
        return values.isEmpty() ? 0 : values.lastKey() + 1;
    }

    @Override
    public Boolean zzg() {
        return Boolean.TRUE;
    }
}
