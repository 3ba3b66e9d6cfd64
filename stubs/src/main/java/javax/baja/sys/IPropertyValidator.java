// Stand-in for the host framework's validator of proposed property values.
package javax.baja.sys;

public interface IPropertyValidator
{
  void validateSet(Validatable validatable, Context cx);

  /** Check one property's proposed value. */
  default void validateSet(BComplex target, Property property, BValue newValue, Context cx) {}
}
