// Stand-in for the Play services telemetry service proxy (renamed).
package client;

import binder.ServiceWrapper;

public class ServiceStub extends ServiceWrapper {
}
