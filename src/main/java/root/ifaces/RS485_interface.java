package root.ifaces;

import c5277_interfaces.LogHandler;
import c5277_interfaces.Packet;
import c5277_interfaces.enums.EInterfaceType;
import c5277_interfaces.enums.ELogType;
import c5277_interfaces.enums.EParamType;
import c5277_interfaces.enums.EProcResult;
import c5277_interfaces.enums.ESerialParity;
import c5277_interfaces.instances.ControllerInstance;
import c5277_interfaces.interfaces.Interface;
import c5277_interfaces.listeners.InterfaceReceiver;

import java.util.HashMap;

import root.x0002x0104_dipex_gsm_bksim868;

import ru.p5277.cip.dipex.bus.enums.EBridgeFunction;
import ru.p5277.cip.dipex.network.packets.NetworkPacket;
import ru.p5277.cip.dipex.network.packets.SyncCommunicateAckBody;
import ru.p5277.cip.dipex.network.packets.SyncCommunicateBody;
import ru.p5277.cip.dipex.network.packets.UARTParamsBody;

/**
 * Same exchange as the RS232 adapter, but for the RS485 port: it builds UARTParamsBody with 1 as
 * the first argument and a body with 50, 50. The serial settings are read from params on every
 * call. The wrapped packet goes to the freshest receiver interface, or to the gateway interface
 * when none exists. Only an OK or PARTIAL reply is unwrapped, and exceptions are logged and give
 * FAULT.
 */
public class RS485_interface extends CommonInterface {

    public RS485_interface(EInterfaceType _ifaceType, LogHandler _lh, ControllerInstance _ci, String _gwUId, 
            Interface _gwIface, HashMap<Integer, String> _params) {
        super(_ifaceType, _lh, _ci, _gwUId, _gwIface, _params);
    }

    @Override
    public Packet communicate(Packet _reqvBp, int _expectedSize, long _timeout, boolean _silentMode) {
        // FAULT is the default; it is overwritten only by the data of an OK or PARTIAL reply.
        Packet result = new Packet(EProcResult.FAULT);
        try {                        
            // Параметры интерфейса для коммуникации
            int baudrate   = Integer.parseInt(params.get(EParamType.SERIAL_BAUDRATE.getId()));
            // Missing or non-numeric settings throw NumberFormatException here and end in the
            // catch below.
            int databits   = Integer.parseInt(params.get(EParamType.SERIAL_DATABIT_QNT.getId()));
            int stopbits   = Integer.parseInt(params.get(EParamType.SERIAL_STOPBIT_QNT.getId()));
            // The parity string must match an ESerialParity constant name exactly.
            ESerialParity parity   = ESerialParity.valueOf(params.get(EParamType.SERIAL_PARITY.getId()));
            // Выбор коммуникационного интерфейса
            UARTParamsBody iface_param_body = new UARTParamsBody(
                    1,
                    1,
                    x0002x0104_dipex_gsm_bksim868.UART_FACTOR, baudrate, databits, stopbits, parity
            );            
            // Тело синхронного обмена
            SyncCommunicateBody body = new SyncCommunicateBody(
                    iface_param_body,
                    50,
                    50,
                    _reqvBp.getData()                    
            );
            // Пакет на шлюз
            NetworkPacket np = new NetworkPacket(EBridgeFunction.GPRS_SYNC_COMMUNICATE, 0, body);
            // The data must be built before communicate, because the packet object is handed over
            // as it stands.
            np.buildData();   
            
            InterfaceReceiver ir = getReceiver();
            Packet respPacket;
            if (null == ir) {
                // -1 replaces the caller's expected size, and the caller's timeout and silent flag
                // are not forwarded.
                respPacket = gwIface.communicate(np, -1, false);
            }
            else {
                respPacket = ir.getIface().communicate(np, -1, false);
            }
            
            if ((EProcResult.PARTIAL == respPacket.getResult()) || (EProcResult.OK == respPacket.getResult())) {                
                NetworkPacket respNp = new NetworkPacket(respPacket);
                // The acknowledgement body is cast to SyncCommunicateAckBody; a mismatch throws
                // ClassCastException, which is caught and turned into FAULT.
                byte[] data = ((SyncCommunicateAckBody) respNp.getBody()).getData();
                // A null payload is stored with length 0.
                result.set(data, null == data ? 0 : data.length);
            }
        }
        catch (Exception ex) {
            // The adapter's toString is used as the log source.
            lh.log(ELogType.ERR, toString(), ex);
            result.setResult(EProcResult.FAULT);
        }
        return result;        
    }
    
}
