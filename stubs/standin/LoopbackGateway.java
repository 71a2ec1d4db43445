// Stand-in for the gateway device and the serial devices behind it (a device is not rebuilt), used as a link.
package standin;

import c5277_interfaces.Packet;
import c5277_interfaces.enums.EInterfaceType;
import c5277_interfaces.enums.EProcResult;
import c5277_interfaces.interfaces.Interface;

import java.io.IOException;
import java.util.HashMap;
import java.util.concurrent.atomic.AtomicBoolean;

import ru.p5277.cip.dipex.bus.enums.EBridgeFunction;
import ru.p5277.cip.dipex.network.packets.NetworkPacket;
import ru.p5277.cip.dipex.network.packets.SyncCommunicateAckBody;

/**
 * Answers a network packet with an OK GPRS_SYNC_COMMUNICATE answer whose data are the bytes it
 * received, and any other packet with its own bytes.
 */
public class LoopbackGateway extends Interface {

    private final String        name;
    private final AtomicBoolean connected = new AtomicBoolean(false);

    public LoopbackGateway(String _name) {
        super(EInterfaceType.GPRS, new HashMap<>());
        name = _name;
    }

    @Override
    public AtomicBoolean getConnected() {
        return connected;
    }

    @Override
    public EProcResult connect(HashMap<Integer, String> _params) {
        connected.set(true);
        return EProcResult.OK;
    }

    @Override
    public EProcResult disconnect() {
        connected.set(false);
        return EProcResult.OK;
    }

    @Override
    public Packet communicate(Packet _reqvBp, int _expectedSize, long _timeout, boolean _silentMode) {
        System.out.println(name + ": request of " + _reqvBp.getData().length + " bytes");
        if (!(_reqvBp instanceof NetworkPacket)) {
            Packet answer = new Packet(EProcResult.OK);
            answer.set(_reqvBp.getData(), _reqvBp.getData().length);
            return answer;
        }
        NetworkPacket answer = new NetworkPacket(EBridgeFunction.GPRS_SYNC_COMMUNICATE, 0,
                new SyncCommunicateAckBody(_reqvBp.getData()));
        try {
            answer.buildData();
        }
        catch (IOException ex) {
            answer.setResult(EProcResult.FAULT);
        }
        return answer;
    }
}
