// Stand-in for the host framework's XML text node.
package javax.baja.xml;

public class XText
  extends XContent
{
  public XText(String s) { this.s = s; }

  public String string() { return s; }
  public void setString(String s) { this.s = s; }
  public String toString() { return s; }

  public void write(XWriter out) { out.w(XWriter.safe(s, false)); }

  private String s;
}
