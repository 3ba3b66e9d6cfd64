// Stand-in for the host framework's audit sink.
package javax.baja.security;

public interface Auditor
{
  void audit(AuditEvent event);
}
