/*
 * Adapter built for the UART type that forwards the caller's packet unchanged, with no wrapping,
 * to the interface that last received from the gateway, or to the gateway's own interface.
 */
package root.ifaces;

import c5277_interfaces.LogHandler;
import c5277_interfaces.Packet;
import c5277_interfaces.enums.EInterfaceType;
import c5277_interfaces.instances.ControllerInstance;
import c5277_interfaces.interfaces.Interface;
import c5277_interfaces.listeners.InterfaceReceiver;

import java.util.HashMap;

public class Direct_interface extends CommonInterface {

    public Direct_interface(EInterfaceType _ifaceType, LogHandler _lh, ControllerInstance _ci, String _gwUId, 
            Interface _gwIface, HashMap<Integer, String> _params) {
        super(_ifaceType, _lh, _ci, _gwUId, _gwIface, _params);
    }

    @Override
    public Packet communicate(Packet _reqvBp, int _expectedSize, long _timeout, boolean _silentMode) {
        
        Packet result = null;
        // getReceiver stays null until a packet from this gateway's uid has reached a listening
        // service, so early exchanges go through gwIface.
        InterfaceReceiver ir = getReceiver();
        if (null == ir) {
            result = gwIface.communicate(_reqvBp, _expectedSize, _timeout, false);
        }
        else 
            result = ir.getIface().communicate(_reqvBp, _expectedSize, _timeout, false);
        
        return result;
    }
    
}
