// Stand-in for protobuf-lite GeneratedMessageLite and its Builder (obfuscated names).
package com.google.protobuf;

public abstract class w_2 {
    public enum f_2 {
        NEW_BUILDER
    }

    public Object p(f_2 method) {
        return new a_2(this);
    }

    public static class a_2 {
        public Object d;

        public a_2(Object instance) {
            this.d = instance;
        }

        public void k() {
        }

        public Object i() {
            return d;
        }

        public a_2 l(Object message) {
            this.d = message;
            return this;
        }
    }
}
