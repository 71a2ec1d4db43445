// Stand-in for the controller host's plug-in API (not to be had): only what the driver calls.
package c5277_interfaces;

import c5277_interfaces.enums.ELogType;

public class LogHandler {

    public void log(ELogType _type, String _source, Exception _ex) {
        System.err.println(_type + " " + _source + ": " + _ex);
    }
}
