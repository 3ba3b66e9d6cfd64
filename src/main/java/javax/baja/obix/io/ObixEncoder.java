package javax.baja.obix.io;

import java.io.IOException;
import java.io.Writer;

import javax.baja.naming.OrdTarget;
import javax.baja.naming.SlotPath;
import javax.baja.obix.driver.lobby.BIObixLobbyAgent;
import javax.baja.sys.BComplex;
import javax.baja.sys.BComponent;
import javax.baja.sys.BObject;
import javax.baja.sys.BValue;
import javax.baja.sys.Flags;
import javax.baja.sys.Property;

import com.tridium.obix.naming.ObixTarget;
import com.tridium.obix.util.ObixUtils;
import com.tridium.obix.util.Obj;
import com.tridium.obix.util.WrapperException;

/**
 * Writes the station's objects as an oBIX document: the object to encode next goes in under the
 * encoder's name and href; a component's children follow, its child components as refs to their
 * hrefs below its own (or inline, where the encoder is set not to write refs).
 */
public class ObixEncoder
{
  public ObixEncoder(Writer out)
  {
    this.out = out;
  }

  /** An encoder writing to the same document as the base, from where the base is. */
  public ObixEncoder(ObixEncoder base)
  {
    // The same writer is used, so the output lands in the base's document. Name, href and ref are
    // copies, so a child changing them leaves the base where it was.
    this.out = base.out;
    this.name = base.name;
    this.href = base.href;
    this.ref = base.ref;
  }

  public String getName() { return name; }
  public void setName(String name) { this.name = name; }

  public String getHref() { return href; }
  public void setHref(String href) { this.href = href; }

  /** Whether child components are written as refs (an encodable object asked to write itself writes its ref). */
  public boolean isRef() { return ref; }
  public void setRef(boolean ref) { this.ref = ref; }

  /** Encodes the target under the encoder's name and href: its agent first, then by its kind. */
  public void encode(ObixTarget t)
    throws Exception
  {
    BObject o = t.getObject();
    if (o instanceof BIObixEncodable)
    {
      ref = false; // the target itself is written whole
      ((BIObixEncodable)o).encode(this, null);
      return;
    }
    // An agent returning false has written the target itself.
    if (o instanceof BIObixAgent && !((BIObixAgent)o).encode(new OrdTarget(t.getBase(), o), this)) return;
    if (o instanceof BComponent)
      encodeComponent(t, (BComponent)o);
    else
      encodeSimple(o);
  }

  private void encodeComponent(ObixTarget t, BComponent c)
    throws Exception
  {
    // Only a lobby agent gets an is attribute. Otherwise it stays null and attr leaves it out of
    // the tag.
    String is = c instanceof BIObixLobbyAgent ? ((BIObixLobbyAgent)c).processAttr("is", null) : null;
    // Kept because configChild overwrites href for each child; it is put back after the end tag.
    String myHref = href;
    startElem("obj", name, myHref, is, null, true);
    for (Property p : c.getPropertiesArray())
    {
      if (Flags.isHidden(c, p)) continue;
      BValue v = c.get(p);
      // Set before configChild, which builds the child's href from it.
      name = p.getName();
      configChild(myHref, t.getBase());
      // With ref on, an encodable child writes itself through a copy, and a child component is
      // only a ref to its href. Otherwise, components and simple values are encoded whole through
      // a copy, which keeps their name and href changes off this encoder. A struct reaching none
      // of the branches is left out.
      if (v instanceof BIObixEncodable && ref)
        ((BIObixEncodable)v).encode(new ObixEncoder(this), null);
      else if (v instanceof BComponent && ref)
        startElem("ref", name, href, null, null, false);
      else if (v instanceof BComponent || !(v instanceof BComplex))
        new ObixEncoder(this).encode(new ObixTarget(t.getBase(), v, t.getFacets()));
    }
    endElem("obj");
    // Puts the encoder back where it was before this component.
    name = null;
    href = myHref;
  }

  private void encodeSimple(BObject o)
  {
    Obj obj = new Obj();
    obj.setName(name);
    obj.setHref(href);
    ObixUtils.encode(this, obj, o, null);
    obj.write(this, false);
  }

  /** Before a child is encoded: its href is below its parent's (none where the parent has none); refs are written. */
  protected void configChild(String parentHref, OrdTarget tgt)
  {
    // For example, parent href "/obix/config/" and name "Fan" give "/obix/config/Fan/". A null
    // parent href or name leaves the child with no href.
    href = parentHref == null || name == null ? null : parentHref + SlotPath.escape(name) + "/";
    ref = true;
  }

  public void startElem(String element, String name, String href, String is, String val, boolean open)
  {
    startElem(element, new String[] { "name", name, "href", href, "is", is, "val", val }, open);
  }

  /** A start tag with its attributes as name, value pairs (a null value is left out). */
  public void startElem(String element, String[] attrs, boolean open)
  {
    StringBuilder b = new StringBuilder("<").append(element);
    // Attributes come in name, value pairs, so the array's length must be even.
    for (int i = 0; i < attrs.length; i += 2) attr(b, attrs[i], attrs[i + 1]);
    write(b.append(open ? ">" : "/>").toString());
  }

  /** The href of a child of the name below the parent's href. */
  public String getChildHref(String parentHref, String name)
  {
    return parentHref + SlotPath.escape(name) + "/";
  }

  public void endElem(String element)
  {
    write("</" + element + ">");
  }

  /** The document written out. */
  public void commit()
    throws IOException
  {
    // Only flushes; the writer stays open.
    out.flush();
  }

  private void write(String s)
  {
    // Wrapped unchecked so the element writers need no throws clause.
    try { out.write(s); }
    catch (IOException e) { throw new WrapperException(e); }
  }

  private static void attr(StringBuilder b, String name, String val)
  {
    if (val == null) return;
    b.append(' ').append(name).append("='");
    for (char c : val.toCharArray())
      b.append(c == '&' ? "&amp;" : c == '<' ? "&lt;" : c == '\'' ? "&apos;" : c == '"' ? "&quot;" : String.valueOf(c));
    b.append('\'');
  }

  private final Writer out;
  private String name;
  private String href;
  private boolean ref = true;
}
