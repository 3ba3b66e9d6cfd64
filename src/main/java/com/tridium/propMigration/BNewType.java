package com.tridium.propMigration;

import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraAction;
import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraTopic;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.Action;
import javax.baja.sys.BComponent;
import javax.baja.sys.BValue;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Topic;
import javax.baja.sys.Type;

@NiagaraType
@NiagaraProperty(
  name = "newBoolProp",
  type = "boolean",
  defaultValue = "false"
)
@NiagaraProperty(
  name = "remainProp",
  type = "boolean",
  defaultValue = "false"
)
@NiagaraAction(
  name = "newAction"
)
@NiagaraTopic(
  name = "newTopic"
)
public class BNewType extends BComponent 
{ 

/*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/

  //region Property "newBoolProp"

  /**
   * Slot for the {@code newBoolProp} property.
   * @see #getNewBoolProp
   * @see #setNewBoolProp
   */
  @Generated


  public static final Property newBoolProp = newProperty(0, false, null);
  
  /**
   * Get the {@code newBoolProp} property.
   * @see #newBoolProp
   */
  @Generated
  public boolean getNewBoolProp() { return getBoolean(newBoolProp); }
  
  /**
   * Set the {@code newBoolProp} property.
   * @see #newBoolProp
   */
  @Generated
  public void setNewBoolProp(boolean v) { setBoolean(newBoolProp, v, null); }
  
  //endregion Property "newBoolProp"

  //region Property "remainProp"

  /**
   * Slot for the {@code remainProp} property.
   * @see #getRemainProp
   * @see #setRemainProp
   */
  @Generated


  public static final Property remainProp = newProperty(0, false, null);
  
  /**
   * Get the {@code remainProp} property.
   * @see #remainProp
   */
  @Generated
  public boolean getRemainProp() { return getBoolean(remainProp); }
  
  /**
   * Set the {@code remainProp} property.
   * @see #remainProp
   */
  @Generated
  public void setRemainProp(boolean v) { setBoolean(remainProp, v, null); }
  
  //endregion Property "remainProp"

  //region Action "newAction"

  /**
   * Slot for the {@code newAction} action.
   * @see #newAction()
   */
  @Generated


  public static final Action newAction = newAction(0, null);
  
  /**
   * Invoke the {@code newAction} action.
   * @see #newAction
   */
  @Generated
  public void newAction() { invoke(newAction, null, null); }
  
  //endregion Action "newAction"

  //region Topic "newTopic"

  /**
   * Slot for the {@code newTopic} topic.
   * @see #fireNewTopic
   */
  @Generated


  public static final Topic newTopic = newTopic(0, null);
  
  /**
   * Fire an event for the {@code newTopic} topic.
   * @see #newTopic
   */
  @Generated
  public void fireNewTopic(BValue event) { fire(newTopic, event, null); }
  
  //endregion Topic "newTopic"

  //region Type

  @Generated
  public Type getType() { return TYPE; }
  
  @Generated
  @SuppressWarnings("unchecked")
  public static final Type TYPE = Sys.loadType(BNewType.class);

//endregion Type

/*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/

  public void doNewAction()
  {
    System.out.println("doNewAction");
    fireNewTopic(null);
    
  }
   
}
