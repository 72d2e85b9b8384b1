// Stand-in for the in-app-messaging InAppMessage model (renamed).
package model;

public class InAppMessage {
}
