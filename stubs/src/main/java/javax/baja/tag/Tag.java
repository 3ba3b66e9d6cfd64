// Stand-in for the host framework's tag: an id and a data value.
package javax.baja.tag;

import java.util.Objects;
import javax.baja.data.BIDataValue;
import javax.baja.sys.BMarker;

public class Tag
{
  public Tag(Id id, BIDataValue value) { this.id = id; this.value = value == null ? BMarker.MARKER : value; }
  public Tag(String qname, BIDataValue value) { this(Id.newId(qname), value); }

  public Id getId() { return id; }
  public BIDataValue getValue() { return value; }

  public boolean equals(Object o) { return o instanceof Tag && ((Tag)o).id.equals(id) && ((Tag)o).value.equals(value); }
  public int hashCode() { return Objects.hash(id, value); }
  public String toString() { return id + "=" + value; }

  private final Id id;
  private final BIDataValue value;
}
