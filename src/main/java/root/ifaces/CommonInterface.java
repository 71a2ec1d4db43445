package root.ifaces;

import c5277_interfaces.LogHandler;
import c5277_interfaces.enums.EInterfaceType;
import c5277_interfaces.enums.EProcResult;
import c5277_interfaces.instances.ControllerInstance;
import c5277_interfaces.instances.ListenServiceInstance;
import c5277_interfaces.instances.ServiceInstance;
import c5277_interfaces.interfaces.Interface;
import c5277_interfaces.listeners.InterfaceReceiver;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Base adapter for links to one gateway. Each call goes through the receiver that most recently
 * got a packet from uid, or through gwIface if there is none.
 */
public abstract class CommonInterface extends Interface {    
    
    protected ControllerInstance  ci;
    protected String              uid;
    protected Interface           gwIface;
    protected LogHandler          lh;
    
    /**
     * BLUETOOTH, DBUS, RS232, RS485 and UART (Direct_interface) each map to their own adapter, and
     * each call creates a new one. Any other type throws
     * UnsupportedOperationException naming the type; a null type throws NullPointerException at
     * the switch.
     */
    public static CommonInterface getIface( LogHandler _lh, ControllerInstance _ci, String _gwUId, Interface _gwIface,
            EInterfaceType _ifaceType, Integer _ifaceNum, HashMap<Integer, String> _ifaceParams ) 
                throws Exception{

        CommonInterface result = null;

        // Выбор адаптера по типу интерфейса
        switch ( _ifaceType ) {            
            case BLUETOOTH:
            {
                result = new Bluetooth_interface(_ifaceType, _lh, _ci, _gwUId, _gwIface, _ifaceParams);
                break;
            }           
            case DBUS:
            {
                result = new DBus_interface(_ifaceType, _lh, _ci, _gwUId, _gwIface, _ifaceParams);
                break;
            }
            case RS232:
            {
                result = new RS232_interface(_ifaceType, _lh, _ci, _gwUId, _gwIface, _ifaceParams);
                break;
            }
            case RS485 :
            {
                result = new RS485_interface(_ifaceType, _lh, _ci, _gwUId, _gwIface, _ifaceParams);            
                break;
            }                
            case UART:
            {
                result = new Direct_interface(_ifaceType, _lh, _ci, _gwUId, _gwIface, _ifaceParams);            
                break;
            }                                
            default: {
                throw new UnsupportedOperationException("Unsupported iface type:" + _ifaceType.toString());
            }
        }
    
        return result;
    }
    
    public CommonInterface(EInterfaceType _ifaceType, LogHandler _lh, ControllerInstance _ci,
            String _uid, Interface _gwIface, HashMap<Integer, String> _params) {
        
        super(_ifaceType, _params);
        
        ci   = _ci;
        uid  = _uid;
        gwIface = _gwIface;
        lh = _lh;
        // Subclasses read serial settings from this map. The reference is kept, not copied, so
        // later changes by the caller are visible here.
        params = _params;        
    }

    @Override
    public AtomicBoolean getConnected() {
        InterfaceReceiver ir = getReceiver();
        // The receiver is chosen again on every call, so the reported state can switch between
        // links between calls.
        return null == ir ? gwIface.getConnected() : ir.getIface().getConnected();
    }

    @Override
    public EProcResult connect(HashMap<Integer, String> _params) {
        InterfaceReceiver ir = getReceiver();
        if (null == ir) {
            return gwIface.connect(_params);
        }
        else 
            return ir.getIface().connect(_params);
    }

    @Override
    public EProcResult disconnect() {
        InterfaceReceiver ir = getReceiver();
        if (null == ir) {
            return gwIface.disconnect();
        }
        else 
            return EProcResult.SENSELESS;
    }
    
    
    
    
    
    /**
     * Выбор наиболее свежего интерфейс-приемника для последующей отправки данных конкретному шлюзу 
     * (пытаемся всегда обеспечить обратную связь по тому интерфейсу, через который от шлюза поступил последний пакет).
     * 
     * @return приемник либо null, если пакетов от шлюза не поступало
     */
    public InterfaceReceiver getReceiver() {           
        
        // The loop walks a LinkedList copy of the registrations, so changes to the controller's
        // list during the loop do not affect it.
        ListenServiceInstance lsi = null;
        // Starting at 0 means a null, zero or negative timestamp is never picked. With strict > on
        // a tie, the first instance found wins.
        long lastArrivalTimestamp = 0;
        
        // Перебираем регистрации под приемники с интерфейсов
        for (ServiceInstance tmp : new LinkedList<>(ci.getServiceInstances(2, 1))) {
            
            // Сортируем по времени последнего пакета пришедшего от данного шлюза
            if (tmp instanceof ListenServiceInstance) {
                
                Long timestamp = ((ListenServiceInstance) tmp).getLastArrival(uid);
                if ((null != timestamp) && (timestamp > lastArrivalTimestamp)) {
                    lastArrivalTimestamp = timestamp;
                    lsi = (ListenServiceInstance) tmp;
                }
                
            }
        }
        
        if (null != lsi) {
            // The chosen listener may have no entry for uid. Callers treat that null the same as
            // no receiver and fall back to gwIface.
            return lsi.getReceiversByUId().get(this.uid);
        }
        return null;
    }
    
}
