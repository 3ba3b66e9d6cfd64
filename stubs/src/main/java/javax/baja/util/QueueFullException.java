// Stand-in for the host framework's error raised when a work queue is full.
package javax.baja.util;

public class QueueFullException
  extends javax.baja.sys.BajaRuntimeException
{
  public QueueFullException() { super("queue full"); }
  public QueueFullException(String msg) { super(msg); }
}
