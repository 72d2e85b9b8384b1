/*
 * Implemented by DownloadDeleteListener, whose onDeleteError only prints the exception and ignores
 * both request codes.
 */
package callback;

/**
 * The host of an on-device song list: a row tap, and a delete that needs the user's consent.
 */
public interface ItemListener {
    void onClick(int position);

    void onDeleteError(int position, Exception e, int requestDelete, int requestDeleteUri);
}
