// Stand-in for the Play services measurement log-level logger (renamed).
package service;

public class EventLogger {
    /**
     * Each log method is empty here, so nothing is written, while the measurement logger writes to
     * the Android log when its level is enabled.
     */
    public void logMessage(String message) {
    }

    public void logOneArg(Object arg, String message) {
    }

    public void logTwoArgs(Object arg, String message, Object arg2) {
    }

    public void logThreeArgs(Object arg, String message, Object arg2, Object arg3) {
    }
}
