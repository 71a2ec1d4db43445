// Stand-in for the controller host's plug-in API (not to be had): only what the driver calls.
package c5277_interfaces.instances;

import c5277_interfaces.DeviceInfo;
import c5277_interfaces.GatewayHandler;
import c5277_interfaces.LogHandler;
import c5277_interfaces.Packet;
import c5277_interfaces.enums.ECommandType;
import c5277_interfaces.enums.EInterfaceType;
import c5277_interfaces.enums.ELogType;
import c5277_interfaces.enums.EProcResult;
import c5277_interfaces.events.Event;
import c5277_interfaces.interfaces.Interface;

import java.util.HashMap;

/** What the host calls on a gateway driver. */
public abstract class GatewayInstance extends Instance {

    protected LogHandler                lh;
    protected Interface                 iface;
    protected HashMap<Integer, String>  params;
    protected String                    uid;

    public GatewayInstance(LogHandler _lh, long _timeDelta) {
        lh = _lh;
    }

    protected void log(ELogType _type, Exception _ex) {
        lh.log(_type, toString(), _ex);
    }

    public abstract EProcResult init(Instance _parentInstance, GatewayHandler _handler, Interface _iface,
            HashMap<Integer, String> _params);

    public abstract Interface getNextIface(Integer _parentIfaceNum, EInterfaceType _ifaceType, Integer _ifaceNum,
            HashMap<Integer, String> _params);

    public abstract EProcResult event(GatewayHandler _handler, Packet _bp);

    public abstract EProcResult inquire(HashMap<Integer, Object> _measures, HashMap<Integer, Event> _events);

    public abstract EProcResult exec(ECommandType _command, int _channelNum, byte[] _param);

    public abstract boolean touch();

    public abstract void receiverInit();

    public abstract byte[] getInitData();

    public abstract EProcResult info(DeviceInfo _info, boolean _uidAddressing);
}
