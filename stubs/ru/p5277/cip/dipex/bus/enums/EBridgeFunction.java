// Stand-in for the gateway protocol library (not to be had): network packets in a plain byte layout of its own.
package ru.p5277.cip.dipex.bus.enums;

public enum EBridgeFunction {
    GPRS_SYNC_COMMUNICATE(0x21);

    private final int code;

    EBridgeFunction(int _code) {
        code = _code;
    }

    public int getCode() {
        return code;
    }
}
