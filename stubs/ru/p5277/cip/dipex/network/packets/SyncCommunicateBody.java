// Stand-in for the gateway protocol library (not to be had): network packets in a plain byte layout of its own.
package ru.p5277.cip.dipex.network.packets;

import java.io.DataOutputStream;
import java.io.IOException;

/** A request to a serial device behind the gateway: settings, two timeouts and the bytes to send. */
public class SyncCommunicateBody extends Body {

    private final UARTParamsBody uartParams;
    private final int            answerTimeout;
    private final int            byteTimeout;
    private final byte[]         data;

    public SyncCommunicateBody(UARTParamsBody _uartParams, int _answerTimeout, int _byteTimeout, byte[] _data) {
        uartParams = _uartParams;
        answerTimeout = _answerTimeout;
        byteTimeout = _byteTimeout;
        data = _data;
    }

    @Override
    void write(DataOutputStream _out) throws IOException {
        uartParams.write(_out);
        _out.writeShort(answerTimeout);
        _out.writeShort(byteTimeout);
        _out.write(data);
    }
}
