/*
 * Callback whose onComplete defaults to onItemClick, so implementers need only that method. It
 * also nests two generic one-method interfaces.
 */
package app.callback;

public interface AdCompletionCallback {
    void onItemClick(int position, String id);

    default void onComplete(int position, String id) {
        onItemClick(position, id);
    }

    interface NoArg {
        void run();
    }

    interface OneArg {
        void accept(Object o);
    }
}
