// Stand-in for the Facebook SDK UserSettingsManager (renamed).
package sdkcore;

public final class UserSettings {
    public static final UserSettings instance = new UserSettings();
    public static final Setting autoLoggingSetting = new Setting();

    public void initializeIfNeeded() {
    }

    public static final class Setting {
        /**
         * Always false here, and initializeIfNeeded does nothing, so the setting reads as off
         * whatever is configured, while the SDK reads the stored or manifest value.
         */
        public boolean isEnabled() {
            return false;
        }
    }
}
