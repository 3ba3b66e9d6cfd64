/*
 * Walks every ACE component under a device's "App" slot and turns each property with a
 * non-negative "pId" facet, not marked "noProxy", into a PointDescriptor added to the caller's
 * collection. The data type, slot type, config flag and facets all come from the property's
 * facets, and the property's current value becomes the descriptor's default value. A component
 * that yields exactly one descriptor has it marked solitary.
 */
package com.tridium.ace.point;

import com.tridium.ace.BAceDevice;
import com.tridium.ace.component.BAceComponent;
import com.tridium.ace.enums.BAcePrimitiveTypeEnum;
import com.tridium.ace.enums.BAceSlotTypeEnum;
import com.tridium.ace.kit.Catalog;
import com.tridium.util.CompUtil;

import javax.baja.sys.BComponent;
import javax.baja.sys.BFacets;
import javax.baja.sys.Property;

/**
 * Gathers the proxy-able slots of the app a device holds in its slot "App": every slot of
 * its components that carries an ACE slot id (facet "pId").
 */
public class AcePointGatherer
  implements PointGatherer
{
  public AcePointGatherer(BAceDevice device, Catalog catalog)
  {
    this.device = device;
    this.catalog = catalog;
  }

  public void gatherAllAppComponents(PointDescriptions points) throws Exception
  {
    BComponent app = (BComponent)device.get("App");
    // get returns null when the device has no "App" slot, so there is nothing to gather.
    if (app == null) throw new Exception("device has no app");
    for (BAceComponent c : CompUtil.getDescendants(app, BAceComponent.class))
    {
      // This is the size before this component's slots, so the check after the loop can tell
      // whether exactly one descriptor was added.
      int first = points.getAll().size();
      for (Property p : c.getPropertiesArray())
      {
        BFacets f = p.getFacets();
        int pid = f.geti("pId", -1);
        if (pid < 0 || f.getb("noProxy", false)) continue;
        BAcePrimitiveTypeEnum dt = BAcePrimitiveTypeEnum.fromJsonName(f.gets("type", "void"));
        BAceSlotTypeEnum st = BAceSlotTypeEnum.make(f.gets("slotType", BAceSlotTypeEnum.unknown.getTag()));
        // A type name the enum does not know gives null, which is replaced by nullPrim so the
        // descriptor never holds a null data type.
        PointDescriptor d = new PointDescriptor(c.getSlotPath().toString(), c.getName(), c.getObjectId(),
          p.getName(), pid, dt == null ? BAcePrimitiveTypeEnum.nullPrim : dt, st, f.getb("config", false), f);
        d.setDefaultValue(c.get(p));
        points.add(d);
      }
      if (points.getAll().size() == first + 1) points.getAll().get(first).setSolitary(true);
    }
  }

  private final BAceDevice device;
  final Catalog catalog;
}
