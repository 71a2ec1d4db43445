// Stand-in for the controller host's plug-in API (not to be had): only what the driver calls.
package c5277_interfaces.instances;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

/** The controller: keeps its service instances, registered under a pair of numbers. */
public class ControllerInstance extends Instance {

    private final HashMap<String, List<ServiceInstance>> services = new HashMap<>();

    public void addServiceInstance(int _group, int _kind, ServiceInstance _si) {
        getServiceInstances(_group, _kind).add(_si);
    }

    public List<ServiceInstance> getServiceInstances(int _group, int _kind) {
        return services.computeIfAbsent(_group + ":" + _kind, k -> new LinkedList<>());
    }
}
