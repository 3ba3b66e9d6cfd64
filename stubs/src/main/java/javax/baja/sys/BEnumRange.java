// Stand-in for the host framework's enum range: the ordinals and tags an enum may take.
package javax.baja.sys;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.baja.data.BIDataValue;

public final class BEnumRange
  extends BSimple
  implements BIDataValue
{
  public static BEnumRange make(int[] ordinals, String[] tags)
  {
    Map<Integer, String> m = new LinkedHashMap<>();
    for (int i = 0; i < ordinals.length; i++) m.put(ordinals[i], tags[i]);
    return new BEnumRange(null, m, null);
  }

  /** A frozen enum's range (or none) with dynamic ordinals and tags added. */
  public static BEnumRange make(BFrozenEnum frozen, int[] ordinals, String[] tags)
  {
    if (frozen == null) return make(ordinals, tags);
    Map<Integer, String> m = new LinkedHashMap<>(frozen.getRange().tags);
    for (int i = 0; i < ordinals.length; i++) m.put(ordinals[i], tags[i]);
    return new BEnumRange(frozen.getType(), m, frozen.getRange().values);
  }

  /** As make(frozen, ordinals, tags), with the first count entries; the options (e.g. a lexicon for display) are not kept here. */
  public static BEnumRange make(BFrozenEnum frozen, int[] ordinals, String[] tags, int count, BFacets options)
  {
    return make(frozen, java.util.Arrays.copyOf(ordinals, count), java.util.Arrays.copyOf(tags, count));
  }

  public static BEnumRange make(String[] tags)
  {
    int[] o = new int[tags.length];
    for (int i = 0; i < o.length; i++) o[i] = i;
    return make(o, tags);
  }

  public static BEnumRange make(Type frozenType) { return ((BEnum)frozenType.getInstance()).getRange(); }

  BEnumRange(Type frozen, BFrozenEnum[] values)
  {
    this.frozen = frozen;
    this.values = values;
    this.tags = new LinkedHashMap<>();
    for (BFrozenEnum e : values) tags.put(e.getOrdinal(), e.getTag());
  }

  private BEnumRange(Type frozen, Map<Integer, String> tags, BFrozenEnum[] values)
  {
    this.frozen = frozen;
    this.tags = tags;
    this.values = values;
  }

  public Type getFrozenType() { return frozen; }

  public int[] getOrdinals()
  {
    int[] o = new int[tags.size()];
    int i = 0;
    for (int k : tags.keySet()) o[i++] = k;
    return o;
  }

  public boolean isOrdinal(int ordinal) { return tags.containsKey(ordinal); }

  public boolean isTag(String tag) { return tags.containsValue(tag); }

  public String getTag(int ordinal) { String t = tags.get(ordinal); return t != null ? t : String.valueOf(ordinal); }

  public int tagToOrdinal(String tag)
  {
    for (Map.Entry<Integer, String> e : tags.entrySet()) if (e.getValue().equals(tag)) return e.getKey();
    throw new InvalidEnumException(tag);
  }

  public String getDisplayTag(int ordinal, Context cx) { return get(ordinal).getDisplayTag(cx); }

  public BEnum get(int ordinal) { return get(ordinal, true); }

  public BEnum get(int ordinal, boolean strict)
  {
    // When the range holds frozen values, this stub ignores strict and throws for any ordinal
    // outside them, even ordinals added by make(frozen, ordinals, tags), unlike the framework,
    // which returns a dynamic enum when strict is false.
    if (values != null)
    {
      for (BFrozenEnum e : values) if (e.getOrdinal() == ordinal) return e;
      throw new InvalidEnumException(String.valueOf(ordinal));
    }
    if (strict && !tags.isEmpty() && !tags.containsKey(ordinal)) throw new InvalidEnumException(String.valueOf(ordinal));
    return BDynamicEnum.make(ordinal, this);
  }

  public BEnum get(String tag) { return get(tagToOrdinal(tag)); }

  public String encodeToString()
  {
    if (frozen != null) return frozen.toString();
    List<String> parts = new ArrayList<>();
    for (Map.Entry<Integer, String> e : tags.entrySet()) parts.add(e.getValue() + "=" + e.getKey());
    return "{" + String.join(",", parts) + "}";
  }

  /** Reads "{tag=ordinal,...}" or a frozen enum's type spec. */
  public BObject decodeFromString(String s) throws IOException
  {
    String t = s.trim();
    if (!t.startsWith("{")) return make(Sys.getType(t));
    Map<Integer, String> m = new LinkedHashMap<>();
    String body = t.substring(1, t.length() - 1).trim();
    if (!body.isEmpty())
    {
      for (String part : body.split(","))
      {
        int eq = part.indexOf('=');
        try { m.put(Integer.parseInt(part.substring(eq + 1).trim()), part.substring(0, eq).trim()); }
        catch (RuntimeException e) { throw new IOException("Invalid range: " + s); }
      }
    }
    return new BEnumRange(null, m, null);
  }

  public Type getType() { return TYPE; }

  private final Type frozen;
  private final Map<Integer, String> tags;
  private final BFrozenEnum[] values;

  public static final BEnumRange DEFAULT = new BEnumRange(null, new LinkedHashMap<>(), null);
  public static final Type TYPE = Sys.loadType(BEnumRange.class);
}
