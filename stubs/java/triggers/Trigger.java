// Stand-in for the in-app-messaging TriggeringCondition proto (renamed).
package triggers;

public abstract class Trigger {
    public abstract Object getTriggerType();

    public abstract Event getEvent();

    public abstract static class Event {
        public abstract String getName();
    }
}
