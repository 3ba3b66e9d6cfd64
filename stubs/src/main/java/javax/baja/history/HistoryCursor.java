// Stand-in for the host framework's history cursor helpers: boundary records (just before and after a range) carried in facets.
package javax.baja.history;

import java.io.IOException;

import javax.baja.sys.BFacets;
import javax.baja.sys.BObject;
import javax.baja.sys.BSimple;
import javax.baja.sys.BString;
import javax.baja.sys.Property;
import javax.baja.sys.Type;
import javax.baja.util.BTypeSpec;

public abstract class HistoryCursor
{
  public static final String PRE_REC_FACET = "historyCursorPreRec";
  public static final String POST_REC_FACET = "historyCursorPostRec";

  /** Facets holding the encoded records before and after the range; a null record is left out. */
  public static BFacets makeBoundaryRecordFacets(BHistoryRecord preRec, BHistoryRecord postRec) throws IOException
  {
    BFacets f = BFacets.NULL;
    if (preRec != null) f = BFacets.make(f, PRE_REC_FACET, BString.make(encode(preRec)));
    if (postRec != null) f = BFacets.make(f, POST_REC_FACET, BString.make(encode(postRec)));
    return f;
  }

  /** The record under a boundary facet, or null. */
  public static BHistoryRecord getBoundaryRecord(BFacets facets, String key) throws IOException
  {
    Object v = facets == null ? null : facets.get(key);
    return v instanceof BString ? decode(((BString)v).getString()) : null;
  }

  /** "type;name=value;..." of the record's simple properties. */
  static String encode(BHistoryRecord rec) throws IOException
  {
    StringBuilder sb = new StringBuilder(rec.getType().toString());
    for (Property p : rec.getType().getProperties())
    {
      BObject v = rec.get(p);
      if (v instanceof BSimple) sb.append(';').append(p.getName()).append('=').append(((BSimple)v).encodeToString().replace(";", "\\u003b"));
    }
    return sb.toString();
  }

  static BHistoryRecord decode(String s) throws IOException
  {
    String[] parts = s.split(";");
    Type t = BTypeSpec.make(parts[0]).getResolvedType();
    BHistoryRecord rec = (BHistoryRecord)t.newInstance();
    for (int i = 1; i < parts.length; i++)
    {
      int eq = parts[i].indexOf('=');
      Property p = rec.getProperty(parts[i].substring(0, eq));
      if (p == null) continue;
      BSimple def = (BSimple)p.getDefaultValue();
      rec.set(p, (BSimple)def.decodeFromString(parts[i].substring(eq + 1).replace("\\u003b", ";")), null);
    }
    return rec;
  }
}
