// Stand-in for the host framework's interface of work items that merge with an equal pending item.
package javax.baja.util;

public interface ICoalesceable
{
  Object getCoalesceKey();
  ICoalesceable coalesce(ICoalesceable c);
}
