/*
 * Supplies a port number as an int through getPort.
 */
package network;

public interface PortProvider {
    int getPort();
}
