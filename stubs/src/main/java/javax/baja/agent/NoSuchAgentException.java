// Stand-in for the host's agent registry: thrown when no agent of the asked kind is registered.
package javax.baja.agent;

public class NoSuchAgentException
  extends RuntimeException
{
  public NoSuchAgentException(String msg) { super(msg); }
}
