// Stand-in for an event a chained library handler receives.
package events;

public class ChannelEvent {
}
