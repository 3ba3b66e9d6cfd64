// Stand-in for the host framework's database of units of measure.
package javax.baja.units;

public final class UnitDatabase
{
  private UnitDatabase() {}

  public static BUnit getUnit(String name) { return BUnit.getUnit(name); }
}
