// Stand-in for an in-app-messaging proto cached in memory (renamed).
package oc;

public class Payload {
}
