/*
 * One-method contract; the flag is a boxed Boolean, so callers may pass null as well as true or
 * false.
 */
package action;

/**
 * Something whose click is recorded before the custom-ad link opens.
 */
public interface ClickAction {
    void setClicked(Boolean clicked);
}
