/*
 * Bundles several unrelated callbacks in one class. Each instance holds a target, an extra value
 * and a case number fixed at construction, and each interface method casts target and extra to the
 * types it needs. The methods a and apply ignore the case number, while onItemClick and invoke
 * switch on it. An instance must therefore be used through the interface that matches the objects
 * it was built with, or the casts throw ClassCastException.
 */
package com.applovin.exoplayer2.a;

import android.graphics.Point;

import androidx.recyclerview.widget.RecyclerView;

import com.applovin.exoplayer2.ak;
import com.applovin.exoplayer2.l.p_2;
import com.google.common.collect.c0;
import com.google.protobuf.w_2;

import f7.d0_2;
import f7.m_2;

import j5.h_2;

import q6.f0_2;

import sb.q0_2;
import sb.r0_2;
import sb.s0_2;

public final class c_2 implements p_2.a_2, l5.b_2.a_2, m_2.a_2, c7.i_2.g.a_2, vf.a_2, vf.c_2,
        app.ads3.RecyclerTapListener.ItemClickListener {
    // selects which of the merged callbacks this instance stands for
    public final int caseId;
    public final Object target;
    public final Object extra;

    public c_2(Object target, int caseId, Object extra) {
        this.caseId = caseId;
        this.target = target;
        this.extra = extra;
    }

    /**
     * Builds one candidate entry per track and flags whether each track stays within a pixel cap
     * set by the viewport (parameters k by l). The first pass fits each track of known positive
     * size into the viewport at its own aspect ratio. Among tracks at least 98% of their fitted
     * size on both sides, the smallest pixel count becomes the cap. If the viewport is unbounded
     * or no track qualifies, the cap stays Integer.MAX_VALUE and every track is flagged as within
     * size.
     */
    @Override
    public final c0 a(int rendererIndex, f0_2 trackGroup, int[] formatSupports) {
        c7.i_2.c_2 parameters = (c7.i_2.c_2) target;
        int[] mixedSupports = (int[]) this.extra;
        com.google.common.collect.b0_2<Integer> trackSelectorField = c7.i_2.i;
        int mixedSupport = mixedSupports[rendererIndex];
        int maxWidth = parameters.k;
        int maxHeight;
        int maxPixels;
        if (maxWidth != Integer.MAX_VALUE && (maxHeight = parameters.l) != Integer.MAX_VALUE) {
            maxPixels = Integer.MAX_VALUE;
            for (int trackIndex = 0; trackIndex < trackGroup.c; trackIndex++) {
                o5.m0_2 format = trackGroup.f[trackIndex];
                int width = format.s;
                if (width > 0) {
                    int height = format.t;
                    if (height > 0) {
                        int viewportHeight;
                        int viewportWidth;
                        // swap the viewport sides when the orientation may change and differs from the video's
                        if (parameters.m && (width > height ? 1 : 0) != (maxWidth > maxHeight ? 1 : 0)) {
                            viewportHeight = maxWidth;
                            viewportWidth = maxHeight;
                        } else {
                            viewportWidth = maxWidth;
                            viewportHeight = maxHeight;
                        }
                        // Comparing width*viewportHeight with height*viewportWidth compares aspect
                        // ratios without division. Example: 640x480 in a 1920x1080 viewport gives
                        // 691200 < 921600, so the video fills the height and is fitted to
                        // 1440x1080.
                        int scaledWidth = width * viewportHeight;
                        int scaledHeight = height * viewportWidth;
                        Point point;
                        if (scaledWidth >= scaledHeight) {
                            int utilField = d0_2.a;
                            // (a + b - 1) / b is integer division rounded up.
                            int fittedHeight = (scaledHeight + width - 1) / width;
                            point = new Point(viewportWidth, fittedHeight);
                        } else {
                            int utilField = d0_2.a;
                            int fittedWidth = (scaledWidth + height - 1) / height;
                            point = new Point(fittedWidth, viewportHeight);
                        }
                        int formatWidth = format.s;
                        int pixelCount = formatWidth * height;
                        // For the fitted 1440x1080 above, a track needs at least 1411 width and
                        // 1058 height to qualify.
                        if (formatWidth >= (int) (point.x * 0.98F) && height >= (int) (point.y * 0.98F) && pixelCount < maxPixels) {
                            maxPixels = pixelCount;
                        }
                    }
                }
            }
        } else {
            maxPixels = Integer.MAX_VALUE;
        }
        com.google.common.collect.o_2.b_2 listField = com.google.common.collect.o_2.d;
        com.google.common.collect.o_2.a_2 builder = new com.google.common.collect.o_2.a_2<>();
        for (int trackIndex = 0; trackIndex < trackGroup.c; trackIndex++) {
            o5.m0_2 format = trackGroup.f[trackIndex];
            int width = format.s;
            int height;
            int pixelCount;
            // A -1 side means the size is unknown, so the pixel count is -1 as well.
            if (width != -1 && (height = format.t) != -1) {
                pixelCount = width * height;
            } else {
                pixelCount = -1;
            }
            // A track of unknown size counts as within size only when no cap was found.
            boolean withinMaxSize = maxPixels == Integer.MAX_VALUE || pixelCount != -1 && pixelCount <= maxPixels;
            int support = formatSupports[trackIndex];
            builder.c(new c7.i_2.h_2(rendererIndex, trackGroup, trackIndex, parameters, support, mixedSupport, withinMaxSize));
        }
        return builder.e();
    }

    /**
     * Returns the rate-limit message rebuilt so that the entry under the limiter's key holds value
     * with its count raised by one, for example 4 becomes 5.
     */
    @Override
    public final Object apply(Object value) {
        r0_2 rateLimit = (r0_2) target;
        wb.m_2 limiter = (wb.m_2) this.extra;
        q0_2 counter = (q0_2) value;
        r0_2 emptyLimit = s0_2.d;
        w_2.a_2 counterBuilder = q0_2.H(counter);
        counterBuilder.k();
        q0_2.B((q0_2) counterBuilder.d);
        long newValue = counter.F() + 1L;
        counterBuilder.k();
        q0_2.A((q0_2) counterBuilder.d, newValue);
        q0_2 updatedCounter = (q0_2) counterBuilder.i();
        w_2.a_2 limitBuilder = r0_2.D(rateLimit);
        String key = limiter.b();
        // getClass() throws NullPointerException for a null key before the map is written.
        key.getClass();
        limitBuilder.k();
        r0_2.A((r0_2) limitBuilder.d).put(key, updatedCounter);
        return (r0_2) limitBuilder.i();
    }

    /**
     * Stores the holder's current position as the adapter's selection, then reports the clicked
     * position with the categories label. Case 9 reads getAbsoluteAdapterPosition and every other
     * case reads getAdapterPosition.
     */
    @Override
    public final void onItemClick(int position) {
        int caseId = this.caseId;
        Object extra = this.extra;
        Object target = this.target;
        switch (caseId) {
            case 9:
                {
                    app.home.ArtistAdapter adapter = (app.home.ArtistAdapter) target;
                    RecyclerView.ViewHolder holder = (RecyclerView.ViewHolder) extra;
                    adapter.selectedPosition = holder.getAbsoluteAdapterPosition();
                    String string = adapter.context.getString(com.vmstudio.masstamilanpro.R.string.categories);
                    adapter.listener.onItemSelected(position, string);
                    return;
                }
            default:
                {
                    app.home.ArtistAdapter adapter = (app.home.ArtistAdapter) target;
                    RecyclerView.ViewHolder holder = (RecyclerView.ViewHolder) extra;
                    adapter.selectedPosition = holder.getAdapterPosition();
                    String string = adapter.context.getString(com.vmstudio.masstamilanpro.R.string.categories);
                    adapter.listener.onItemSelected(position, string);
                    return;
                }
        }
    }

    /**
     * Passes the captured events to uploader.c.k and returns null.
     */
    @Override
    public final Object f() {
        h_2 uploader = (h_2) target;
        Iterable events = (Iterable) this.extra;
        uploader.c.k(events);
        return null;
    }

    /**
     * Cases 0 and 1 forward target, extra and the event to static helpers of a_2. Cases 3 and 4
     * each call one listener method, and any other case, including 2, calls k0.
     */
    @Override
    public final void invoke(Object event) {
        int caseId = this.caseId;
        Object extra = this.extra;
        Object target = this.target;
        switch (caseId) {
            case 0:
                a_2.g0((b_2.a_2) target, (ak) extra, (b_2) event);
                return;
            case 1:
                a_2.c((b_2.a_2) target, (String) extra, (b_2) event);
                return;
            case 3:
                ((p5.b_2) event).m0();
                return;
            case 4:
                ((p5.b_2) event).K0();
                return;
            default:
                ((p5.b_2) event).k0();
                return;
        }
    }

    /**
     * Stores qf.h_2.e of the captured impressions in the client's field b.
     */
    @Override
    public final void run() {
        sb.v_2 client = (sb.v_2) target;
        oc.b_2 impressions = (oc.b_2) this.extra;
        oc.b_2 emptyImpressions = sb.v_2.c;
        client.b = qf.h_2.e(impressions);
    }
}
