// Stand-in for protobuf-lite CodedOutputStream and its array encoder (obfuscated names).
package com.google.protobuf;

import java.util.logging.Logger;

public abstract class k_2 {
    public static final Logger b = Logger.getLogger(k_2.class.getName());

    public abstract int V();

    public static final class b_2 extends k_2 {
        private final int limit;
        private final int position;

        public b_2(byte[] buffer, int offset, int length) {
            this.position = offset;
            this.limit = offset + length;
        }

        @Override
        public int V() {
            return limit - position;
        }
    }
}
