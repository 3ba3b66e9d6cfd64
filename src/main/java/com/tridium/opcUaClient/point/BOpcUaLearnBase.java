package com.tridium.opcUaClient.point;

import com.tridium.ndriver.discover.BINDiscoveryLeaf;

import javax.baja.control.BControlPoint;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.registry.TypeInfo;
import javax.baja.sys.BComponent;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.util.BTypeSpec;

/**
 * A node of an OPC UA server's address space found by a browse: its name, node id and node class
 * (Object, Variable, Method), the point type of a variable, and its array dimensions (elements of an
 * array are its children, with their index). Objects become point folders, variables and methods points.
 */
@NiagaraType
public class BOpcUaLearnBase
  extends BComponent
  implements BINDiscoveryLeaf
{
  public static final Property uaNodeName = newProperty(0, "", null);
  public String getUaNodeName() { return getString(uaNodeName); }
  public void setUaNodeName(String v) { setString(uaNodeName, v, null); }

  public static final Property uaNodeId = newProperty(0, "", null);
  public String getUaNodeId() { return getString(uaNodeId); }
  public void setUaNodeId(String v) { setString(uaNodeId, v, null); }

  public static final Property nodeClass = newProperty(0, "", null);
  public String getNodeClass() { return getString(nodeClass); }
  public void setNodeClass(String v) { setString(nodeClass, v, null); }

  public static final Property typeSpec = newProperty(0, "", null);
  public String getTypeSpec() { return getString(typeSpec); }
  public void setTypeSpec(String v) { setString(typeSpec, v, null); }

  public static final Property arrayDimensions = newProperty(0, "", null);
  public String getArrayDimensions() { return getString(arrayDimensions); }
  public void setArrayDimensions(String v) { setString(arrayDimensions, v, null); }

  public static final Property arrayIndex = newProperty(0, "", null);
  public String getArrayIndex() { return getString(arrayIndex); }
  public void setArrayIndex(String v) { setString(arrayIndex, v, null); }

  public String getDiscoveryName() { return getUaNodeName(); }

  /**
   * An empty string marks a scalar; any non-empty value counts as an array, whatever it holds.
   */
  public boolean isArray() { return !getArrayDimensions().isEmpty(); }

  /** The elements of an array node. */
  public BOpcUaLearnBase[] getArray() { return getChildren(BOpcUaLearnBase.class); }

  /** Objects and methods can be added, and variables of a known point type. */
  public boolean isAddable()
  {
    // The class names are compared exactly and case-sensitively. A Variable is addable only once a
    // point type was found for it, and any other class never is.
    return getNodeClass().equals("Object") || getNodeClass().equals("Method") || !getTypeSpec().isEmpty();
  }

  public boolean getHasAddableDescendant()
  {
    // Walks the whole subtree depth-first and stops at the first addable node, so an addable
    // grandchild makes a non-addable child count.
    for (BOpcUaLearnBase child : getChildren(BOpcUaLearnBase.class))
      if (child.isAddable() || child.getHasAddableDescendant()) return true;
    return false;
  }

  public TypeInfo[] getValidDatabaseTypes()
  {
    if (getNodeClass().equals("Object")) return new TypeInfo[] { BOpcUaObject.TYPE.getTypeInfo() };
    if (getNodeClass().equals("Method")) return new TypeInfo[] { BOpcUaMethod.TYPE.getTypeInfo() };
    // A variable without a point type offers no database type, so it cannot be added as a point.
    if (getTypeSpec().isEmpty()) return new TypeInfo[0];
    return new TypeInfo[] { BTypeSpec.make(getTypeSpec()).getResolvedType().getTypeInfo() };
  }

  /** The point of a method or a variable (not of an array: its elements are the points), else null. */
  public BControlPoint makePoint()
  {
    BOpcUaClientProxyExt ext;
    BControlPoint point;
    if (getNodeClass().equals("Method"))
    {
      point = new BOpcUaMethod();
      ext = new BOpcUaMethodProxyExt();
    }
    else if (getNodeClass().equals("Variable") && !getTypeSpec().isEmpty() && !isArray())
    {
      // The type spec must resolve to a control point type, or the cast throws ClassCastException.
      point = (BControlPoint)BTypeSpec.make(getTypeSpec()).getResolvedType().getInstance();
      ext = new BOpcUaClientProxyExt();
    }
    else return null;
    ext.setUaNodeId(getUaNodeId());
    // Copies the element's index as well; it stays empty for a node that is no array element.
    ext.setArrayIndex(getArrayIndex());
    point.setProxyExt(ext);
    return point;
  }

  /** The folder of an object, or of an array where array folders are supported, else null. */
  public BOpcUaClientPointFolder makePointFolder(boolean isArrayFolderSupported)
  {
    if (getNodeClass().equals("Object"))
    {
      BOpcUaObject folder = new BOpcUaObject();
      folder.setUaNodeId(getUaNodeId());
      return folder;
    }
    // Objects are checked first, so an Object with array dimensions still gets a BOpcUaObject.
    if (isArray() && isArrayFolderSupported) return new BOpcUaClientArrayFolder();
    return null;
  }

  @Override
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BOpcUaLearnBase.class);
}
