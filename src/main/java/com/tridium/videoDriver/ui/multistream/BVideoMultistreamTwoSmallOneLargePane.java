package com.tridium.videoDriver.ui.multistream;

import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraProperties;
import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.BNullWidget;
import javax.baja.ui.BWidget;
import javax.baja.ui.pane.BPane;

/**
 * This widget is a customized version of BPane that is layed out in a specific
 * way using the setBounds sizing method.
 * 
 * Looks like
 * 
 * +-------------------+
 * |         |         |
 * |         |         |
 * |         |         |
 * |-------- --------- |
 * |                   |
 * |                   |
 * |                   |
 * |                   |
 * |                   |
 * |                   |
 * +-------------------+
 * 
 * 
 */
@NiagaraType
@NiagaraProperties({
        @NiagaraProperty(name = "topLeft", type = "BWidget", defaultValue = "new BNullWidget()"),
        @NiagaraProperty(name = "topRight", type = "BWidget", defaultValue = "new BNullWidget()"),
        @NiagaraProperty(name = "bigOne", type = "BWidget", defaultValue = "new BNullWidget()")
})
public class BVideoMultistreamTwoSmallOneLargePane
	extends BPane
{

/*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/

	//region Property "topLeft"

	/**
	 * Slot for the <code>topLeft</code> property.
	 * @see #getTopLeft
	 * @see #setTopLeft
	 */
	@Generated
	public static final Property topLeft = newProperty(0, new BNullWidget(), null);

	/**
	 * Get the <code>topLeft</code> property.
	 * @see #topLeft
	 */
	@Generated
	public BWidget getTopLeft() { return (BWidget)get(topLeft); }

	/**
	 * Set the <code>topLeft</code> property.
	 * @see #topLeft
	 */
	@Generated
	public void setTopLeft(BWidget v) { set(topLeft, v, null); }

	//endregion

	//region Property "topRight"

	/**
	 * Slot for the <code>topRight</code> property.
	 * @see #getTopRight
	 * @see #setTopRight
	 */
	@Generated
	public static final Property topRight = newProperty(0, new BNullWidget(), null);

	/**
	 * Get the <code>topRight</code> property.
	 * @see #topRight
	 */
	@Generated
	public BWidget getTopRight() { return (BWidget)get(topRight); }

	/**
	 * Set the <code>topRight</code> property.
	 * @see #topRight
	 */
	@Generated
	public void setTopRight(BWidget v) { set(topRight, v, null); }

	//endregion

	//region Property "bigOne"

	/**
	 * Slot for the <code>bigOne</code> property.
	 * @see #getBigOne
	 * @see #setBigOne
	 */
	@Generated
	public static final Property bigOne = newProperty(0, new BNullWidget(), null);

	/**
	 * Get the <code>bigOne</code> property.
	 * @see #bigOne
	 */
	@Generated
	public BWidget getBigOne() { return (BWidget)get(bigOne); }

	/**
	 * Set the <code>bigOne</code> property.
	 * @see #bigOne
	 */
	@Generated
	public void setBigOne(BWidget v) { set(bigOne, v, null); }

	//endregion

	//region Type

	@Override
	@Generated
	public Type getType() { return TYPE; }
	@Generated
	public static final Type TYPE = Sys.loadType(BVideoMultistreamTwoSmallOneLargePane.class);

    @Override
    public void doLayout(BWidget[] children)
    {
    	super.doLayout(children);
    	double w = getWidth();
    	double h = getHeight();
    	getTopLeft().setBounds(0.0, 0.0, w/2.0, h/3.0);
    	getTopRight().setBounds(w/2.0, 0.0, w/2.0, h/3.0);
    	getBigOne().setBounds(0.0, h/3.0, w, h - h/3.0);
    }
//endregion Type
/*+ ------------ END BAJA AUTO GENERATED CODE ------------ +*/

}
