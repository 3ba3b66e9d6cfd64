package com.tridium.aapup.point;

import com.tridium.aapup.AaPupConst;
import com.tridium.aapup.BPupDevice;
import com.tridium.aapup.BPupNetwork;
import com.tridium.aapup.PupException;
import com.tridium.aapup.enums.BPupPrewriteAttributeEnum;
import com.tridium.aapup.messages.PupAckResponse;
import com.tridium.aapup.messages.PupErrorResponse;
import com.tridium.aapup.messages.PupNumericDataResponse;
import com.tridium.aapup.messages.PupReadAttributeMessage;
import com.tridium.aapup.messages.PupResponse;
import com.tridium.aapup.messages.PupTextDataResponse;
import com.tridium.aapup.messages.PupWriteAttributeMessage;
import com.tridium.basicdriver.point.BBasicProxyExt;
import com.tridium.basicdriver.util.BIBasicPollable;

import java.util.logging.Logger;

import javax.baja.driver.point.BReadWriteMode;
import javax.baja.driver.util.BPollFrequency;
import javax.baja.nre.annotations.Facet;
import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraAction;
import javax.baja.nre.annotations.NiagaraActions;
import javax.baja.nre.annotations.NiagaraProperties;
import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.spy.SpyWriter;
import javax.baja.status.BStatusString;
import javax.baja.status.BStatusValue;
import javax.baja.sys.Action;
import javax.baja.sys.BAbsTime;
import javax.baja.sys.BFacets;
import javax.baja.sys.BInteger;
import javax.baja.sys.BTime;
import javax.baja.sys.BValue;
import javax.baja.sys.Context;
import javax.baja.sys.Flags;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * Standard Point for Pup devices
 *
 */
@NiagaraType
@NiagaraProperties(
{
    @NiagaraProperty(name = "channel", type = "int", defaultValue = "-1",
                       facets = {@Facet("BFacets.makeInt(null, 0x0000, 0xFFFF, 16)")}),
    @NiagaraProperty(name = "channelDescription", type = "String", defaultValue = ""),
    @NiagaraProperty(name = "attribute", type = "String", defaultValue = "??",
                       facets = {@Facet("BFacets.make(BFacets.FIELD_WIDTH,BInteger.make(2))")}),
    @NiagaraProperty(name = "attributeType", type = "int", defaultValue = "0x0000",
                       flags = Flags.READONLY,
                       facets = {@Facet("BFacets.makeInt(null, 0x0000, 0x00FF, 16)")}),
    @NiagaraProperty(name = "attributeValue", type = "String", defaultValue = "",
                       flags = Flags.READONLY | Flags.TRANSIENT),
    @NiagaraProperty(name = "pollFrequency", type = "BPollFrequency", defaultValue = "BPollFrequency.normal"),
    @NiagaraProperty(name = "prewriteAttribute", type = "BPupPrewriteAttributeEnum", defaultValue = "BPupPrewriteAttributeEnum.none",
                       flags = Flags.HIDDEN)
})
@NiagaraActions(
{
    @NiagaraAction(name = "forceRead"),
    @NiagaraAction(name = "forceWrite")
})

public abstract class BPupProxyExt 
   extends BBasicProxyExt 
   implements BIBasicPollable, AaPupConst
{

////////////////////////////////////////////////////////////////
// Property
////////////////////////////////////////////////////////////////
    
    /*- channel -*/
    @Generated
    public static final Property channel = newProperty(0, -1, BFacets.makeInt(null, 0, 65535, 16));
    
    @Generated
    public int getChannel() { return getInt(channel); }
    
    @Generated
    public void setChannel(int v) { setInt(channel, v, null); }

    /*- channelDescription -*/
    @Generated
    public static final Property channelDescription = newProperty(0, "", null);
    
    @Generated
    public String getChannelDescription() { return getString(channelDescription); }
    
    @Generated
    public void setChannelDescription(String v) { setString(channelDescription, v, null); }

    /*- attribute -*/
    @Generated
    public static final Property attribute = newProperty(0, "??", BFacets.make("fieldWidth",BInteger.make(2)));
    
    @Generated
    public String getAttribute() { return getString(attribute); }
    
    @Generated
    public void setAttribute(String v) { setString(attribute, v, null); }
    
    /*- attributeType -*/
    @Generated
    public static final Property attributeType = newProperty(Flags.READONLY, 0x0000, BFacets.makeInt(null, 0x0000, 0x00FF, 16));
    
    @Generated
    public int getAttributeType() { return getInt(attributeType); }
    
    @Generated
    public void setAttributeType(int v) { setInt(attributeType, v, null); }
    
    /*- attributeValue -*/
    @Generated
    public static final Property attributeValue = newProperty(Flags.READONLY | Flags.TRANSIENT, "", null);
    
    @Generated
    public String getAttributeValue() { return getString(attributeValue); }
    
    @Generated
    public void setAttributeValue(String v) { setString(attributeValue, v, null); }

    /*- pollFrequency -*/
    @Generated
    public static final Property pollFrequency = newProperty(0, BPollFrequency.normal, null);
    
    @Generated
    public BPollFrequency getPollFrequency() { return (BPollFrequency)get(pollFrequency); }
    
    @Generated
    public void setPollFrequency(BPollFrequency v) { set(pollFrequency, v, null); }

    /*- prewriteAttribute -*/
    @Generated
    public static final Property prewriteAttribute = newProperty(Flags.HIDDEN, BPupPrewriteAttributeEnum.none, null);
    
    @Generated
    public BPupPrewriteAttributeEnum getPrewriteAttribute() { return (BPupPrewriteAttributeEnum)get(prewriteAttribute); }
    
    @Generated
    public void setPrewriteAttribute(BPupPrewriteAttributeEnum v) { set(prewriteAttribute, v, null); }
    
////////////////////////////////////////////////////////////////
// Action
////////////////////////////////////////////////////////////////
    
    /*- forceRead -*/
    @Generated
    public static final Action forceRead = newAction(0, null);
    
    @Generated
    public void forceRead() { invoke(forceRead, null, null); }

    /*- forceWrite -*/
    @Generated
    public static final Action forceWrite = newAction(0, null);
    
    @Generated
    public void forceWrite() { invoke(forceWrite, null, null); }
    
////////////////////////////////////////////////////////////////
// Type
////////////////////////////////////////////////////////////////
    
    @Generated 
    public Type getType() { return TYPE; } 
    @Generated 
    public static final Type TYPE = Sys.loadType(BPupProxyExt.class);

////////////////////////////////////////////////////////////////
// Method
////////////////////////////////////////////////////////////////
  
    ////////////////////////////////////////////////////////////////
    // BObject
    ////////////////////////////////////////////////////////////////

    public void started() 
       throws Exception
    {
       super.started();
           
       checkCvOverrideAction();
       checkTimeAction();
       checkDateAction();
    }
    
    public void changed(Property property, Context cx)
    {
        super.changed(property, cx);
        if (!isRunning()) return;

        if (property.equals(prewriteAttribute)) checkCvOverrideAction();

        if (property.equals(channel) || property.equals(attribute))
        {
            setStale(true, null);    // mark value(s) dirty
            if (getParentPoint().isWritablePoint())               // if point is writable
               getTuning().writeDesired();    // mark write desired
            checkTimeAction();
            checkDateAction();
            checkCvOverrideAction();

            forceRead();                     // slam a force read
        }
    }

    ////////////////////////////////////////////////////////////////
    // Actions
    ////////////////////////////////////////////////////////////////

    public void doForceRead()
    {
       pupNetwork().postAsync(new Runnable()
       {
          public void run() { poll(); }
        }
      ); 
    }
    
    public void doForceWrite()
    {
       try {
         write((Context)null);
       } catch (Exception e) {
          e.printStackTrace();
       }
    }
    
    
    ////////////////////////////////////////////////////////////////
    // BPointProxyExt
    ////////////////////////////////////////////////////////////////
    
    /**
     * Get the Type of the parent device's BPointDeviceExt.
     */    
    public Type getDeviceExtType(){
        return BPupPointDeviceExt.TYPE;
    }
    
    /**
     * get the mode that the point is meant to operate in
     */
    public BReadWriteMode getMode(){
       return getParentPoint().isWritablePoint() ? BReadWriteMode.readWrite : BReadWriteMode.readonly;
    }

    ////////////////////////////////////////////////////////////////
    // Read/Write
    ////////////////////////////////////////////////////////////////

    /**
     * Write Output
     */
    public void doWrite(BStatusValue out) 
    {
         // the status value may be null here; fall back to the write value
         if(out==null) updateOutput(getWriteValue());
         else updateOutput(out);
         if (getParentPoint().isSubscribed())    // if a point is subscribed
              poll();                 // read back the written value

         // note that in the case of no one subscribed to the value, this Proxy
         // does not read back the written value
    }

    /**
     * updateOutput is a hook we use to wrap a BControlPoint's call to it's
     * doSet() method since client based points have a handy little output
     * variable to worry about.
     */
    abstract boolean updateOutput(BStatusValue out);

    boolean prewriteAttribute()
    {
       if (!getPrewriteAttribute().prewriteRequired()) return true;
       
       String attribute = getPrewriteAttribute().getAttribute();
       double dataOut = getPrewriteAttribute().getMakeWritableValue();

       PupWriteAttributeMessage msg = new PupWriteAttributeMessage(
             pupDevice().getUnitNumber(),
             getChannel(), attribute, 
             254, // this parameter is unused '0xFE'
             dataOut   // value that makes the channel writable
             );

       PupResponse rsp = (PupResponse)pupNetwork().sendSync(msg);
       
       // deal with errors
       if(rsp == null)
       {
           return false;
       }
                  
       // Check Checksum
       if (!rsp.getIn().verifyChecksum())
       {
           return false;
       }
      
       // Address not same?
       if (rsp.getIn().getUnitNumber() != pupDevice().getUnitNumber())
       {
           return false;
       }
        
       if (rsp instanceof PupAckResponse)  // success!
       {
           getPupLog().fine("preWrite Succeeded on " + this);
           return true;
       }
      
       return false;
    }
    
    /**
     * Poll Callback for our device's polling algorithm
     */
    public void poll() 
    {
        // poll
        getPupLog().fine("poll " + getParent().getName() +":" +this);

        if(!isValid())
        {
           return;  // channel or attribute not set, so we skip it
        }

        // determine the override state of a CV that needs a prewrite
        if(getAttribute().equalsIgnoreCase("CV") & 
           getPrewriteAttribute().prewriteRequired())
        {
           try{
              overriddenState = discoverOverriddenState();
           } catch (PupException e){
              getPupLog().fine("error discovering override state on " + this 
                               + ":" + e.getMessage());
              readFail("could not determine override state");
           }
        } else {
           overriddenState = false;
        }

        //  read the attribute
        PupReadAttributeMessage msg = new PupReadAttributeMessage(
	             pupDevice().getUnitNumber(),
	             getChannel(), getAttribute());

        PupResponse rsp = (PupResponse)pupDevice().pupNetwork().sendSync(msg);

        // deal with errors
        if (!isValidReadResponse(rsp)) 
        {
           return;
        }
        
        // got a response with same address -> response to our request
        if(rsp instanceof PupNumericDataResponse)
        {
            PupNumericDataResponse dataRsp = (PupNumericDataResponse)rsp;
            if(dataRsp.getAttributeName().equalsIgnoreCase(getAttribute().trim()))
            {
               getPupLog().fine("Read Succeeded!");
               setValue(rsp);
               setAttributeType(dataRsp.getDataType());
            }
            else
            {
               readFail("Polled for " + getAttribute() + " but received " + dataRsp.getAttributeName());
            }
            return;
        }

        // got a response with same address -> response to our request
        else if(rsp instanceof PupTextDataResponse)
        {
            PupTextDataResponse textRsp = (PupTextDataResponse)rsp;
            if(textRsp.getAttributeName().equalsIgnoreCase(getAttribute().trim()))
            {
               getPupLog().fine("Read Succeeded!");
               setValue(rsp);
               setAttributeType(0x100);
            }
            else
            {
               readFail("Polled for " + getAttribute() + " but received " + textRsp.getAttributeName());
            }
            return;
        }

        if(rsp instanceof PupErrorResponse)
        {
            PupErrorResponse errRsp = (PupErrorResponse)rsp;
            getPupLog().fine("Received error response polling " + this);
            readFail(errRsp.getError());
            return;
        }

        getPupLog().fine("Received invalid message type polling " + this);
        readFail("invalid message type");
        return;
    }

    boolean isValidReadResponse(PupResponse rsp)
    {
        // deal with errors
        if(rsp == null)
        {
            getPupLog().fine("Read Failed - no response polling " + this);
            readFail("No Response");

            // If there wasn't a response, ping the device to ensure that the device is still
            // correctly polling.
            pupDevice().ping();

            return false;
        }
                  
        // Check Checksum
        if (!rsp.getIn().verifyChecksum())
        {
            getPupLog().fine("Checksum Error polling " + this);
            readFail("Bad Checksum");

            return false;
        }
    
        // Address not same -> response wasn't for us
        if (rsp.getIn().getUnitNumber() != pupDevice().getUnitNumber())
        {
            getPupLog().fine("response address not same as requested address " + this);
            readFail("response address not same as requested address");
    
            return false;
        }
           
        return true;
    }

    boolean isValidWriteResponse(PupResponse rsp)
    {
        // deal with errors
        if(rsp == null)
        {
            writeFail("device time out");
    
            // If there wasn't a response, ping the device to ensure that the device is still
            // correctly polling.
            pupDevice().ping();

            return false;
        }
                  
        // Check Checksum
        if (!rsp.getIn().verifyChecksum())
        {
            getPupLog().fine("Checksum Error writing " + this);
            writeFail("Bad Checksum");
    
            return false;
        }
    
        // Address not same -> response wasn't for us
        if (rsp.getIn().getUnitNumber() != pupDevice().getUnitNumber())
        {
            getPupLog().fine("response address not same as requested address " + this);
            writeFail("response address not same as requested address");
    
            return false;
        }
           
        return true;
    }

    private boolean discoverOverriddenState()
       throws PupException
    {
       PupReadAttributeMessage msg = new PupReadAttributeMessage(
             pupDevice().getUnitNumber(),
             getChannel(), 
             getPrewriteAttribute().getAttribute());

       PupResponse rsp = (PupResponse)pupDevice().pupNetwork().sendSync(msg);

       // deal with errors
       if(rsp == null)
       {
           throw new PupException("device time out");
       }
                  
       // Check Checksum
       if (!rsp.getIn().verifyChecksum())
       {
           throw new PupException("Bad Checksum reading override state");
       }
    
       // Address not same -> response wasn't for us
       if (rsp.getIn().getUnitNumber() != pupDevice().getUnitNumber())
       {
           throw new PupException("response address not same as requested address");
       }

       if(rsp instanceof PupNumericDataResponse){
         getPupLog().fine("Read Succeeded!");
         PupNumericDataResponse dataRsp = (PupNumericDataResponse)rsp;
         return getPrewriteAttribute().isOverridden(dataRsp.getBoolean().getBoolean());
      }
       if(rsp instanceof PupErrorResponse)
      {
         PupErrorResponse errRsp = (PupErrorResponse)rsp;
         throw new PupException("Error response reading override:" + errRsp.getError());
      }

      throw new PupException("invalid message type reading override");
   }

    public abstract void setValue(PupResponse rsp);

   ////////////////////////////////////////////////////////////////
   // Additional methods
   ////////////////////////////////////////////////////////////////
   
   public BPupNetwork pupNetwork() { return (BPupNetwork)getNetwork(); }   
   
   // device is casted to Pup device
   public BPupDevice pupDevice() { return (BPupDevice)getDevice(); }


   ////////////////////////////////////////////////////////////////
   // Spy
   ////////////////////////////////////////////////////////////////
      
   /**  Spy method that adds the pupspy() output */
   public final void spy(SpyWriter out)
      throws Exception
   {
      super.spy(out);
      out.startProps();
      out.trTitle("PupProxyExt", 2);
      out.prop("isValid", isValid());
      pupspy(out);
      out.endProps();
   }
   
   public void pupspy(SpyWriter out)
      throws Exception
   {}   
   
    ////////////////////////////////////////////////////////////////
    // Private
    ////////////////////////////////////////////////////////////////

    boolean isValid()
    {
       return (getChannel() == -1 || "??".equals(getAttribute())) ? false : true;
    }
    
    Logger getPupLog()
    {
        try
        {
            return pupNetwork().getPupLog();
        }
        catch(Exception e)
        {
            return Logger.getLogger("pup.x");
        }
    }

    // Time management /////////////////////////////////////////
    private void checkTimeAction()
    {
       BSetTimeAction[] timeActions = (BSetTimeAction[])getParentPoint().getChildren(BSetTimeAction.class);
       
       switch(getAttributeType())
       {
          case 0xE6:
          case 0xE7:
             if(timeActions.length == 0)
             {
                BSetTimeAction setpt = new BSetTimeAction();
                getParentPoint().add("AdjustTime", setpt,Flags.TRANSIENT);
             }
             break;

          default:
             for(int i = 0; i < timeActions.length; i++)
             {
                getParentPoint().remove(timeActions[i]);
             }
       }      
    }

    public void setTimeAttribute(BValue arg,Context cx)
    {
       if(arg instanceof BTime){
          getPupLog().fine("Set Time Attribute on " + this + ":value=" + arg);
          switch(getAttributeType())
          {
             case 0xE6:
             case 0xE7:
                pupNetwork().postWrite(new SetTimeRequest(this,(BTime)arg));
                break;
          }
       }
    }


    public boolean setTimeAttribute(BTime outTime){
        System.out.println("setTimeAttribute:" + outTime + " " + outTime.getHour() + ":" + outTime.getMinute() + ":" + outTime.getSecond());
        getPupLog().fine("setTimeAttribute:" + outTime + " " + outTime.getHour() + ":" + outTime.getMinute() + ":" + outTime.getSecond());
        int seconds = outTime.getHour()*3600 + outTime.getMinute()*60 + outTime.getSecond();

        PupWriteAttributeMessage msg = new PupWriteAttributeMessage(
              pupDevice().getUnitNumber(),
              getChannel(), getAttribute(),
              getAttributeType(),
              seconds); //time of day is written as seconds since midnight
        return writeAttribute(msg, new BStatusString(outTime.toString(null)));
    }

    /**
     * Send a write of an attribute to the unit: an ack is success and
     * the value written is taken, an error or no reply fails the write.
     */
    boolean writeAttribute(PupWriteAttributeMessage msg, BStatusValue written)
    {
        PupResponse rsp = (PupResponse)pupNetwork().sendSync(msg);

        // Deal with errors
        if(!isValidWriteResponse(rsp)) return false;

        // Is it a success write?
        else if (rsp instanceof PupAckResponse)
        {
            getPupLog().fine("Write Succeeded on " + this);
            writeOk(written);
            return true;
        }

        else if (rsp instanceof PupErrorResponse)
        {
            PupErrorResponse errRsp = (PupErrorResponse)rsp;
            getPupLog().fine("Received error response writing " + this);
            writeFail(errRsp.getError());
            return false;
        }

        getPupLog().fine("Received invalid message type writing " + this);
        writeFail("invalid message type");

        return false;
    }
    

    // Date Mgmt ///////////////////////////////////////////////////////////////////
    private void checkDateAction()
    {
       BSetDateAction[] dateActions = (BSetDateAction[])getParentPoint().getChildren(BSetDateAction.class);
       
       switch(getAttributeType())
       {
          case 0xE3:
          case 0xE4:
             if(dateActions.length == 0)
             {
                BSetDateAction setpt = new BSetDateAction();
                getParentPoint().add("AdjustDate", setpt,Flags.TRANSIENT);
             }
             break;

          default:
             for(int i = 0; i < dateActions.length; i++)
             {
                getParentPoint().remove(dateActions[i]);
             }
       }      
    }

    public void setDateAttribute(BValue arg,Context cx)
    {
       if(arg instanceof BAbsTime){
          getPupLog().fine("Set Date Attribute on " + this + ":value=" + (BAbsTime)arg);
          switch(getAttributeType())
          {
             case 0xE3:
             case 0xE4:
                pupNetwork().postWrite(new SetDateRequest(this,(BAbsTime)arg));
                break;
          }
       }
    }


    public boolean setDateAttribute(BAbsTime outTime){
        PupWriteAttributeMessage msg = new PupWriteAttributeMessage(
              pupDevice().getUnitNumber(),
              getChannel(), getAttribute(), getAttributeType(), outTime);
        return writeAttribute(msg, new BStatusString(outTime.toString(null)));
    }
    

    // CV configuration available ///////////////////////////////////////////////////////
    private void checkCvOverrideAction()
    {
       // show the prewrite attribute for read-only CV points
       if(getAttribute().equals("CV") && !getParentPoint().isWritablePoint())
       {
          setFlags(prewriteAttribute, getFlags(prewriteAttribute) & ~Flags.HIDDEN);
       }
       
       BCvOverrideAction[] overrideActions = (BCvOverrideAction[]) getParentPoint().getChildren(BCvOverrideAction.class);

       BCvResetOverrideAction[] resetActions = (BCvResetOverrideAction[]) getParentPoint().getChildren(BCvResetOverrideAction.class);


       for (int i = 0; i < overrideActions.length; ++i)
       {
          getParentPoint().remove(overrideActions[i]);
       }

       for (int j = 0; j < resetActions.length; ++j)
       {
          getParentPoint().remove(resetActions[j]);
       }
       
       if(getParentPoint().isWritablePoint()) return;
       if(!getAttribute().equals("CV")) return;
       if(!getPrewriteAttribute().prewriteRequired()) return;
       
       if (getParentPoint().getChildren(BCvOverrideAction.class).length == 0)
       {
          BCvOverrideAction setpt = new BCvOverrideAction();
          setpt.setParameterTypeSpec(getParentPoint().getStatusValue().getValueValue().getType().getTypeSpec());
          if(getPrewriteAttribute().getAttribute().equals("OI")){
            getParentPoint().add("Override", setpt, Flags.TRANSIENT);
          } else {
            getParentPoint().add("Manual", setpt, Flags.TRANSIENT);
          }
       }
       
       if (getParentPoint().getChildren(BCvResetOverrideAction.class).length == 0)
       {
          BCvResetOverrideAction resetpt = new BCvResetOverrideAction();
          if(getPrewriteAttribute().getAttribute().equals("OI")){
            getParentPoint().add("CancelOverride", resetpt, Flags.TRANSIENT);
          } else {
            getParentPoint().add("Auto", resetpt, Flags.TRANSIENT);
          }
       }
    }

    public void setCvOverride(BValue arg,Context cx)
    {
       getPupLog().fine("Set CV override on " + this + ":value=" + arg);
       if(getParentPoint().isWritablePoint()) return;
       if(!getAttribute().equals("CV")) return;
       if(!getPrewriteAttribute().prewriteRequired()) return;

       pupNetwork().postWrite(new CvOverrideRequest(this,arg));
    }

    public void resetCvOverride(BValue arg,Context cx){
       getPupLog().fine("Reset CV override on " + this);
       if(getParentPoint().isWritablePoint()) return;
       if(!getAttribute().equals("CV")) return;
       if(!getPrewriteAttribute().prewriteRequired()) return;

       pupNetwork().postAsync(new Runnable()
       {
          public void run() {
             PupWriteAttributeMessage msg = new PupWriteAttributeMessage(
                   pupDevice().getUnitNumber(),
                   getChannel(), 
                   getPrewriteAttribute().getAttribute(),
                   254, // this parameter is unused '0xFE'
                   getPrewriteAttribute().getMakeUnwritableValue()
                   );
             
             PupResponse rsp = (PupResponse)pupNetwork().sendSync(msg);
            
             // Deal with errors
             if(!isValidWriteResponse(rsp)) return;
             
             if (rsp instanceof PupAckResponse) return;
             if (rsp instanceof PupErrorResponse)
             {
                PupErrorResponse errRsp = (PupErrorResponse)rsp;
                getPupLog().fine("Received error response while clearing override on " + this);
                writeFail("error response while clearing override:" + errRsp.getError());
                return;
             }
             
             getPupLog().fine("Received invalid message type while clearing " + this);
             writeFail("invalid response while clearing override");

             return;
          }
        }
      ); 
    }
    public boolean getOverriddenState()
     {
       return overriddenState;
     }
    private boolean overriddenState = false;
}
