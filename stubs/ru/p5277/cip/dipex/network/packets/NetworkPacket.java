// Stand-in for the gateway protocol library (not to be had): network packets in a plain byte layout of its own.
package ru.p5277.cip.dipex.network.packets;

import c5277_interfaces.Packet;
import c5277_interfaces.enums.EProcResult;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import ru.p5277.cip.dipex.bus.enums.EBridgeFunction;

/** A packet to or from the gateway: function code (1 byte), address (4), body length (4), body. */
public class NetworkPacket extends Packet {

    private final EBridgeFunction function;
    private final int             address;
    private final Body            body;

    public NetworkPacket(EBridgeFunction _function, int _address, Body _body) {
        super(EProcResult.OK);
        function = _function;
        address = _address;
        body = _body;
    }

    /** Reads an answer back from the bytes of _packet; its body is an ack body. */
    public NetworkPacket(Packet _packet) throws IOException {
        super(_packet.getResult());
        DataInputStream in = new DataInputStream(new ByteArrayInputStream(_packet.getData()));
        int code = in.readUnsignedByte();
        if (code != EBridgeFunction.GPRS_SYNC_COMMUNICATE.getCode())
            throw new IOException("Unknown bridge function: " + code);
        function = EBridgeFunction.GPRS_SYNC_COMMUNICATE;
        address = in.readInt();
        byte[] data = new byte[in.readInt()];
        in.readFully(data);
        body = new SyncCommunicateAckBody(data);
    }

    public Body getBody() {
        return body;
    }

    /** Writes header and body into the packet's data. */
    public void buildData() throws IOException {
        ByteArrayOutputStream bodyBytes = new ByteArrayOutputStream();
        body.write(new DataOutputStream(bodyBytes));
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(bytes);
        out.writeByte(function.getCode());
        out.writeInt(address);
        out.writeInt(bodyBytes.size());
        bodyBytes.writeTo(out);
        set(bytes.toByteArray(), bytes.size());
    }
}
