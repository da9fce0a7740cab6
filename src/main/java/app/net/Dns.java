/*
 * Resolves a hostname to its addresses, throwing UnknownHostException on failure; SYSTEM is a
 * shared SystemDns.
 */
package app.net;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.List;

import app.dns.SystemDns;

public interface Dns {
    SystemDns SYSTEM = new SystemDns();

    List<InetAddress> lookup(String hostname) throws UnknownHostException;
}
