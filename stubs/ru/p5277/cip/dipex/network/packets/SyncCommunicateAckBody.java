// Stand-in for the gateway protocol library (not to be had): network packets in a plain byte layout of its own.
package ru.p5277.cip.dipex.network.packets;

import java.io.DataOutputStream;
import java.io.IOException;

/** The gateway's answer to a SyncCommunicateBody: the bytes the serial device sent back. */
public class SyncCommunicateAckBody extends Body {

    private final byte[] data;

    public SyncCommunicateAckBody(byte[] _data) {
        data = _data;
    }

    public byte[] getData() {
        return data;
    }

    @Override
    void write(DataOutputStream _out) throws IOException {
        _out.write(data);
    }
}
