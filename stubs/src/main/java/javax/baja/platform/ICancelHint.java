// Stand-in for the host framework's hint that a long platform operation has been canceled.
package javax.baja.platform;

public interface ICancelHint
{
  boolean isCanceled();
}
