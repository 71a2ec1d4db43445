// Stand-in for the controller host's plug-in API (not to be had): only what the driver calls.
package c5277_interfaces.instances;

import c5277_interfaces.listeners.InterfaceReceiver;

import java.util.HashMap;

/** A service that listens on links and notes, per uid, when and through which receiver a packet came. */
public class ListenServiceInstance extends ServiceInstance {

    private final HashMap<String, Long>              lastArrivals = new HashMap<>();
    private final HashMap<String, InterfaceReceiver> receivers = new HashMap<>();

    public void arrival(String _uid, InterfaceReceiver _receiver, long _time) {
        lastArrivals.put(_uid, _time);
        receivers.put(_uid, _receiver);
    }

    public Long getLastArrival(String _uid) {
        return lastArrivals.get(_uid);
    }

    public HashMap<String, InterfaceReceiver> getReceiversByUId() {
        return receivers;
    }
}
