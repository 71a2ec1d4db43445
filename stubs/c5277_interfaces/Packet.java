// Stand-in for the controller host's plug-in API (not to be had): only what the driver calls.
package c5277_interfaces;

import c5277_interfaces.enums.EProcResult;

import java.util.Arrays;

public class Packet {

    private byte[]      data = null;
    private EProcResult result;

    public Packet(EProcResult _result) {
        result = _result;
    }

    public byte[] getData() {
        return data;
    }

    /** Takes the first _length bytes (none for null data); the packet is then OK. */
    public void set(byte[] _data, int _length) {
        data = null == _data ? new byte[0] : Arrays.copyOf(_data, _length);
        result = EProcResult.OK;
    }

    public EProcResult getResult() {
        return result;
    }

    public void setResult(EProcResult _result) {
        result = _result;
    }
}
