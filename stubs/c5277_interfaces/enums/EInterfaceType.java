// Stand-in for the controller host's plug-in API (not to be had): only what the driver calls.
package c5277_interfaces.enums;

/** GPRS is the type of the gateway's own link; the others are interfaces behind a gateway. */
public enum EInterfaceType {
    GPRS, UART, RS232, RS485, BLUETOOTH, DBUS
}
