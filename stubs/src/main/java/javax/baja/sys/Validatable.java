// Stand-in for the host framework's view of a complex with the property values proposed for it.
package javax.baja.sys;

public interface Validatable
{
  BComplex getComplex();

  BValue getProposedValue(Property property);
}
