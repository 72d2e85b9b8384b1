/*
 * Lets the queue screen serve as the playing-queue adapter's callback by holding the activity; it
 * adds no methods of its own.
 */
package queue;

import app.ui.adapter.PlayingQueueAdapter;
import lantevik.tamilaudiopro.activity.QueueActivity;

/**
 * The queue screen as the playing-queue adapter's callback.
 */
public final class QueueHandler implements PlayingQueueAdapter.QueueCallback {

    public final QueueActivity activity;

    public QueueHandler(QueueActivity activity) {
        this.activity = activity;
    }
}
