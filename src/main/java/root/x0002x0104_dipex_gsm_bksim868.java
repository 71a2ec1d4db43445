/*
 * Gateway instance that stores the interface, params, handler and uid given to init and hands out
 * per-port adapters from getNextIface. init has to run first, because the adapters are built from
 * the uid, controller and interface it records. The controller is kept only when the parent
 * instance is a ControllerInstance. event, inquire and exec answer UNSUPPORTED, touch answers
 * false, and the init-data hook supplies nothing.
 */
package root;

import c5277_interfaces.DeviceInfo;
import c5277_interfaces.GatewayHandler;
import c5277_interfaces.LogHandler;
import c5277_interfaces.Packet;
import c5277_interfaces.enums.ECommandType;
import c5277_interfaces.enums.EInterfaceType;
import c5277_interfaces.enums.ELogType;
import c5277_interfaces.enums.EParamType;
import c5277_interfaces.enums.EProcResult;
import c5277_interfaces.events.Event;
import c5277_interfaces.instances.ControllerInstance;
import c5277_interfaces.instances.GatewayInstance;
import c5277_interfaces.instances.Instance;
import c5277_interfaces.interfaces.Interface;

import java.util.HashMap;

import root.ifaces.CommonInterface;

public class x0002x0104_dipex_gsm_bksim868 extends GatewayInstance {
    
    /**
     * Passed into each UARTParamsBody that the RS232 and RS485 adapters build.
     */
    public  static final int        UART_FACTOR = 1000000;
    
    private             boolean     enabled = true;
    private             ControllerInstance ci = null;
    private             int         sn = 0;
    private             GatewayHandler handler;

    public x0002x0104_dipex_gsm_bksim868(LogHandler _log, long timeDelta) {
        super(_log, timeDelta);
    }

    @Override
    public EProcResult init(Instance _parentInstance, GatewayHandler _handler, Interface _iface, 
            HashMap<Integer, String> _params) {
        
        iface = _iface;
        params = _params;
        handler = _handler;
        
        // The uid from the UID parameter is the key the adapters use to find the receiver that
        // last heard from this gateway.
        uid = _params.get(EParamType.UID.getId());
                
        // Дополнительная инициализация по контроллеру из которого вызываем                        
        if ((null != _parentInstance) && (_parentInstance instanceof ControllerInstance))
            ci = (ControllerInstance) _parentInstance;        
        
        // Returns OK whatever the parent type.
        return EProcResult.OK;
    }

    @Override
    public Interface getNextIface(Integer _parentIfaceNum, EInterfaceType _ifaceType, Integer _ifaceNum, 
            HashMap<Integer, String> _params) {
        try {        
            // A new adapter is built on each call, with this gateway's interface as its fallback
            // path; _parentIfaceNum is not used.
            return CommonInterface.getIface(lh, ci, uid, iface, _ifaceType, _ifaceNum, _params);
        }
        catch (Exception ex) {
            // Unsupported types throw inside getIface; the exception is logged here, so the caller
            // gets null.
            log(ELogType.ERR, ex);
        }
        return null;
    }

    @Override
    public EProcResult event(GatewayHandler _handler, Packet _bp) {
        // Пока нет обработчиков
        return EProcResult.UNSUPPORTED;
    }

    @Override
    public EProcResult inquire(HashMap<Integer, Object> _measures, HashMap<Integer, Event> _events) {
        return EProcResult.UNSUPPORTED;
    }

    @Override
    public EProcResult exec(ECommandType _command, int _channelNum, byte[] _param) {        
        return EProcResult.UNSUPPORTED;
    }
    
    
    @Override
    public boolean touch() {
        return false;
    }
    
    @Override
    public void receiverInit() {
        // Не требуется для данной модели
    }
    
    /**
     * No init data is required for this gateway model, so null is returned.
     */
    @Override
    public byte[] getInitData() {
        // Данные для инициализации не требуются для данной модели
        return null;
    }

    @Override
    public EProcResult info(DeviceInfo _info, boolean _uidAddressing) {
        throw new UnsupportedOperationException("Not supported yet.");
    }
         
    
    
    
    
}
