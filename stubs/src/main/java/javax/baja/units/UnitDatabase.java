// Stand-in for the host framework's database of units of measure.
package javax.baja.units;

public final class UnitDatabase
{
  private UnitDatabase() {}

  public static BUnit getUnit(String name) { return BUnit.getUnit(name); }

  /** The database: no units are defined on this host, so it holds no quantities. */
  public static UnitDatabase getDefault() { return DEFAULT; }

  public Quantity[] getQuantities() { return new Quantity[0]; }

  /** A named group of units of one dimension. */
  public static class Quantity
  {
    public Quantity(String name, BUnit[] units) { this.name = name; this.units = units; }
    public BUnit[] getUnits() { return units.clone(); }
    public String toString() { return name; }
    private final String name;
    private final BUnit[] units;
  }

  private static final UnitDatabase DEFAULT = new UnitDatabase();
}
