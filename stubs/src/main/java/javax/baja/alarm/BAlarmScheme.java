// Stand-in for the host framework's "alarm:" ord scheme: the station's alarm database, whose BQL queries select from the alarm service's records.
package javax.baja.alarm;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.baja.bql.BqlQuery;
import javax.baja.naming.BOrdScheme;
import javax.baja.naming.BasicQuery;
import javax.baja.naming.OrdQuery;
import javax.baja.naming.OrdTarget;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BObject;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

@NiagaraType(ordScheme = "alarm")
public class BAlarmScheme
  extends BOrdScheme
{
  public BAlarmScheme() { super("alarm"); }

  public OrdQuery parse(String queryBody) { return new BasicQuery("alarm", queryBody); }

  /** The alarm database of the station's alarm service. */
  public OrdTarget resolve(OrdTarget base, OrdQuery query)
  {
    return new OrdTarget(base, new Database((BAlarmService)Sys.getService(BAlarmService.TYPE)));
  }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BAlarmScheme.class);

  /** The alarm database: its table openAlarms holds the service's records not both acknowledged and back to normal. */
  static final class Database
    extends BObject
    implements BqlQuery.Tables
  {
    Database(BAlarmService service) { this.service = service; }

    public List<BAlarmRecord> getTable(String name)
    {
      if (!"openAlarms".equals(name)) throw new IllegalArgumentException("no alarm table " + name);
      List<BAlarmRecord> open = new ArrayList<>(Arrays.asList(service.getRecords()));
      open.removeIf(r -> r.isAcknowledged() && r.getSourceState().equals("normal"));
      return open;
    }

    public Type getType() { return BObject.TYPE; }

    private final BAlarmService service;
  }
}
