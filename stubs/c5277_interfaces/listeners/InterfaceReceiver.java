// Stand-in for the controller host's plug-in API (not to be had): only what the driver calls.
package c5277_interfaces.listeners;

import c5277_interfaces.interfaces.Interface;

/** A link on which a listen service receives packets. */
public interface InterfaceReceiver {

    Interface getIface();
}
