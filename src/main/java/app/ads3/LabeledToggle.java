/*
 * Immutable pair of a text label and a Boolean flag that may be null.
 */
package app.ads3;

public final class LabeledToggle {
    public final String label;
    public final Boolean enabled;

    public LabeledToggle(String label, Boolean enabled) {
        this.label = label;
        this.enabled = enabled;
    }
}
