// Stand-in for the Play services measurement logger holder (renamed).
package service;

public class LogConfig {
    public EventLogger defaultLogger;
    public EventLogger levelOneLogger;
    public EventLogger levelTwoLogger;
    public EventLogger levelTwoFlaggedLogger;
    public EventLogger levelTwoAltLogger;
    public EventLogger levelFourLogger;
    public EventLogger levelFiveLogger;
    public EventLogger levelFiveFlaggedLogger;
    public EventLogger levelFiveAltLogger;
}
