// Stand-in for the host framework's remote-call transports.
package javax.baja.rpc;

public enum TransportType { box, fox, web }
