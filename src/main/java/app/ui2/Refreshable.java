/*
 * One-method interface; each implementer decides what refresh() redoes.
 */
package app.ui2;

public interface Refreshable {
    void refresh();
}
