/*
 * Groups several callbacks around a captured target and extra value; only invoke switches on the
 * case number. apply fetches in-app-messaging campaigns. It builds a request from project, client
 * and installation data, sends it as a blocking gRPC unary call with a 30-second deadline, and
 * then keeps the response's expiration time inside fixed bounds. run stores such a response in
 * field d of its target.
 */
package com.applovin.exoplayer2.a;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import androidx.recyclerview.widget.RecyclerView;

import com.applovin.exoplayer2.l.p_2;
import com.google.protobuf.w_2;

import f7.m_2;

import gf.q;
import gf.q0_2;

import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;
import java.util.logging.Logger;

import n7.g;
import n7.h_2;

import oc.d_2;

import sb.d0_2;
import sb.f0_2;

import app.util.CoreUtils;

public final class f_2 implements p_2.a_2, m_2.a_2, vf.a_2, vf.c_2, app.ads3.RecyclerTapListener.ItemClickListener {
    // selects which of the merged callbacks this instance stands for
    public final int caseId;
    public final Object target;
    public final Object extra;

    public f_2(Object target, int caseId, Object extra) {
        this.caseId = caseId;
        this.target = target;
        this.extra = extra;
    }

    /**
     * Expects target to be the API wrapper, extra the impression list and value the installation
     * that supplies its id and auth token. A RuntimeException or Error raised during the call is
     * passed to nf.c_2.a together with the call.
     */
    @Override
    public final Object apply(Object value) {
        d0_2 api = (d0_2) target;
        oc.b_2 impressionList = (oc.b_2) extra;
        f0_2 installation = (f0_2) value;
        sb.c_2 client = api.e;
        CoreUtils.logInfo("Fetching campaigns from service.");
        sb.m0_2 installer = client.e;
        // Exceptions of these two types are printed, and the fetch continues.
        try {
            n8.a_2.a(installer.a);
        } catch (g | h_2 e) {
            e.printStackTrace();
        }
        sb.s_2 stub = client.a.get();
        w_2.a_2 requestBuilder = d_2.F();
        oa.f_2 firebaseApp = client.b;
        firebaseApp.a();
        String projectNumber = firebaseApp.c.e;
        requestBuilder.k();
        d_2.A((d_2) requestBuilder.d, projectNumber);
        com.google.protobuf.y_2.c_2 seenCampaigns = impressionList.B();
        requestBuilder.k();
        d_2.B((d_2) requestBuilder.d, seenCampaigns);
        w_2.a_2 clientInfoBuilder = na.a_2.E();
        // Client info carries the device's Android SDK level, default locale and time-zone id.
        String sdkVersion = String.valueOf(Build.VERSION.SDK_INT);
        clientInfoBuilder.k();
        na.a_2.C((na.a_2) clientInfoBuilder.d, sdkVersion);
        String locale = Locale.getDefault().toString();
        clientInfoBuilder.k();
        na.a_2.D((na.a_2) clientInfoBuilder.d, locale);
        String timeZoneId = TimeZone.getDefault().getID();
        clientInfoBuilder.k();
        na.a_2.B((na.a_2) clientInfoBuilder.d, timeZoneId);
        Context context = client.c;
        int interrupted = 0;
        String versionName;
        // A missing package leaves versionName null, and a null or empty name is left out of the
        // request.
        try {
            versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            Log.e("FIAM.Headless", "Error finding versionName : " + e.getMessage());
            versionName = null;
        }
        if (!TextUtils.isEmpty(versionName)) {
            clientInfoBuilder.k();
            na.a_2.A((na.a_2) clientInfoBuilder.d, versionName);
        }
        na.a_2 clientInfo = (na.a_2) clientInfoBuilder.i();
        requestBuilder.k();
        d_2.C((d_2) requestBuilder.d, clientInfo);
        w_2.a_2 appInfoBuilder = oc.c_2.D();
        oa.f_2 appForId = client.b;
        appForId.a();
        String appId = appForId.c.b;
        appInfoBuilder.k();
        oc.c_2.A((oc.c_2) appInfoBuilder.d, appId);
        String installationId = installation.a();
        appInfoBuilder.k();
        oc.c_2.B((oc.c_2) appInfoBuilder.d, installationId);
        String authToken = installation.b().a();
        appInfoBuilder.k();
        oc.c_2.C((oc.c_2) appInfoBuilder.d, authToken);
        oc.c_2 appInfo = (oc.c_2) appInfoBuilder.i();
        requestBuilder.k();
        d_2.D((d_2) requestBuilder.d, appInfo);
        d_2 request = (d_2) requestBuilder.i();
        nf.b_2 blockingStub = stub.a;
        TimeUnit unit = TimeUnit.MILLISECONDS;
        gf.c_2 callOptions = blockingStub.b;
        if (unit == null) {
            q.a_2 ticker = q.f;
            throw new NullPointerException("units");
        }
        // The 30000 ms (30 seconds) deadline is converted to nanoseconds and set on a copy of the
        // stub's call options.
        q deadline = new q(unit.toNanos(30000L));
        gf.c_2 deadlineOptions = new gf.c_2(callOptions);
        deadlineOptions.a = deadline;
        gf.d_2 channel = blockingStub.a;
        oa.b_2.o(channel, "channel");
        q0_2<d_2, oc.e_2> method = oc.f_2.a;
        // The method descriptor is built once and cached in oc.f_2.a. The second null check inside
        // the lock keeps two racing threads from both building it.
        if (method == null) {
            synchronized (oc.f_2.class) {
                method = oc.f_2.a;
                if (method == null) {
                    q0_2.b_2 methodType = q0_2.b_2.UNARY;
                    String fullMethodName = q0_2.a("google.internal.firebase.inappmessaging.v1.sdkserving.InAppMessagingSdkServing",
                            "FetchEligibleCampaigns");
                    d_2 defaultRequest = d_2.E();
                    com.google.protobuf.o_2 registry = mf.b_2.a;
                    mf.b_2.a_2 requestMarshaller = new mf.b_2.a_2<>(defaultRequest);
                    oc.e_2 defaultResponse = oc.e_2.B();
                    mf.b_2.a_2 responseMarshaller = new mf.b_2.a_2<>(defaultResponse);
                    method = new q0_2<>(methodType, fullMethodName, requestMarshaller, responseMarshaller, true);
                    oc.f_2.a = method;
                }
            }
        }
        Logger logger = nf.c_2.a;
        // The blocking call gets its own executor, and executor.d() runs its work on this thread
        // until the future completes.
        nf.c_2.d_2 executor = new nf.c_2.d_2();
        nf.c_2.c_3 stubType = nf.c_2.c_3.BLOCKING;
        gf.c_2 typedOptions = deadlineOptions.b(nf.c_2.c, stubType);
        gf.c_2 executorOptions = new gf.c_2(typedOptions);
        executorOptions.b = executor;
        gf.f_2 call = channel.b(method, executorOptions);
        Object result;
        try {
            nf.c_2.a_2 future = nf.c_2.b(call, request);
            // An interrupt does not stop the wait. It is remembered and passed to call.a with a
            // message, and the loop keeps running until the future is done.
            while (!future.isDone()) {
                try {
                    executor.d();
                } catch (InterruptedException e) {
                    interrupted = 1;
                    call.a("Thread interrupted", e);
                }
            }
            executor.shutdown();
            result = nf.c_2.c(future);
        } catch (RuntimeException e) {
            nf.c_2.a(call, e);
            throw null;
        } catch (Error e) {
            nf.c_2.a(call, e);
            throw null;
        } finally {
            // Sets the thread's interrupt flag again, because catching the exception inside the
            // wait loop had cleared it.
            if (interrupted != 0) {
                Thread.currentThread().interrupt();
            }
        }
        oc.e_2 response = (oc.e_2) result;
        // The expiration is kept only if it lies from now+1 minute to now+3 days. Example: with
        // now = 1,000,000 ms, an expiration of 1,030,000 is below the floor of 1,060,000, so it is
        // replaced.
        long expiration = response.C();
        vb.a_2 clock = client.d;
        long now = clock.a();
        // keep the server's expiration only if it lies between one minute and three days from now
        if (expiration >= TimeUnit.MINUTES.toMillis(1L) + now) {
            long checkedExpiration = response.C();
            long checkedNow = clock.a();
            if (checkedExpiration <= TimeUnit.DAYS.toMillis(3L) + checkedNow) {
                return response;
            }
        }
        // An out-of-range expiration is rewritten on a builder copy to a fresh clock reading plus
        // one day, that is 86,400,000 ms.
        w_2.a_2 responseBuilder = (w_2.a_2) response.p(w_2.f_2.NEW_BUILDER);
        responseBuilder.l(response);
        w_2.a_2 expirationBuilder = (oc.e_2.a_2) responseBuilder;
        long currentTime = clock.a();
        long newExpiration = TimeUnit.DAYS.toMillis(1L) + currentTime;
        expirationBuilder.k();
        oc.e_2.A((oc.e_2) expirationBuilder.d, newExpiration);
        response = (oc.e_2) expirationBuilder.i();
        return response;
    }

    /**
     * Stores the holder's absolute adapter position as the selection and reports the clicked
     * position with the albums label.
     */
    @Override
    public final void onItemClick(int position) {
        app.home.ArtistAdapter adapter = (app.home.ArtistAdapter) target;
        RecyclerView.ViewHolder holder = (RecyclerView.ViewHolder) extra;
        adapter.selectedPosition = holder.getAbsoluteAdapterPosition();
        String string = adapter.context.getString(com.vmstudio.masstamilanpro.R.string.albums);
        adapter.listener.onItemSelected(position, string);
    }

    /**
     * Cases 0 and 1 forward to static helpers of a_2. Case 2 passes the captured event time and
     * load data to x0, case 3 calls H, and any other case calls r0.
     */
    @Override
    public final void invoke(Object event) {
        int caseId = this.caseId;
        Object extra = this.extra;
        Object target = this.target;
        switch (caseId) {
            case 0:
                a_2.d0((b_2.a_2) target, (com.applovin.exoplayer2.g.a_2) extra, (b_2) event);
                return;
            case 1:
                a_2.E((b_2.a_2) target, (String) extra, (b_2) event);
                return;
            case 2:
                {
                    p5.b_2.a_2 eventTime = (p5.b_2.a_2) target;
                    q6.l_2 loadData = (q6.l_2) extra;
                    ((p5.b_2) event).x0(eventTime, loadData);
                    return;
                }
            case 3:
                ((p5.b_2) event).H();
                return;
            default:
                ((p5.b_2) event).r0();
                return;
        }
    }

    /**
     * Stores the captured response in field d of the target.
     */
    @Override
    public final void run() {
        ((sb.g) target).d = (oc.e_2) extra;
    }
}
