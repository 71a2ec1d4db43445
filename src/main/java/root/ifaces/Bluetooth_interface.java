/*
 * Adapter that CommonInterface.getIface creates for the BLUETOOTH type; it inherits the handling
 * that routes connect, disconnect and the connected flag through the interface that last heard
 * from the gateway, or else through the gateway interface.
 */
package root.ifaces;

import c5277_interfaces.LogHandler;
import c5277_interfaces.Packet;
import c5277_interfaces.enums.EInterfaceType;
import c5277_interfaces.instances.ControllerInstance;
import c5277_interfaces.interfaces.Interface;

import java.util.HashMap;

public class Bluetooth_interface extends CommonInterface {

    public Bluetooth_interface(EInterfaceType _ifaceType, LogHandler _lh, ControllerInstance _ci, String _gwUId, 
            Interface _gwIface, HashMap<Integer, String> _params) {
        super(_ifaceType, _lh, _ci, _gwUId, _gwIface, _params);
    }

    @Override
    public Packet communicate(Packet _reqvBp, int _expectedSize, long _timeout, boolean _silentMode) {
        throw new UnsupportedOperationException("Not supported yet.");
    }
    
}
