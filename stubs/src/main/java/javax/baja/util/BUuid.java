// Stand-in for the host framework's universally unique id.
package javax.baja.util;

import java.nio.ByteBuffer;
import java.util.Base64;
import java.util.UUID;

import javax.baja.sys.BObject;
import javax.baja.sys.BSimple;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public final class BUuid
  extends BSimple
{
  /** A new random id. */
  public static BUuid make() { return new BUuid(UUID.randomUUID()); }

  public static BUuid make(String s) { return new BUuid(UUID.fromString(s.trim())); }

  private BUuid(UUID uuid) { this.uuid = uuid; }

  public long getMostSignificant() { return uuid.getMostSignificantBits(); }
  public long getLeastSignificant() { return uuid.getLeastSignificantBits(); }

  /** The 16 bytes in a short text: URL-safe base64 without padding, '-' and '_' written as '*' and '$'. */
  public String toCompactString()
  {
    ByteBuffer b = ByteBuffer.allocate(16).putLong(uuid.getMostSignificantBits()).putLong(uuid.getLeastSignificantBits());
    return Base64.getUrlEncoder().withoutPadding().encodeToString(b.array()).replace('-', '*').replace('_', '$');
  }

  public String encodeToString() { return uuid.toString(); }
  public BObject decodeFromString(String s) { return make(s); }
  public Type getType() { return TYPE; }

  private final UUID uuid;

  public static final BUuid DEFAULT = new BUuid(new UUID(0, 0));
  public static final Type TYPE = Sys.loadType(BUuid.class);
}
