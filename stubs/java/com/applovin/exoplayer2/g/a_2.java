// Stand-in for the shaded ExoPlayer Metadata and Metadata.Entry (obfuscated names).
package com.applovin.exoplayer2.g;

import android.os.Parcelable;

import com.applovin.exoplayer2.ac_2;
import com.applovin.exoplayer2.v_2;

public final class a_2 {
    public interface a_3 extends Parcelable {
        v_2 a();

        byte[] b();

        void a(ac_2.a_2 builder);
    }
}
