package com.tridium.aapup.datatypes;

import com.tridium.aapup.BPupNetwork;
import com.tridium.aapup.enums.BPupPeerTypeEnum;

import javax.baja.nre.annotations.Facet;
import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraAction;
import javax.baja.nre.annotations.NiagaraActions;
import javax.baja.nre.annotations.NiagaraProperties;
import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.Action;
import javax.baja.sys.BBoolean;
import javax.baja.sys.BComponent;
import javax.baja.sys.BFacets;
import javax.baja.sys.BInteger;
import javax.baja.sys.BRelTime;
import javax.baja.sys.Context;
import javax.baja.sys.Flags;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

@NiagaraType
@NiagaraProperties
({
    @NiagaraProperty(name = "tokenPassingEnabled", type = "boolean", defaultValue = "false",
         facets = @Facet("BFacets.makeBoolean(\"enabled\",\"disabled\")")
    ),
    @NiagaraProperty(name = "passToDownDevices", type = "boolean", defaultValue = "false"),
    @NiagaraProperty(name = "peerType", type = "BPupPeerTypeEnum", defaultValue = "BPupPeerTypeEnum.fullAdminRoundRobin",flags = Flags.READONLY),
    @NiagaraProperty(name = "tokenRecovery", type="boolean", defaultValue="false",
       facets = @Facet("BFacets.makeBoolean(\"enabled\",\"disabled\")")
    ),
    @NiagaraProperty(name = "tokenRecoveryType", type = "boolean", defaultValue = "true",
       facets = @Facet("BFacets.makeBoolean(\"No Token Passes Detected\",\"No Bus Activity Detected\")") 
    ),
    @NiagaraProperty(name = "tokenRecoveryTimeout", type = "BRelTime", defaultValue = "BRelTime.make(1000L)",
       facets = @Facet("BFacets.make(BFacets.SHOW_MILLISECONDS, BBoolean.TRUE, BFacets.MIN, BRelTime.make(500L), BFacets.MAX, BRelTime.make(Long.MAX_VALUE))")  
    ),  
    @NiagaraProperty(name = "tokenRecoveryCount", type = "int", defaultValue = "0", flags = (Flags.READONLY|Flags.TRANSIENT)),   
    @NiagaraProperty(name = "passTokenOnTransactionCount", type = "boolean", defaultValue = "true",
        facets = @Facet("BFacets.makeBoolean(\"enabled\",\"disabled\")")
    ),
    @NiagaraProperty(name = "transactionsPerToken", type = "int", defaultValue = "10"
    ),
    @NiagaraProperty(name = "passTokenOnTimeout", type = "boolean", defaultValue = "false",
            facets = @Facet("BFacets.makeBoolean(\"enabled\",\"disabled\")")        
    ),
    @NiagaraProperty(name = "timePerToken", type = "BRelTime", defaultValue = "BRelTime.make(1000L)",
            facets = @Facet("BFacets.make(BFacets.SHOW_MILLISECONDS, BBoolean.TRUE, " +
                            "BFacets.MIN, BRelTime.make(200L), BFacets.MAX, BRelTime.make(Long.MAX_VALUE))")
    ),
    @NiagaraProperty(name = "tokenSnoop", type = "String", defaultValue = "", 
        facets = @Facet("BFacets.make(BFacets.MULTI_LINE, BBoolean.TRUE, "+
                        "BFacets.FIELD_WIDTH, BInteger.make(64))"),
        flags = (Flags.READONLY|Flags.TRANSIENT)),                
    @NiagaraProperty(name = "logTokenSnoopOnTokenRecovery", type = "boolean", defaultValue = "false"),
})

@NiagaraActions
({
    @NiagaraAction(name = "resetTokenRecoveryCount"),
    @NiagaraAction(name = "logTokenSnoop"),
    @NiagaraAction(name = "clearTokenSnoop")    
})

public class BPupTokenPassConfig extends BComponent 
{    

/*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/

////////////////////////////////////////////////////////////////
// Property "tokenPassingEnabled"
////////////////////////////////////////////////////////////////
  
  /**
   * Slot for the {@code tokenPassingEnabled} property.
   * @see #getTokenPassingEnabled
   * @see #setTokenPassingEnabled
   */
  @Generated
  public static final Property tokenPassingEnabled = newProperty(0, false,BFacets.makeBoolean("enabled","disabled"));

  /**
   * Get the {@code tokenPassingEnabled} property.
   * @see #tokenPassingEnabled
   */
  @Generated
  public boolean getTokenPassingEnabled() { return getBoolean(tokenPassingEnabled); }

  /**
   * Set the {@code tokenPassingEnabled} property.
   * @see #tokenPassingEnabled
   */
  @Generated
  public void setTokenPassingEnabled(boolean v) { setBoolean(tokenPassingEnabled, v, null); }

////////////////////////////////////////////////////////////////
// Property "passToDownDevices"
////////////////////////////////////////////////////////////////
  
  /**
   * Slot for the {@code passToDownDevices} property.
   * @see #getPassToDownDevices
   * @see #setPassToDownDevices
   */
  @Generated
  public static final Property passToDownDevices = newProperty(0, false, null);

  /**
   * Get the {@code passToDownDevices} property.
   * @see #passToDownDevices
   */
  @Generated
  public boolean getPassToDownDevices() { return getBoolean(passToDownDevices); }

  /**
   * Set the {@code passToDownDevices} property.
   * @see #passToDownDevices
   */
  @Generated
  public void setPassToDownDevices(boolean v) { setBoolean(passToDownDevices, v, null); }

////////////////////////////////////////////////////////////////
// Property "peerType"
////////////////////////////////////////////////////////////////
  
  /**
   * Slot for the {@code peerType} property.
   * @see #getPeerType
   * @see #setPeerType
   */
  @Generated
  public static final Property peerType = newProperty(Flags.READONLY, BPupPeerTypeEnum.fullAdminRoundRobin, null);

  /**
   * Get the {@code peerType} property.
   * @see #peerType
   */
  @Generated
  public BPupPeerTypeEnum getPeerType() { return (BPupPeerTypeEnum)get(peerType); }

  /**
   * Set the {@code peerType} property.
   * @see #peerType
   */
  @Generated
  public void setPeerType(BPupPeerTypeEnum v) { set(peerType, v, null); }

////////////////////////////////////////////////////////////////
// Property "tokenRecovery"
////////////////////////////////////////////////////////////////
  
  /**
   * Slot for the {@code tokenRecovery} property.
   * @see #getTokenRecovery
   * @see #setTokenRecovery
   */
  @Generated
  public static final Property tokenRecovery = newProperty(0, false, BFacets.makeBoolean("enabled","disabled"));

  /**
   * Get the {@code tokenRecovery} property.
   * @see #tokenRecovery
   */
  @Generated
  public boolean getTokenRecovery() { return getBoolean(tokenRecovery); }

  /**
   * Set the {@code tokenRecovery} property.
   * @see #tokenRecovery
   */
  @Generated
  public void setTokenRecovery(boolean v) { setBoolean(tokenRecovery, v, null); }

////////////////////////////////////////////////////////////////
// Property "tokenRecoveryType"
////////////////////////////////////////////////////////////////
  
  /**
   * Slot for the {@code tokenRecoveryType} property.
   * @see #getTokenRecoveryType
   * @see #setTokenRecoveryType
   */
  @Generated
  public static final Property tokenRecoveryType = newProperty(0, true,BFacets.makeBoolean("No Token Passes Detected","No Bus Activity Detected"));

  /**
   * Get the {@code tokenRecoveryType} property.
   * @see #tokenRecoveryType
   */
  @Generated
  public boolean getTokenRecoveryType() { return getBoolean(tokenRecoveryType); }

  /**
   * Set the {@code tokenRecoveryType} property.
   * @see #tokenRecoveryType
   */
  @Generated
  public void setTokenRecoveryType(boolean v) { setBoolean(tokenRecoveryType, v, null); }

////////////////////////////////////////////////////////////////
// Property "tokenRecoveryTimeout"
////////////////////////////////////////////////////////////////
  
  /**
   * Slot for the {@code tokenRecoveryTimeout} property.
   * @see #getTokenRecoveryTimeout
   * @see #setTokenRecoveryTimeout
   */
  @Generated
  public static final Property tokenRecoveryTimeout = newProperty(0, BRelTime.make(1000L),BFacets.make("showMilliseconds", BBoolean.TRUE, "min", BRelTime.make(500L), "max", BRelTime.make(Long.MAX_VALUE)));

  /**
   * Get the {@code tokenRecoveryTimeout} property.
   * @see #tokenRecoveryTimeout
   */
  @Generated
  public BRelTime getTokenRecoveryTimeout() { return (BRelTime)get(tokenRecoveryTimeout); }

  /**
   * Set the {@code tokenRecoveryTimeout} property.
   * @see #tokenRecoveryTimeout
   */
  @Generated
  public void setTokenRecoveryTimeout(BRelTime v) { set(tokenRecoveryTimeout, v, null); }

////////////////////////////////////////////////////////////////
// Property "tokenRecoveryCount"
////////////////////////////////////////////////////////////////
  
  /**
   * Slot for the {@code tokenRecoveryCount} property.
   * @see #getTokenRecoveryCount
   * @see #setTokenRecoveryCount
   */
  @Generated
  public static final Property tokenRecoveryCount = newProperty(Flags.READONLY|Flags.TRANSIENT, 0, null);

  /**
   * Get the {@code tokenRecoveryCount} property.
   * @see #tokenRecoveryCount
   */
  @Generated
  public int getTokenRecoveryCount() { return getInt(tokenRecoveryCount); }

  /**
   * Set the {@code tokenRecoveryCount} property.
   * @see #tokenRecoveryCount
   */
  @Generated
  public void setTokenRecoveryCount(int v) { setInt(tokenRecoveryCount, v, null); }

////////////////////////////////////////////////////////////////
// Property "passTokenOnTransactionCount"
////////////////////////////////////////////////////////////////
  
  /**
   * Slot for the {@code passTokenOnTransactionCount} property.
   * @see #getPassTokenOnTransactionCount
   * @see #setPassTokenOnTransactionCount
   */
  @Generated
  public static final Property passTokenOnTransactionCount = newProperty(0, true,BFacets.makeBoolean("enabled","disabled"));

  /**
   * Get the {@code passTokenOnTransactionCount} property.
   * @see #passTokenOnTransactionCount
   */
  @Generated
  public boolean getPassTokenOnTransactionCount() { return getBoolean(passTokenOnTransactionCount); }

  /**
   * Set the {@code passTokenOnTransactionCount} property.
   * @see #passTokenOnTransactionCount
   */
  @Generated
  public void setPassTokenOnTransactionCount(boolean v) { setBoolean(passTokenOnTransactionCount, v, null); }

////////////////////////////////////////////////////////////////
// Property "transactionsPerToken"
////////////////////////////////////////////////////////////////
  
  /**
   * Slot for the {@code transactionsPerToken} property.
   * @see #getTransactionsPerToken
   * @see #setTransactionsPerToken
   */
  @Generated
  public static final Property transactionsPerToken = newProperty(0, 10, null);

  /**
   * Get the {@code transactionsPerToken} property.
   * @see #transactionsPerToken
   */
  @Generated
  public int getTransactionsPerToken() { return getInt(transactionsPerToken); }

  /**
   * Set the {@code transactionsPerToken} property.
   * @see #transactionsPerToken
   */
  @Generated
  public void setTransactionsPerToken(int v) { setInt(transactionsPerToken, v, null); }

////////////////////////////////////////////////////////////////
// Property "passTokenOnTimeout"
////////////////////////////////////////////////////////////////
  
  /**
   * Slot for the {@code passTokenOnTimeout} property.
   * @see #getPassTokenOnTimeout
   * @see #setPassTokenOnTimeout
   */
  @Generated
  public static final Property passTokenOnTimeout = newProperty(0, false,BFacets.makeBoolean("enabled","disabled"));

  /**
   * Get the {@code passTokenOnTimeout} property.
   * @see #passTokenOnTimeout
   */
  @Generated
  public boolean getPassTokenOnTimeout() { return getBoolean(passTokenOnTimeout); }

  /**
   * Set the {@code passTokenOnTimeout} property.
   * @see #passTokenOnTimeout
   */
  @Generated
  public void setPassTokenOnTimeout(boolean v) { setBoolean(passTokenOnTimeout, v, null); }

////////////////////////////////////////////////////////////////
// Property "timePerToken"
////////////////////////////////////////////////////////////////
  
  /**
   * Slot for the {@code timePerToken} property.
   * @see #getTimePerToken
   * @see #setTimePerToken
   */
  @Generated
  public static final Property timePerToken = newProperty(0, BRelTime.make(1000L),BFacets.make("showMilliseconds", BBoolean.TRUE, "min", BRelTime.make(200L), "max", BRelTime.make(Long.MAX_VALUE)));

  /**
   * Get the {@code timePerToken} property.
   * @see #timePerToken
   */
  @Generated
  public BRelTime getTimePerToken() { return (BRelTime)get(timePerToken); }

  /**
   * Set the {@code timePerToken} property.
   * @see #timePerToken
   */
  @Generated
  public void setTimePerToken(BRelTime v) { set(timePerToken, v, null); }

////////////////////////////////////////////////////////////////
// Property "tokenSnoop"
////////////////////////////////////////////////////////////////
  
  /**
   * Slot for the {@code tokenSnoop} property.
   * @see #getTokenSnoop
   * @see #setTokenSnoop
   */
  @Generated
  public static final Property tokenSnoop = newProperty(Flags.READONLY|Flags.TRANSIENT, "",BFacets.make("multiLine", BBoolean.TRUE, "fieldWidth", BInteger.make(64)));

  /**
   * Get the {@code tokenSnoop} property.
   * @see #tokenSnoop
   */
  @Generated
  public String getTokenSnoop() { return getString(tokenSnoop); }

  /**
   * Set the {@code tokenSnoop} property.
   * @see #tokenSnoop
   */
  @Generated
  public void setTokenSnoop(String v) { setString(tokenSnoop, v, null); }

////////////////////////////////////////////////////////////////
// Property "logTokenSnoopOnTokenRecovery"
////////////////////////////////////////////////////////////////
  
  /**
   * Slot for the {@code logTokenSnoopOnTokenRecovery} property.
   * @see #getLogTokenSnoopOnTokenRecovery
   * @see #setLogTokenSnoopOnTokenRecovery
   */
  @Generated
  public static final Property logTokenSnoopOnTokenRecovery = newProperty(0, false, null);

  /**
   * Get the {@code logTokenSnoopOnTokenRecovery} property.
   * @see #logTokenSnoopOnTokenRecovery
   */
  @Generated
  public boolean getLogTokenSnoopOnTokenRecovery() { return getBoolean(logTokenSnoopOnTokenRecovery); }

  /**
   * Set the {@code logTokenSnoopOnTokenRecovery} property.
   * @see #logTokenSnoopOnTokenRecovery
   */
  @Generated
  public void setLogTokenSnoopOnTokenRecovery(boolean v) { setBoolean(logTokenSnoopOnTokenRecovery, v, null); }

    //Actions
    @Generated
    public static final Action resetTokenRecoveryCount = newAction(0,null);

    @Generated
    public void resetTokenRecoveryCount() { invoke(resetTokenRecoveryCount, null, null); }
    
    @Generated
    public static final Action logTokenSnoop = newAction(0,null);

    @Generated
    public void logTokenSnoop() { invoke(logTokenSnoop, null, null); }
    
    @Generated
    public static final Action clearTokenSnoop = newAction(0,null);

    @Generated
    public void clearTokenSnoop() { invoke(clearTokenSnoop, null, null); }

////////////////////////////////////////////////////////////////
// Type
////////////////////////////////////////////////////////////////

  @Override
  @Generated
  public Type getType() { return TYPE; }

  @Generated
  public static final Type TYPE = Sys.loadType(BPupTokenPassConfig.class);
/*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/

    private static int TOKEN_SNOOP_SIZE = 8;
    
    public void started() throws Exception
    { 
        super.started();
        m_snoops = new String[TOKEN_SNOOP_SIZE];
        for (int i = 0; i < m_snoops.length; i++)
            m_snoops[i] = "";
    }
    
    public void changed(Property property, Context context)
    {
        super.changed(property, context);
        if (!isRunning()) return; 
        
        BPupNetwork network = (BPupNetwork) getParent();        
        if (network != null) {
            if (property == tokenPassingEnabled) {
                if (getTokenPassingEnabled()) {
                    if (getPassTokenOnTimeout()) {
                        if (getTokenPassingEnabled())
                            network.initializeTokenTimer();
                        else
                            network.cancelTokenTimer();                        
                    }
                } else {
                    network.cancelTokenTimer();
                    network.cancelTokenRecoveryTimer();                
                }
            }
            if (property == passTokenOnTimeout) {
                if (getPassTokenOnTimeout())
                    network.initializeTokenTimer();
                else
                    network.cancelTokenTimer();
            }
            else if (property == timePerToken) {
                network.initializeTokenTimer();
            } else if (property == tokenRecovery ||
                       property == tokenRecoveryTimeout) {
                if (getTokenRecovery())
                    network.initializeTokenRecoveryTimer();
                else 
                    network.cancelTokenRecoveryTimer();
            }
        }
    }

    public void doResetTokenRecoveryCount() 
    {
        setTokenRecoveryCount(0);
    }
    
    public void incrementTokenRecoveryCount()
    {
        setTokenRecoveryCount(getTokenRecoveryCount() + 1);
    }
  
    public void appendTokenSnoop(String txt)
    {
        m_snoops[0] += txt;
	if (txt.endsWith("\n") || txt.endsWith("*recover*")
            || (m_snoops[0].length() > 60)) {
            System.arraycopy(m_snoops, 0, m_snoops, 1, m_snoops.length - 1);
            m_snoops[0] = "";
        }
	StringBuilder sb = new StringBuilder();
	for (int i = TOKEN_SNOOP_SIZE; i > 0; --i)
            sb.append(m_snoops[i - 1]);
        setTokenSnoop(sb.toString());
    }

    public void doLogTokenSnoop() 
    {
        BPupNetwork network = (BPupNetwork) getParent();
        if (network != null)
            network.getPupLog().info("TokenSnoop:\n" + getTokenSnoop());
    }

    public void doClearTokenSnoop() 
    {
    	for (int i = 0; i < TOKEN_SNOOP_SIZE; i++) 
    		m_snoops[i] = "";
        setTokenSnoop("");
    }    
    
    private String[] m_snoops;
}
