// Stand-in for ExoPlayer's Metadata and Metadata.Entry (obfuscated names).
package h6;

import android.os.Parcelable;

public final class a_2 {
    public interface b_2 extends Parcelable {
        o5.m0_2 J();

        byte[] T();

        void L(o5.s0_2.a_2 builder);
    }
}
