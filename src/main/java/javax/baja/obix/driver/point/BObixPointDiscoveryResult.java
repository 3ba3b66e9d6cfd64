/*
 * A plain component that holds one discovered oBIX object as strings, filled in by the point
 * discovery job. Each string property defaults to empty, so an object with no name, href, value or
 * contract just leaves that field empty. Children live as dynamic slots of the kids component:
 * nested results for inline objects, and plain string hrefs for refs.
 */
package javax.baja.obix.driver.point;

import javax.baja.nre.annotations.NiagaraProperties;
import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BComponent;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * An object found by the point discovery: its name, href, value, contract and the objects below it
 * (refs kept as their hrefs, to be fetched when opened).
 */
@NiagaraType
@NiagaraProperties({
        @NiagaraProperty(name = "obixName", type = "BString", defaultValue = ""),
        @NiagaraProperty(name = "href", type = "BString", defaultValue = ""),
        @NiagaraProperty(name = "element", type = "BString", defaultValue = ""),
        @NiagaraProperty(name = "value", type = "BString", defaultValue = ""),
        @NiagaraProperty(name = "is", type = "BString", defaultValue = ""),
        @NiagaraProperty(name = "kids", type = "BComponent", defaultValue = "new BComponent()")
})
public class BObixPointDiscoveryResult
        extends BComponent {

  public static final Property obixName = newProperty(0, "", null);
  public String getObixName() { return getString(obixName); }
  public void setObixName(String v) { setString(obixName, v, null); }

  public static final Property href = newProperty(0, "", null);
  public String getHref() { return getString(href); }
  public void setHref(String v) { setString(href, v, null); }

  public static final Property element = newProperty(0, "", null);
  public String getElement() { return getString(element); }
  public void setElement(String v) { setString(element, v, null); }

  // The value is kept as text, not as a typed value.
  public static final Property value = newProperty(0, "", null);
  public String getValue() { return getString(value); }
  public void setValue(String v) { setString(value, v, null); }

  // Holds the string form of the object's is attribute, its contract list.
  public static final Property is = newProperty(0, "", null);
  public String getIs() { return getString(is); }
  public void setIs(String v) { setString(is, v, null); }

  // Kids has no setter; the discovery job adds children straight into the component this getter
  // returns.
  public static final Property kids = newProperty(0, new BComponent(), null);
  public BComponent getKids() { return (BComponent) get(kids); }

  @Override
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BObixPointDiscoveryResult.class);
}
