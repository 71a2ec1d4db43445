// Stand-in for the gateway protocol library (not to be had): network packets in a plain byte layout of its own.
package ru.p5277.cip.dipex.network.packets;

import c5277_interfaces.enums.ESerialParity;

import java.io.DataOutputStream;
import java.io.IOException;

/** Which serial interface of the gateway, and its settings. */
public class UARTParamsBody extends Body {

    private final int[]         values;
    private final ESerialParity parity;

    public UARTParamsBody(int _ifaceNum, int _channel, int _factor, int _baudrate, int _databits, int _stopbits,
            ESerialParity _parity) {
        values = new int[] {_ifaceNum, _channel, _factor, _baudrate, _databits, _stopbits};
        parity = _parity;
    }

    @Override
    void write(DataOutputStream _out) throws IOException {
        for (int value : values)
            _out.writeInt(value);
        _out.writeByte(parity.ordinal());
    }
}
