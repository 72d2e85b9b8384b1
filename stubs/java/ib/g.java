// Stand-in for the in-app-messaging TriggeringCondition proto (obfuscated name): event A() with name B().
package ib;

public abstract class g {
    public abstract a_2 A();

    public abstract static class a_2 {
        public abstract String B();
    }
}
