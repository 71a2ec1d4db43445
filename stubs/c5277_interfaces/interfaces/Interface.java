// Stand-in for the controller host's plug-in API (not to be had): only what the driver calls.
package c5277_interfaces.interfaces;

import c5277_interfaces.Packet;
import c5277_interfaces.enums.EInterfaceType;
import c5277_interfaces.enums.EProcResult;

import java.util.HashMap;
import java.util.concurrent.atomic.AtomicBoolean;

public abstract class Interface {

    private static final long DEFAULT_TIMEOUT = 1000;

    protected HashMap<Integer, String> params;

    public Interface(EInterfaceType _type, HashMap<Integer, String> _params) {
        params = _params;
    }

    public abstract AtomicBoolean getConnected();

    public abstract EProcResult connect(HashMap<Integer, String> _params);

    public abstract EProcResult disconnect();

    public abstract Packet communicate(Packet _reqvBp, int _expectedSize, long _timeout, boolean _silentMode);

    public Packet communicate(Packet _reqvBp, int _expectedSize, boolean _silentMode) {
        return communicate(_reqvBp, _expectedSize, DEFAULT_TIMEOUT, _silentMode);
    }
}
