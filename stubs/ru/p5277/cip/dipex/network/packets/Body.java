// Stand-in for the gateway protocol library (not to be had): network packets in a plain byte layout of its own.
package ru.p5277.cip.dipex.network.packets;

import java.io.DataOutputStream;
import java.io.IOException;

/** The body of a network packet, written after its header. */
public abstract class Body {

    abstract void write(DataOutputStream _out) throws IOException;
}
