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
 * | |           /     |
 * | |    big   /      |
 * | |         /       |
 * | |--------           
 * | |little|            
 * | |      |            
 * | +------+
 * 
 * 
 */
@NiagaraType
@NiagaraProperties({
        @NiagaraProperty(name = "bigOne", type = "BWidget", defaultValue = "new BNullWidget()"),
        @NiagaraProperty(name = "littleOne", type = "BWidget", defaultValue = "new BNullWidget()")
})
public class BVideoMultistreamPictureInPictureLowerLeftPane
	extends BPane
{

/*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/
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

	//region Property "littleOne"

	/**
	 * Slot for the <code>littleOne</code> property.
	 * @see #getLittleOne
	 * @see #setLittleOne
	 */
	@Generated
	public static final Property littleOne = newProperty(0, new BNullWidget(), null);

	/**
	 * Get the <code>littleOne</code> property.
	 * @see #littleOne
	 */
	@Generated
	public BWidget getLittleOne() { return (BWidget)get(littleOne); }

	/**
	 * Set the <code>littleOne</code> property.
	 * @see #littleOne
	 */
	@Generated
	public void setLittleOne(BWidget v) { set(littleOne, v, null); }

	//endregion

	//region Type

	@Override
	@Generated
	public Type getType() { return TYPE; }
	@Generated
	public static final Type TYPE = Sys.loadType(BVideoMultistreamPictureInPictureLowerLeftPane.class);

    @Override
    public void doLayout(BWidget[] children)
    {
    	super.doLayout(children);
    	double w = getWidth();
    	double h = getHeight();
    	getBigOne().setBounds(0.0, 0.0, w, h);
    	getLittleOne().setBounds(w * 0.05, h * 0.7, w * 0.25, h * 0.25);
    }	

//endregion Type
/*+ ------------ END BAJA AUTO GENERATED CODE ------------ +*/

}
