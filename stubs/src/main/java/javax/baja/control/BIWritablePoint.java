// Stand-in for the host framework's writable point interface: its active level and its inputs by level.
package javax.baja.control;

import javax.baja.control.enums.BPriorityLevel;
import javax.baja.status.BStatusValue;
import javax.baja.sys.BInterface;
import javax.baja.sys.Property;

public interface BIWritablePoint
  extends BInterface
{
  BPriorityLevel getActiveLevel();

  Property getInProperty(BPriorityLevel level);

  BStatusValue getInStatusValue(BPriorityLevel level);
}
