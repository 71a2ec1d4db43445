// Stand-in for the controller host's plug-in API (not to be had): only what the driver calls.
package c5277_interfaces.enums;

/** Keys of the parameter maps the host hands on. */
public enum EParamType {
    UID(1), SERIAL_BAUDRATE(2), SERIAL_DATABIT_QNT(3), SERIAL_STOPBIT_QNT(4), SERIAL_PARITY(5);

    private final int id;

    EParamType(int _id) {
        id = _id;
    }

    public int getId() {
        return id;
    }
}
