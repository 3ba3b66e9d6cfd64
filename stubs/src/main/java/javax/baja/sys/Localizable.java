// Stand-in for the host framework's interface of things with text for a context's language.
package javax.baja.sys;

public interface Localizable
{
  String toString(Context cx);
}
