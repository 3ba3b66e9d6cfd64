package javax.baja.obix.driver.alarm;

import javax.baja.alarm.BAlarmRecord;
import javax.baja.control.BControlPoint;
import javax.baja.naming.BOrdList;
import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.obix.driver.point.BObixPointDeviceExt;
import javax.baja.obix.driver.point.BObixProxyExt;
import javax.baja.sys.BComponent;
import javax.baja.sys.BString;
import javax.baja.sys.Property;
import javax.baja.sys.SlotCursor;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

import obix.Obj;

@NiagaraType
public class BR2AlarmImport
  extends BObixAlarmImport
{

//region /*+ ------------ BEGIN COMPONENT INTERFACE ------------ */
//region Type

  @Override
  @Generated
  public Type getType() { return TYPE; }
  @Generated
  public static final Type TYPE = Sys.loadType(BR2AlarmImport.class);

//endregion Type

//region Component Methods

  public boolean isParentLegal(BComponent p_component)
  {
    return p_component instanceof BR2AlarmDeviceExt;
  }
  
  @Override
  protected void setSource(BAlarmRecord rec, Obj obj) 
    throws Exception
  {
    BString alarmSourceName = BString.make(getObixClient().getName() + '-' + getName());

    BOrdList sourceList = asSource();
    
    String hrf = getObixClient().getRelativeUri(obj.getHref()).get();

    BControlPoint pt = getSource(hrf);
    if (pt!=null)
    {
      alarmSourceName = BString.make(getObixClient().getName() + '-' + pt.getName());
      sourceList = makeSource(pt.getProxyExt());
    }

    rec.addAlarmFacet("sourceName", alarmSourceName);
    rec.setSource(sourceList);
  }
  
  /**
   * An ack notification for an alarm that is already acknowledged is not routed again.
   */
  @Override
  protected boolean shouldRoute(BAlarmRecord existing, BAlarmRecord incoming)
  {
    BString notifyType = (BString)incoming.getAlarmFacet("notifyType");
    return !(existing.isAcknowledged() && notifyType!=null && "ack_notification".equals(notifyType.getString()));
  }

  /**
   * Finds the local proxy point whose oBIX href matches the given alarm source href.
   */
  private BControlPoint getSource(String href)
  {
    if(href.indexOf(subscribedHref) != 0)
    {
      return null;
    }
    
    int ndx = href.indexOf('/', subscribedHref.length());
    ndx = href.indexOf('/', ndx + 1);
    ndx = href.indexOf('/', ndx + 1);
    
    if (ndx < 0)
    {
      return null;
    }
    
    BObixPointDeviceExt points = getObixClient().getPoints();
    href = "/obix/config" + href.substring(ndx);
    SlotCursor<Property> sc = points.getProperties();
    while(sc.next(BControlPoint.class))
    {
      BControlPoint pt = (BControlPoint)sc.get();
      if (pt.getProxyExt() instanceof BObixProxyExt)
      {
        BObixProxyExt ext = (BObixProxyExt)pt.getProxyExt();
        if ((href+'/').startsWith(ext.getHref()))
        {
          return pt;
        }
        if (ext.getHref().startsWith(href.endsWith("/") ? href : href + '/'))
        {
          return pt;
        }
      }
    }
    
    return null;
  }

//endregion Component Methods

//endregion /*+ ------------ END COMPONENT INTERFACE ------------ */

}
