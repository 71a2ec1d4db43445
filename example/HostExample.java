// The host's part, done with the real classes: usage TYPE HEX [BAUD DATABITS STOPBITS PARITY]
import c5277_interfaces.LogHandler;
import c5277_interfaces.Packet;
import c5277_interfaces.enums.EInterfaceType;
import c5277_interfaces.enums.EParamType;
import c5277_interfaces.enums.EProcResult;
import c5277_interfaces.instances.ControllerInstance;
import c5277_interfaces.instances.ListenServiceInstance;
import c5277_interfaces.interfaces.Interface;

import java.util.HashMap;

import root.x0002x0104_dipex_gsm_bksim868;
import standin.LoopbackGateway;

public class HostExample {

    public static void main(String[] args) {
        // args[0] must be the exact name of an EInterfaceType constant, or valueOf throws
        // IllegalArgumentException; with fewer than two arguments the program stops with
        // ArrayIndexOutOfBoundsException.
        EInterfaceType type = EInterfaceType.valueOf(args[0]);
        // HEX is read two characters per byte, so an odd length drops the last character: "0A0B"
        // gives {0x0A, 0x0B} and "ABC" gives {0xAB}.
        byte[] request = new byte[args[1].length() / 2];
        for (int i = 0; i < request.length; i++)
            request[i] = (byte) Integer.parseInt(args[1].substring(2 * i, 2 * i + 2), 16);

        LogHandler log = new LogHandler();
        ControllerInstance controller = new ControllerInstance();
        ListenServiceInstance listen = new ListenServiceInstance();
        // The call-in made below is noted in this listen service, registered under the same group
        // and kind (2, 1) that the tests use.
        controller.addServiceInstance(2, 1, listen);
        HashMap<Integer, String> gatewayParams = new HashMap<>();
        // "GW1" is the uid that a later arrival must carry for the driver to use that arrival's
        // link.
        gatewayParams.put(EParamType.UID.getId(), "GW1");
        x0002x0104_dipex_gsm_bksim868 gateway = new x0002x0104_dipex_gsm_bksim868(log, 0);
        System.out.println("init: " + gateway.init(controller, null, new LoopbackGateway("gateway link"), gatewayParams));

        HashMap<Integer, String> params = new HashMap<>();
        // The optional arguments default to 9600 baud, 8 data bits, 1 stop bit and parity NONE.
        params.put(EParamType.SERIAL_BAUDRATE.getId(), args.length > 2 ? args[2] : "9600");
        params.put(EParamType.SERIAL_DATABIT_QNT.getId(), args.length > 3 ? args[3] : "8");
        params.put(EParamType.SERIAL_STOPBIT_QNT.getId(), args.length > 4 ? args[4] : "1");
        params.put(EParamType.SERIAL_PARITY.getId(), args.length > 5 ? args[5] : "NONE");
        Interface iface = gateway.getNextIface(0, type, 1, params);
        // The tests show that GPRS is one type with no adapter: it gives null and one log entry.
        if (null == iface) {
            System.out.println("no adapter for " + type);
            System.exit(1);
        }
        System.out.println("connect: " + iface.connect(params) + ", connected: " + iface.getConnected());
        send(iface, request);

        // The gateway calls in on another link: the next request goes over that one.
        LoopbackGateway callIn = new LoopbackGateway("call-in link");
        listen.arrival("GW1", () -> callIn, System.currentTimeMillis());
        send(iface, request);
        System.out.println("disconnect: " + iface.disconnect());
    }

    private static void send(Interface _iface, byte[] _request) {
        Packet request = new Packet(EProcResult.OK);
        request.set(_request, _request.length);
        // -1 is passed as the expected size and 1000 ms as the timeout, and the answer is printed
        // even when it is not OK.
        Packet answer = _iface.communicate(request, -1, 1000, false);
        StringBuilder hex = new StringBuilder();
        // A Packet whose data were never set has null data, so nothing is printed after its
        // result.
        if (null != answer.getData())
            for (byte b : answer.getData())
                hex.append(String.format("%02X", b));
        System.out.println("communicate: " + answer.getResult() + " " + hex);
    }
}
