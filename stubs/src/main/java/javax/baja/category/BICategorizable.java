// Stand-in for the host framework's interface of objects that belong to categories.
package javax.baja.category;

import javax.baja.sys.BInterface;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public interface BICategorizable
  extends BInterface
{
  BCategoryMask getCategoryMask();

  BCategoryMask getAppliedCategoryMask();

  Type TYPE = Sys.loadType(BICategorizable.class);
}
