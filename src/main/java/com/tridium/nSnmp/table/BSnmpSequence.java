package com.tridium.nSnmp.table;

import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BComponent;
import javax.baja.sys.BValue;
import javax.baja.sys.Context;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * Generic class that is used with the table framework.
 * It holds BSnmpSequenceElement children and can be subclassed.
 */
@NiagaraType
public class BSnmpSequence extends BComponent
{

/*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/
/*@ $com.tridium.nSnmp.table.BSnmpSequence(2365188646)1.0$ @*/

  ////////////////////////////////////////////////////////////////
  // Type
  ////////////////////////////////////////////////////////////////
  
  @Generated
  public Type getType() { return TYPE; }
  @Generated
  public static final Type TYPE = Sys.loadType(BSnmpSequence.class);

/*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/
	  
	public BSnmpSequence()
	{
	 
	}
	
	///////////////////////////////////////////////////////////
	// Navigation
	///////////////////////////////////////////////////////////
	
	public void childParented( Property property, BValue newChild, Context context )
	{
		elems = null;
	}
	
	public void childUnparented( Property property, BValue newChild, Context context )
	{
		elems = null;
	}
	
	public BSnmpSequenceElement[] getElements()
	{
		if( elems == null )
		{
			elems = (BSnmpSequenceElement[])getChildren( BSnmpSequenceElement.class );
		}
		return elems;
	}

	
	BSnmpSequenceElement[] elems = null;
 
}
