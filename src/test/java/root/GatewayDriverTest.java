/*
 * Tests for the x0002x0104_dipex_gsm_bksim868 gateway driver, each run against a driver inited
 * over gwLink with uid GW1 and a listen service registered under 2, 1. Adapters come from
 * getNextIface, and the tests check which link carries their traffic: gwLink until an arrival for
 * GW1 names a receiver, the latest such arrival across all registered services after that, and
 * gwLink again once the receiver is null. LoopbackGateway sends back what it got, so the answer
 * bytes show exactly what an adapter sent. Each failing setting or bad answer must give FAULT, and
 * some must also add a log entry.
 */
package root;

import static org.junit.Assert.*;

import c5277_interfaces.LogHandler;
import c5277_interfaces.Packet;
import c5277_interfaces.enums.EInterfaceType;
import c5277_interfaces.enums.ELogType;
import c5277_interfaces.enums.EParamType;
import c5277_interfaces.enums.EProcResult;
import c5277_interfaces.enums.ESerialParity;
import c5277_interfaces.instances.ControllerInstance;
import c5277_interfaces.instances.ListenServiceInstance;
import c5277_interfaces.interfaces.Interface;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.junit.Before;
import org.junit.Test;

import root.ifaces.*;
import ru.p5277.cip.dipex.bus.enums.EBridgeFunction;
import ru.p5277.cip.dipex.network.packets.NetworkPacket;
import ru.p5277.cip.dipex.network.packets.SyncCommunicateBody;
import ru.p5277.cip.dipex.network.packets.UARTParamsBody;
import standin.LoopbackGateway;

public class GatewayDriverTest {

    private static final byte[] REQUEST = {0x48, 0x65, 0x6C, 0x6C, 0x6F};

    /**
     * Every exception the driver logs lands here, so the tests can count faults that were logged,
     * apart from those given back silently.
     */
    private final List<String> logged = new ArrayList<>();
    private final LogHandler log = new LogHandler() {
        @Override
        public void log(ELogType _type, String _source, Exception _ex) {
            logged.add(_source + ": " + _ex);
        }
    };
    private final ControllerInstance controller = new ControllerInstance();
    private final ListenServiceInstance listen = new ListenServiceInstance();
    private final LoopbackGateway gwLink = new LoopbackGateway("gateway");
    private final LoopbackGateway callIn = new LoopbackGateway("call-in");
    /**
     * JUnit 4 makes a new test object for each test method, so every test gets a fresh driver,
     * links and listen state.
     */
    private final x0002x0104_dipex_gsm_bksim868 gateway = new x0002x0104_dipex_gsm_bksim868(log, 0);

    @Before
    public void initGateway() {
        controller.addServiceInstance(2, 1, listen);
        HashMap<Integer, String> params = new HashMap<>();
        params.put(EParamType.UID.getId(), "GW1");
        assertEquals(EProcResult.OK, gateway.init(controller, null, gwLink, params));
    }

    /**
     * All adapters use 9600 baud, 8 data bits and 1 stop bit with parent interface 0 and number 1;
     * only the parity varies.
     */
    private Interface iface(EInterfaceType _type, String _parity) {
        HashMap<Integer, String> params = new HashMap<>();
        params.put(EParamType.SERIAL_BAUDRATE.getId(), "9600");
        params.put(EParamType.SERIAL_DATABIT_QNT.getId(), "8");
        params.put(EParamType.SERIAL_STOPBIT_QNT.getId(), "1");
        params.put(EParamType.SERIAL_PARITY.getId(), _parity);
        return gateway.getNextIface(0, _type, 1, params);
    }

    private static Packet packet(byte[] _data) {
        Packet p = new Packet(EProcResult.OK);
        p.set(_data, _data.length);
        return p;
    }

    /** The bytes of the network packet an adapter must send for REQUEST at 9600 8 1 EVEN. */
    private static byte[] sent(int _ifaceNum, int _timeout) throws Exception {
        NetworkPacket np = new NetworkPacket(EBridgeFunction.GPRS_SYNC_COMMUNICATE, 0, new SyncCommunicateBody(
                new UARTParamsBody(_ifaceNum, 1, 1000000, 9600, 8, 1, ESerialParity.EVEN), _timeout, _timeout, REQUEST));
        // Until buildData runs, the packet's data are null.
        np.buildData();
        return np.getData();
    }

    /**
     * The link gives back the same answer for every request, so a test can feed the driver a
     * failed or malformed reply.
     */
    private static LoopbackGateway linkAnswering(Packet _answer) {
        return new LoopbackGateway("bad") {
            @Override
            public Packet communicate(Packet _reqvBp, int _expectedSize, long _timeout, boolean _silentMode) {
                return _answer;
            }
        };
    }

    private void assertAnswer(EInterfaceType _type, byte[] _expected) {
        // The 100 ms timeout here is not among the timeouts sent() expects, which shows the serial
        // adapters use their own values.
        Packet answer = iface(_type, "EVEN").communicate(packet(REQUEST), -1, 100, false);
        assertEquals(EProcResult.OK, answer.getResult());
        assertArrayEquals(_expected, answer.getData());
    }

    private void callInOver(Interface _link) {
        listen.arrival("GW1", () -> _link, 100);
    }

    @Test
    public void initKeepsLinkForTheAdapters() {
        // assertSame on the AtomicBoolean proves the adapter hands out gwLink's own flag object,
        // not a copy of its state.
        assertSame(gwLink.getConnected(), iface(EInterfaceType.UART, "NONE").getConnected());
    }

    @Test
    public void getNextIfaceBuildsOneAdapterPerType() {
        assertTrue(iface(EInterfaceType.UART, "NONE") instanceof Direct_interface);
        assertTrue(iface(EInterfaceType.RS232, "NONE") instanceof RS232_interface);
        assertTrue(iface(EInterfaceType.RS485, "NONE") instanceof RS485_interface);
        assertTrue(iface(EInterfaceType.BLUETOOTH, "NONE") instanceof Bluetooth_interface);
        assertTrue(iface(EInterfaceType.DBUS, "NONE") instanceof DBus_interface);
        assertTrue(logged.isEmpty());
        // Among these types only GPRS has no adapter: it gives null and adds exactly one log
        // entry.
        assertNull(iface(EInterfaceType.GPRS, "NONE"));
        assertEquals(1, logged.size());
    }

    @Test
    public void receiverIsTheLatestArrivalFromTheGatewaysUid() {
        Interface adapter = iface(EInterfaceType.UART, "NONE");
        ListenServiceInstance other = new ListenServiceInstance();
        controller.addServiceInstance(2, 1, other);
        callInOver(callIn);
        LoopbackGateway later = new LoopbackGateway("later");
        other.arrival("GW1", () -> later, 200);
        assertSame(later.getConnected(), adapter.getConnected());
        listen.arrival("GW2", () -> callIn, 300);
        assertSame(later.getConnected(), adapter.getConnected());
        other.arrival("GW1", null, 400);
        assertSame(gwLink.getConnected(), adapter.getConnected());
    }

    @Test
    public void connectionIsControlledOverTheChosenLink() {
        Interface adapter = iface(EInterfaceType.BLUETOOTH, "NONE");
        assertEquals(EProcResult.OK, adapter.connect(new HashMap<>()));
        assertTrue(adapter.getConnected().get());
        assertEquals(EProcResult.OK, adapter.disconnect());
        assertFalse(gwLink.getConnected().get());

        callInOver(callIn);
        assertEquals(EProcResult.OK, adapter.connect(new HashMap<>()));
        assertTrue(callIn.getConnected().get());
        assertEquals(EProcResult.SENSELESS, adapter.disconnect());
        assertTrue(callIn.getConnected().get());
        assertFalse(gwLink.getConnected().get());
    }

    @Test
    public void uartRequestGoesOnAsItIs() {
        callInOver(callIn);
        assertAnswer(EInterfaceType.UART, REQUEST);
    }

    @Test
    public void rs232RequestCarriesItsOwnValues() throws Exception {
        callInOver(callIn);
        assertAnswer(EInterfaceType.RS232, sent(2, 150));
    }

    @Test
    public void rs485RequestCarriesItsOwnValues() throws Exception {
        callInOver(callIn);
        assertAnswer(EInterfaceType.RS485, sent(1, 50));
    }

    @Test
    public void serialRequestsReadTheAnswerOverTheGatewaysOwnLink() throws Exception {
        assertAnswer(EInterfaceType.RS232, sent(2, 150));
        assertAnswer(EInterfaceType.RS485, sent(1, 50));
    }

    @Test
    public void badSettingsGiveFaultAndAreLogged() {
        callInOver(callIn);
        Interface adapter = iface(EInterfaceType.RS232, "MARK");
        assertEquals(EProcResult.FAULT, adapter.communicate(packet(REQUEST), -1, 100, false).getResult());
        Interface noBaud = gateway.getNextIface(0, EInterfaceType.RS485, 1, new HashMap<>());
        assertEquals(EProcResult.FAULT, noBaud.communicate(packet(REQUEST), -1, 100, false).getResult());
        assertEquals(2, logged.size());
    }

    @Test
    public void badAnswersGiveFault() {
        Interface adapter = iface(EInterfaceType.RS485, "NONE");
        callInOver(linkAnswering(new Packet(EProcResult.UNSUPPORTED)));
        assertEquals(EProcResult.FAULT, adapter.communicate(packet(REQUEST), -1, 100, false).getResult());
        assertTrue(logged.isEmpty());
        callInOver(linkAnswering(packet(new byte[] {0x21, 0})));
        assertEquals(EProcResult.FAULT, adapter.communicate(packet(REQUEST), -1, 100, false).getResult());
        assertEquals(1, logged.size());
    }
}
