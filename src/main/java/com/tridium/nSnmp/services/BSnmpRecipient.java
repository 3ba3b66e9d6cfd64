package com.tridium.nSnmp.services;

import com.tridium.nSnmp.BSnmpNetwork;
import com.tridium.nSnmp.datatypes.BNetworkManagerConfiguration;
import com.tridium.nSnmp.messages.AlarmTrap;
import com.tridium.nSnmp.messages.SnmpV3AlarmTrap;
import com.tridium.nSnmp.mib.table.AlarmEntry;

import java.util.logging.Level;

import javax.baja.alarm.BAlarmRecipient;
import javax.baja.alarm.BAlarmRecord;
import javax.baja.collection.BITable;
import javax.baja.collection.TableCursor;
import javax.baja.naming.BOrd;
import javax.baja.naming.SlotPath;
import javax.baja.nre.annotations.Facet;
import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraProperties;
import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BFacets;
import javax.baja.sys.Context;
import javax.baja.sys.Cursor;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.util.Lexicon;

/**
 * Recipient service for receiving notification of alarm activity.
 *
 */
@NiagaraType
@NiagaraProperties({
    @NiagaraProperty(
        name = "networkManagerConfig",
        type = "BNetworkManagerConfiguration",
        defaultValue = "new BNetworkManagerConfiguration()"
    ),
    @NiagaraProperty(
        name="snmpAlarmTable",
        type="boolean",
        defaultValue="true",
        facets=@Facet("BFacets.makeBoolean(lex.getText(\"recipient.strings.storeAlarms\"), lex.getText(\"recipient.strings.discardAlarms\"))")
		)
})
public class BSnmpRecipient extends BAlarmRecipient 
{ 
  public static Lexicon lex = Lexicon.make("snmp");

  /*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/
/*@ $com.tridium.nSnmp.services.BSnmpRecipient(3521346757)1.0$ @*/

  ////////////////////////////////////////////////////////////////
  // Property "networkManagerConfig"
  ////////////////////////////////////////////////////////////////
  
  /**
   * Slot for the {@code networkManagerConfig} property.
   * @see #getNetworkManagerConfig
   * @see #setNetworkManagerConfig
   */
  @Generated
  public static final Property networkManagerConfig = newProperty(0, new BNetworkManagerConfiguration(), null);
  
  /**
   * Get the {@code networkManagerConfig} property.
   * @see #networkManagerConfig
   */
  @Generated
  public BNetworkManagerConfiguration getNetworkManagerConfig() { return (BNetworkManagerConfiguration)get(networkManagerConfig); }
  
  /**
   * Set the {@code networkManagerConfig} property.
   * @see #networkManagerConfig
   */
  @Generated
  public void setNetworkManagerConfig(BNetworkManagerConfiguration v) { set(networkManagerConfig, v, null); }

  ////////////////////////////////////////////////////////////////
  // Property "snmpAlarmTable"
  ////////////////////////////////////////////////////////////////
  
  /**
   * Slot for the {@code snmpAlarmTable} property.
   * @see #getSnmpAlarmTable
   * @see #setSnmpAlarmTable
   */
  @Generated
  public static final Property snmpAlarmTable = newProperty(0, true, BFacets.makeBoolean(lex.getText("recipient.strings.storeAlarms"), lex.getText("recipient.strings.discardAlarms")));
  
  /**
   * Get the {@code snmpAlarmTable} property.
   * @see #snmpAlarmTable
   */
  @Generated
  public boolean getSnmpAlarmTable() { return getBoolean(snmpAlarmTable); }
  
  /**
   * Set the {@code snmpAlarmTable} property.
   * @see #snmpAlarmTable
   */
  @Generated
  public void setSnmpAlarmTable(boolean v) { setBoolean(snmpAlarmTable, v, null); }

  ////////////////////////////////////////////////////////////////
  // Type
  ////////////////////////////////////////////////////////////////
  
  @Generated
  public Type getType() { return TYPE; }
  @Generated
  public static final Type TYPE = Sys.loadType(BSnmpRecipient.class);

/*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/
	
//////////////////////////////////////////////////////////////////
// Housekeeping
//////////////////////////////////////////////////////////////////

	public void started() throws Exception {
		
		this.initAlarmTable();
	}

	public void changed(Property prop, Context cx)
	{
		super.changed(prop, cx);

		if (!isRunning()) return;
		
		if (prop == snmpAlarmTable)
			this.initAlarmTable();
	}

//////////////////////////////////////////////////////////////////
// Alarm Handling
//////////////////////////////////////////////////////////////////

  private void initAlarmTable() {
    
    if( ! this.getSnmpAlarmTable() ) {
      return;
    }

    String query = this.getInitialAlarmQuery();

    // Execute the query
    BOrd ord = BOrd.make( query.toString() );
    BITable<BAlarmRecord> result = (BITable<BAlarmRecord>)ord.resolve().get();
    
    // Process the alarms
    try( TableCursor<BAlarmRecord> alarmRec = result.cursor(); ) {
      while( alarmRec.next() ) {
        BAlarmRecord alarm = alarmRec.get();
        if( accept( alarm ) ) {
          snmp().alarms().addAlarmEntry( (BAlarmRecord)alarm.newCopy() );
        }
      }
    }
  }

  /**
   * Deliver an alarm record to this recipient.<br>
   * @param alarmRecord The BAlarmRecord to deliver
	 */
	public void handleAlarm(BAlarmRecord alarmRecord)
	{
    try {
      // Only want unacknowledged alarms
      if( ! alarmRecord.isAcknowledged() ) {
        AlarmEntry entry = null;
        
        // Possibly update the alarm table first
        if( this.getSnmpAlarmTable() ) {
          entry = snmp().alarms().addAlarmEntry( alarmRecord );
        }
        else {
          entry = new AlarmEntry( alarmRecord, 0 );
        }
        
        // Now send the trap out to the network manager
        if( snmp().isCommActive() ) {
          if( this.getNetworkManagerConfig().getRouteAlarmsToNetworkManager() ) {

            // Only using the default network manager
            if( this.getNetworkManagerConfig().getUseDefaultNetworkManager() ) {
              if( snmp().getDefaultNetworkManagerSnmpVersion() == 3 ) {
                SnmpV3AlarmTrap.sendAlarmTrap( snmp(), entry );
              }
              else {
                AlarmTrap.sendAlarmTrap( snmp(), entry );
              }
            }
            else {
              if( this.getNetworkManagerConfig().getNetworkManagerSnmpVersion() == 3 ) {
                SnmpV3AlarmTrap.sendAlarmTrap( this, entry );
              }
              else {
                AlarmTrap.sendAlarmTrap( this, entry );
              }
            }
          }
        }
      }
    }
    catch( Exception exc ) {
      if( snmp() == null ) {
        if( snmp().log().isLoggable( Level.FINE ) ) {
          snmp().log().log( Level.SEVERE, "Failed to send SNMP traps. BSnmpNetwork not found", exc );
        }
        else {
          snmp().log().log( Level.SEVERE, String.format( "Failed to send SNMP traps. BSnmpNetwork not found %s", exc.getLocalizedMessage() ) );
        }
      }
      else {
        if( snmp().log().isLoggable( Level.FINE ) ) {
          snmp().log().log( Level.SEVERE, "Failed to send SNMP traps", exc );
        }
        else {
          snmp().log().log( Level.SEVERE, String.format( "Failed to send SNMP traps %s", exc.getLocalizedMessage() ) );
        }
      }
    }
	}

//////////////////////////////////////////////////////////////////
// Utility Methods
//////////////////////////////////////////////////////////////////
  
  /**
   * Build the BQL query selecting the open alarms of the subscribed alarm classes.
   * @return the query ord string
   */
  public String getInitialAlarmQuery() {
    // Get array of subscribed alarm classes
    String[] subscribedAlarmClasses =  this.getSubscribedAlarmClasses();

    StringBuilder bqlQuery = new StringBuilder( "alarm:|bql:select * from openAlarms" );
    int count = 0;
    int parenth = 0;

    StringBuilder whereClause = new StringBuilder();
    for( int i = 0; i < subscribedAlarmClasses.length; i++ ) {
      String ac = subscribedAlarmClasses[i];

      if( count > 0 ) {
        whereClause.append( " or " );
        whereClause.append( "(" );
        parenth++;
      }
      count++;
      whereClause.append( "alarmClass = '" + SlotPath.escape( ac ) + "'" );
    }
    for( int i = 0; i < parenth; i++ ) {
      whereClause.append( ")" );
    }

    if( whereClause.length() > 0 ) {
      bqlQuery.append( " where (" );
      bqlQuery.append( whereClause.toString() + ")" );
    }
    else {
      bqlQuery.append( " where alarmClass = 'null'" );
    }
    
    return bqlQuery.toString();
  }

  /**
   * Return the SnmpNetwork object for the station.
   */
  public BSnmpNetwork snmp() {
    return (BSnmpNetwork)Sys.getService(BSnmpNetwork.TYPE);
  }

}
