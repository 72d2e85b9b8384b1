// Stand-in for ExoPlayer's AnalyticsListener and its EventTime (obfuscated names).
package p5;

public interface b_2 {
    void m0();

    void K0();

    void k0();

    void x0(a_2 eventTime, q6.l_2 loadData);

    void H();

    void r0();

    void E();

    void d0();

    void g0();

    final class a_2 {
    }
}
