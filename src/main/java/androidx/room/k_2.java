/*
 * Bundles several unrelated callbacks into one class: two captured objects, d and e, are cast to
 * whatever the called method needs, and the int c picks the body that apply and invoke run
 * (displayMessage and test ignore c). The default apply branch copies a stored impression list
 * without the ids in a set and returns a stream that writes the result to the manager's store.
 * displayMessage shows an in-app message on an activity only when its controller has none showing.
 * invoke either forwards player events or drives a RecordWriter, and test keeps timed impressions
 * that are still within a policy's duration.
 */
package androidx.room;

import android.app.Activity;

import analytics.RecordWriter;

import app.util.CoreUtils;

import arch.Mapper;

import callbacks.MessageTrigger;

import com.google.firebase.inappmessaging.FirebaseInAppMessagingDisplay;

import completable.ImpressionSource;
import completable.ImpressionStream;

import functions.Schedulers;

import inapp.ImpressionExpiryFilter;
import inapp.ImpressionManager;
import inapp.ImpressionStore;
import inapp.ImpressionUpdater;
import inapp.TimedImpression;
import inapp.TimedImpressionKey;

import java.util.HashSet;
import java.util.Iterator;

import messages.Impression;
import messages.ImpressionList;

import model.ImpressionPolicy;
import model.InAppMessage;

import payload.PayloadInfo;

import playback.ListenerGroup;

import reactive.Function;
import reactive.Predicate;

import task.TaskResult;

import ui.InAppMessageController;

public final class k_2 implements Mapper, com.applovin.exoplayer2.l.p_2.a_2, ListenerGroup.Event,
        FirebaseInAppMessagingDisplay, Function, Predicate {
    // selects which callback body this instance runs
    public final int c;
    /**
     * First constructor argument, cast per method: impression manager, message controller, expiry
     * filter or event dispatcher.
     */
    public final Object d;
    /**
     * Second constructor argument: the id set, activity, impression policy, exception, media
     * object or payload, depending on the method and c.
     */
    public final Object e;

    /**
     * Arguments come in the order (d, c, e), so callers put the selector between the two captured
     * objects.
     */
    public k_2(Object obj, int i, Object obj2) {
        this.c = i;
        this.d = obj;
        this.e = obj2;
    }

    @Override
    public final Object apply(Object obj) {
        int i = this.c;
        Object obj2 = this.e;
        Object obj3 = this.d;
        switch (i) {
            case 0:
                ((l_2.a_2) obj3).getClass();
                ((TaskResult) obj).setResult(null);
                ((l_2.a_2) obj3).getClass();
                throw null;
            default:
                // Here d is the manager, e holds the ids being cleared and the input is the list
                // read from storage.
                ImpressionManager impressionManager = (ImpressionManager) obj3;
                HashSet hashSet = (HashSet) obj2;
                ImpressionList impressionList = (ImpressionList) obj;
                ImpressionList impressionList2 = ImpressionManager.DEFAULT_LIST;
                impressionManager.getClass();
                CoreUtils.logDebug("Existing impressions: " + impressionList.toString());
                com.google.protobuf.w_2.a_2 builder = ImpressionList.newBuilder();
                Iterator it = impressionList.getImpressions().iterator();
                // Copies each impression whose id is absent from the set, e.g. stored ids [a, b,
                // c] with set {b} give the list [a, c]; an empty set copies everything.
                while (true) {
                    if (!it.hasNext()) {
                        ImpressionList impressionList3 = (ImpressionList) builder.i();
                        CoreUtils.logDebug("New cleared impression list: " + impressionList3.toString());
                        ImpressionStore impressionStore = impressionManager.store;
                        impressionStore.getClass();
                        // The filtered list is not saved in this method; it goes into an updater
                        // bound to the store, and that updater is wrapped in the returned stream.
                        return new ImpressionStream(new ImpressionSource(new ImpressionUpdater(impressionStore, impressionList3)), Schedulers.NO_OP, new com.applovin.exoplayer2.a.c_2(impressionManager, 7, impressionList3));
                    }
                    Object next = it.next();
                    // keep only impressions whose id is not being cleared
                    if (!hashSet.contains(((Impression) next).getId())) {
                        builder.k();
                        ImpressionList.appendImpression((Impression) next, (ImpressionList) builder.d);
                    }
                }
        }
    }

    @Override
    public final void displayMessage(InAppMessage inAppMessage, MessageTrigger messageTrigger) {
        InAppMessageController inAppMessageController = (InAppMessageController) this.d;
        Activity activity = (Activity) this.e;
        // Only one message can be active at a time; while one is set, later triggers are logged
        // and dropped. The message and trigger are stored before showOn runs, so they are in place
        // during the show.
        if (inAppMessageController.currentMessage == null) {
            inAppMessageController.displayConfig.getClass();
            inAppMessageController.currentMessage = inAppMessage;
            inAppMessageController.currentTrigger = messageTrigger;
            inAppMessageController.showOn(activity);
            return;
        }
        CoreUtils.logInfo("Active FIAM exists. Skipping trigger");
    }

    @Override
    public final void invoke(Object obj) {
        int i = this.c;
        Object obj2 = this.e;
        Object obj3 = this.d;
        switch (i) {
            // Cases 1 and 2 pass both captured objects and the event argument to static player
            // helpers.
            case 1:
                com.applovin.exoplayer2.a.a_2.K((com.applovin.exoplayer2.a.b_2.a_2) obj3, (Exception) obj2,
                        (com.applovin.exoplayer2.a.b_2) obj);
                return;
            case 2:
                com.applovin.exoplayer2.a.a_2.h0((com.applovin.exoplayer2.a.b_2.a_2) obj3,
                        (com.applovin.exoplayer2.h.m_2) obj2, (com.applovin.exoplayer2.a.b_2) obj);
                return;
            // Case 3 uses only the writer it is given; the captured objects are not read.
            case 3:
                ((RecordWriter) obj).flush();
                return;
            case 4:
                // Begins and commits straight away, with nothing written in between.
                RecordWriter recordWriter = (RecordWriter) obj;
                recordWriter.begin();
                recordWriter.commit();
                return;
            default:
                // The default case writes the captured payload and closes the writer.
                PayloadInfo payloadInfo = (PayloadInfo) obj2;
                RecordWriter recordWriter2 = (RecordWriter) obj;
                recordWriter2.write(payloadInfo);
                int i2 = payloadInfo.length;
                recordWriter2.close();
                return;
        }
    }

    @Override
    public final boolean test(Object obj) {
        boolean expired;
        TimedImpressionKey timedImpressionKey = ImpressionExpiryFilter.DEFAULT_KEY;
        // Age is now minus the impression's timestamp, e.g. now 1000, stamp 400 gives 600; with
        // duration 500 it is expired and test returns false, so it is filtered out. An age equal
        // to the duration is kept.
        if (((ImpressionExpiryFilter) this.d).clock.now() - ((TimedImpression) obj).getTimestamp() > ((ImpressionPolicy) this.e).getDuration()) {
            expired = true;
        } else {
            expired = false;
        }
        return !expired;
    }
}
