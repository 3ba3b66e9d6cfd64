package javax.baja.obix.driver.export;

import com.tridium.obix.server.BObixOp;
import com.tridium.obix.server.BObixStatusAgent;
import com.tridium.obix.util.ObixUtils;
import com.tridium.obix.util.Obj;
import com.tridium.obix.util.WrapperException;

import javax.baja.control.BBooleanWritable;
import javax.baja.control.BControlPoint;
import javax.baja.control.BEnumWritable;
import javax.baja.control.BIWritablePoint;
import javax.baja.control.BNumericWritable;
import javax.baja.control.BStringWritable;
import javax.baja.control.enums.BPriorityLevel;
import javax.baja.naming.BOrd;
import javax.baja.naming.OrdQuery;
import javax.baja.naming.SlotPath;
import javax.baja.nav.BINavNode;
import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraAction;
import javax.baja.nre.annotations.NiagaraProperties;
import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.obix.io.BIObixEncodable;
import javax.baja.obix.io.BIObixInvocable;
import javax.baja.obix.io.ObixDecoder;
import javax.baja.obix.io.ObixEncoder;
import javax.baja.status.BIStatus;
import javax.baja.status.BStatus;
import javax.baja.status.BStatusEnum;
import javax.baja.status.BStatusValue;
import javax.baja.sys.Action;
import javax.baja.sys.BBoolean;
import javax.baja.sys.BComplex;
import javax.baja.sys.BComponent;
import javax.baja.sys.BDouble;
import javax.baja.sys.BEnum;
import javax.baja.sys.BEnumRange;
import javax.baja.sys.BFacets;
import javax.baja.sys.BLink;
import javax.baja.sys.BObject;
import javax.baja.sys.BString;
import javax.baja.sys.BValue;
import javax.baja.sys.Context;
import javax.baja.sys.Knob;
import javax.baja.sys.Property;
import javax.baja.sys.Slot;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

@NiagaraType
@NiagaraProperties
({
  @NiagaraProperty
    (
      name = "point", 
      type = "BOrd",
      defaultValue = "BOrd.NULL"
    ),
  @NiagaraProperty
    (
      name = "priority", 
      type = "BPriorityLevel",
      defaultValue = "BPriorityLevel.level_10"
    ),
  @NiagaraProperty
    (
      name = "facets", 
      type = "BFacets",
      defaultValue = "BFacets.NULL"
    ),
  @NiagaraProperty
    (
      name = "status",
      type = "BStatus",
      defaultValue = "BStatus.ok",
      flags = 3
    ),
  @NiagaraProperty
    (
      name = "faultReason",
      type = "String",
      defaultValue = "BString.make(\"\")",
      flags = 1
    ),
  @NiagaraProperty
    (
      name = "writePoint",
      type = "BComponent",
      defaultValue = "new BObixOp(\"write\",\"obix:WritePointIn\",\"obix:Point\")",
      flags = 1
    )
})
@NiagaraAction
(
  name = "configure",
  flags = 24
)
public class BObixExport
  extends BComponent
  implements BIObixEncodable, BIObixInvocable, BIStatus
{


//region /*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ */
//region Property "point"

  /**
   * Slot for the {@code point} property.
   * @see #getPoint
   * @see #setPoint
   */
  @Generated
  public static final Property point = newProperty(0, BOrd.NULL, null);
  
  /**
   * Get the {@code point} property.
   * @see #point
   */
  @Generated
  public BOrd getPoint() { return (BOrd)get(point); }
  
  /**
   * Set the {@code point} property.
   * @see #point
   */
  @Generated
  public void setPoint(BOrd v) { set(point, v, null); }
  
//endregion Property "point"

//region Property "priority"

  /**
   * Slot for the {@code priority} property.
   * @see #getPriority
   * @see #setPriority
   */
  @Generated
  public static final Property priority = newProperty(0, BPriorityLevel.level_10, null);
  
  /**
   * Get the {@code priority} property.
   * @see #priority
   */
  @Generated
  public BPriorityLevel getPriority() { return (BPriorityLevel)get(priority); }
  
  /**
   * Set the {@code priority} property.
   * @see #priority
   */
  @Generated
  public void setPriority(BPriorityLevel v) { set(priority, v, null); }
  
//endregion Property "priority"

//region Property "facets"

  /**
   * Slot for the {@code facets} property.
   * @see #getFacets
   * @see #setFacets
   */
  @Generated
  public static final Property facets = newProperty(0, BFacets.NULL, null);
  
  /**
   * Get the {@code facets} property.
   * @see #facets
   */
  @Generated
  public BFacets getFacets() { return (BFacets)get(facets); }
  
  /**
   * Set the {@code facets} property.
   * @see #facets
   */
  @Generated
  public void setFacets(BFacets v) { set(facets, v, null); }
  
//endregion Property "facets"

//region Property "status"

  /**
   * Slot for the {@code status} property.
   * @see #getStatus
   * @see #setStatus
   */
  @Generated
  public static final Property status = newProperty(3, BStatus.ok, null);
  
  /**
   * Get the {@code status} property.
   * @see #status
   */
  @Override
  @Generated
  public BStatus getStatus() { return (BStatus)get(status); }
  
  /**
   * Set the {@code status} property.
   * @see #status
   */
  @Generated
  public void setStatus(BStatus v) { set(status, v, null); }
  
//endregion Property "status"

//region Property "faultReason"

  /**
   * Slot for the {@code faultReason} property.
   * @see #getFaultReason
   * @see #setFaultReason
   */
  @Generated
  public static final Property faultReason = newProperty(1, BString.make(""), null);
  
  /**
   * Get the {@code faultReason} property.
   * @see #faultReason
   */
  @Generated
  public String getFaultReason() { return getString(faultReason); }
  
  /**
   * Set the {@code faultReason} property.
   * @see #faultReason
   */
  @Generated
  public void setFaultReason(String v) { setString(faultReason, v, null); }
  
//endregion Property "faultReason"

//region Property "writePoint"

  /**
   * Slot for the {@code writePoint} property.
   * @see #getWritePoint
   * @see #setWritePoint
   */
  @Generated
  public static final Property writePoint = newProperty(1, new BObixOp("write","obix:WritePointIn","obix:Point"), null);
  
  /**
   * Get the {@code writePoint} property.
   * @see #writePoint
   */
  @Generated
  public BComponent getWritePoint() { return (BComponent)get(writePoint); }
  
  /**
   * Set the {@code writePoint} property.
   * @see #writePoint
   */
  @Generated
  public void setWritePoint(BComponent v) { set(writePoint, v, null); }
  
//endregion Property "writePoint"

//region Action "configure"

  /**
   * Slot for the {@code configure} action.
   * @see #configure()
   */
  @Generated
  public static final Action configure = newAction(24, null);
  
  /**
   * Invoke the {@code configure} action.
   * @see #configure
   */
  @Generated
  public void configure() { invoke(configure, null, null); }
  
//endregion Action "configure"

//region Type

  @Override
  @Generated
  public Type getType() { return TYPE; }
  @Generated
  public static final Type TYPE = Sys.loadType(BObixExport.class);

//endregion Type

//endregion /*+ ------------ END BAJA AUTO GENERATED CODE -------------- */
//region Component Methods


  @Override
	public void changed(Property p, Context c)
	{
		super.changed(p, c);
		
		if (!isRunning())
		{
		  return;
		}
		
		if ((p == point || p == priority) && c != Context.decoding)
		{
		  configure();
		}
	}

//endregion Component Methods
//region Action Methods

  public void doConfigure(Context cx)
  {
    try
    {
      // remove links and outs
      Property out = getProperty(OUT);
      if (out != null)
      {
        Knob[] nobs = getKnobs(out);
        if (nobs != null)
        {
          for(Knob nob : nobs)
          {
            nob.getTargetComponent().remove(nob.getLink());
          }
        }
        remove(out, cx);
      }
      Property feedback = getProperty(FIN);
      if (feedback != null)
      {
        BLink[] links = getLinks(feedback);
        if (links != null)
        {
          for(BLink link : links)
          {
            remove(link);
          }
        }
        remove(feedback, cx);
      }
      
      // do we have a writeable point?
      BObject o = getPoint().resolve(Sys.getStation(), cx).get();
      if (!(o instanceof BIWritablePoint) || !(o instanceof BControlPoint))
      {
        setFaultReason(getPoint().toString(cx) + " is not a writable point.");
        setStatus(BStatus.fault);
        return;
      }

      // add a new out
      BStatusValue cpInVal = null;
      BControlPoint cp = (BControlPoint)o;
      String opIn = writeOp().getOpIn();
      while (opIn != null && opIn.startsWith("/obix/def/baja:Status") && opIn.indexOf(' ') > 0)
        opIn = opIn.substring(opIn.indexOf(' ') + 1);
      if (cp instanceof BBooleanWritable)
      {
        cpInVal = getInVal((BIWritablePoint)cp);
        writeOp().setOpIn("/obix/def/baja:StatusBoolean " + opIn);
      }
      else if (cp instanceof BNumericWritable)
      {
        cpInVal = getInVal((BIWritablePoint)cp);
        writeOp().setOpIn("/obix/def/baja:StatusNumeric " + opIn);
      }
      else if (cp instanceof BEnumWritable)
      {
        cpInVal = getInVal((BIWritablePoint)cp);
        writeOp().setOpIn("/obix/def/baja:StatusEnum " + opIn);
      }
      else if (cp instanceof BStringWritable)
      {
        cpInVal = getInVal((BIWritablePoint)cp);
        writeOp().setOpIn("/obix/def/baja:StatusString " + opIn);
      }
      else
      {
        setFaultReason("Unexpected point type: " + cp.getClass().getName());
        setStatus(BStatus.fault);
        return;
      }
      
      // link to the active in
      Property cpInProp = cpInVal.getPropertyInParent();
      if (cp.isLinkTarget(cpInProp))
      {
        setFaultReason(getPoint().toString(cx) + " is already linked in priority " + getPriority().getDisplayTag(cx));
        setStatus(BStatus.fault);
        return;
      }
      add(OUT, cpInVal.newCopy(true), cx);
      cp.add("obixLink?", cp.makeLink(this, getProperty("out"), cpInProp, cx));
      
      // add response in link
      add(FIN, cpInVal.newCopy(true), cx);
      add("obixLink?", makeLink(cp, cp.getOutProperty(), getProperty("feedback"), cx));
      setFacets(cp.getFacets());
      setFaultReason("");
      setStatus(BStatus.ok);
    }
    catch (Exception x)
    {
      setFaultReason(x.toString());
      setStatus(BStatus.fault);
    }
  }

//endregion Action Methods
//region /*+ ------------ BEGIN BIObixEncodable INTERFACE ------------ */

  private BStatusValue getInVal(BIWritablePoint wp)
  {
    BPriorityLevel lvl = getPriority();
    if (lvl == BPriorityLevel.fallback)
    {
      if (wp instanceof BBooleanWritable)
        return ((BBooleanWritable)wp).getFallback();
      else if (wp instanceof BNumericWritable)
        return ((BNumericWritable)wp).getFallback();
      else if (wp instanceof BEnumWritable)
        return ((BEnumWritable)wp).getFallback();
      else
        return ((BStringWritable)wp).getFallback();
    }
    else 
    {
      return wp.getInStatusValue(lvl);
    }
  }

  public BINavNode[] getNavChildren()
  {
    return EMPTY_NAV_NODES;
  }

  @Override
  public void encode(ObixEncoder out, Context cx)
  {
    encode(out, cx, true);
  }

//endregion /*+ ------------ END BIObixEncodable INTERFACE ------------ */
//region /*+ ------------ BEGIN BIObixInvocable INTERFACE ------------ */

  public BFacets getSlotFacets(Slot slot)
  {
    if (slot.equals(priority))
      return BFacets.make("range", DISALLOWED_PRIORITIES, "fieldEditor", BString.make("obixDriver:LimitedFrozenEnumFE"));
    return getFacets();
  }

  @Override
  public void invoke(ObixDecoder in, ObixEncoder out)
  {
    try
    {
      // set decoder
      BStatusValue val = (BStatusValue)get(OUT);
      in.addFacets(getFacets());
  
      
      // decode one of the type /obix/def/baja:StatusXXXX
      BValue wrPtIn = in.decode();
      if (wrPtIn == null)
      {
        val.setStatus(BStatus.nullStatus);
      }
      else if (wrPtIn instanceof BComplex)
      {
        BComplex writePointIn = (BComplex)wrPtIn;
        BValue value = writePointIn.get("value");
        
        if (value == null)
        {
          val.setStatus(BStatus.nullStatus);
        }
        else
        {
          if (val instanceof BStatusEnum)
          {
            ((BStatusEnum)val).setValue((BEnum)value.newCopy(true));
          }
          else
          {
            val.setValueValue(value.newCopy(true));
          }
          if (val.getStatus().isNull())
            val.setStatus(BStatus.ok);
        }
      }
      else
      {
        val.setStatusNull(false);
        if (wrPtIn instanceof BDouble)
        {
          val.setValueValue(wrPtIn.newCopy(true));
        }
        else if (wrPtIn instanceof BBoolean)
        {
          val.setValueValue(wrPtIn.newCopy(true));
        }
        else if (wrPtIn instanceof BString)
        {
          val.setValueValue(wrPtIn.newCopy(true));
        }
      }
    }
    catch (Exception x)
    {
      throw new WrapperException(x);
    }
    
    // encode the written value as the response
    out.setName(null);
    encode(out, in, false);
  }

//endregion /*+ ------------ END BIObixInvocable INTERFACE ------------ */

//region Component Methods

  public void started()
    throws Exception
  {
    if (getProperty(OUT) == null)
      configure();
  }

//endregion Component Methods
//region /*+ ------------ BEGIN BIStatus INTERFACE ------------ */

  @Override
  public String toString(Context cx)
  {
    Property toEncode = getProperty(FIN);
    if (toEncode != null)
    {
      if (!isLinkTarget(toEncode))
        toEncode = null;
    }

    if (toEncode == null)
      toEncode = getProperty(OUT);
    if (toEncode == null)
      return "Not configured";
    return get(toEncode).toString(cx);
  }

//endregion /*+ ------------ END BIStatus INTERFACE ------------ */

//region Private Methods

  private void encode(ObixEncoder out, Context cx, boolean notOp)
  {
    try
    {
      Property toEncode = getProperty(FIN);
      if (toEncode != null)
      {
        if (!isLinkTarget(toEncode))
          toEncode = null;
      }
  
      if (toEncode == null || !notOp)
        toEncode = getProperty(OUT);
      if (toEncode == null)
        return;
      
      String href = out.getHref();
      BStatusValue val = (BStatusValue)get(toEncode);
      Obj obj = new Obj();
      obj.setName(out.getName());
      obj.setHref(ObixUtils.makeSlotPathUri(out, ObixUtils.concat(this.toPathString(), toEncode.getName())));
      
      BOrd ord = BOrd.make("slot:" + toEncode.getName());
      ObixUtils.encode(out, obj, val.getValueValue(), ord.resolve(this, cx));
      obj.setIs("obix:WritablePoint obix:Point");
      obj.setHref(href);
      obj.setStatus(BObixStatusAgent.getStatus(val.getStatus()));
      obj.setWritable(null);
      
      if (val.getStatus().isNull())
      {
        obj.setNull(Boolean.TRUE);
      }
      
      if (out.isRef())
      {
        obj.makeRef();
        obj.write(out, false);
      }
      else if (notOp)
      {
        // finish off opening tag
        obj.write(out, true);
        String elem = obj.getElement();
      
        // add ref for BComponent
        BOrd ptOrd = getPoint();
        OrdQuery[] oq = ptOrd.parse();
        if (oq.length == 1 && oq[0] instanceof SlotPath)
        {
          obj.initRef("target", ObixUtils.makeSlotPathUri(out, oq[0].getBody()));
        }
        else
        {
          BComponent c = ptOrd.get(Sys.getStation()).asComponent();
          obj.initRef("target", ObixUtils.makeSlotPathUri(out, c.getSlotPath().getBody()));
        }
        obj.write(out, false);
        
        // add the op
        String outN = out.getName();
        out.setName("writePoint");
        out.setHref(out.getChildHref(out.getHref(), "writePoint"));
        writeOp().encode(out, cx);
        obj.setElement(elem);
        obj.endElem(out);
        out.setName(outN);
      }
      else
      {
        obj.write(out, false);
      }
    }
    catch (Exception x)
    {
      throw new WrapperException(x);
    }
  }

  private BObixOp writeOp()
  {
    return (BObixOp)getWritePoint();
  }

//endregion Private Methods
//region Fields

  public static final BEnumRange DISALLOWED_PRIORITIES =
    BEnumRange.make(new int[] { 0 }, new String[] { BPriorityLevel.none.getTag() });

  private static final String OUT = "out";
  private static final String FIN = "feedback";
  public static final BINavNode[] EMPTY_NAV_NODES = new BINavNode[0];

//endregion Fields


}
