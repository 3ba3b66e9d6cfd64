// Stand-in for the host framework's root interface of every typed object.
package javax.baja.sys;

public interface BIObject
{
  Type getType();

  default BObject asObject() { return (BObject)this; }

  default <T> T as(Class<T> cls) { return cls.cast(this); }
}
