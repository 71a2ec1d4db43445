// Stand-in for the controller host's plug-in API (not to be had): only what the driver calls.
package c5277_interfaces;

public class DeviceInfo {
}
