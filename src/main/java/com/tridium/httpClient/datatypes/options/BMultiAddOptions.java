package com.tridium.httpClient.datatypes.options;

import com.tridium.httpClient.util.HttpClientUtils;

import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraProperties;
import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BComponent;
import javax.baja.sys.BString;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.util.BTypeSpec;
import javax.baja.util.CannotValidateException;

@NiagaraType
@NiagaraProperties({
        @NiagaraProperty(
                name = "toCreate",
                type = "String",
                defaultValue = "BString.DEFAULT"
        ),
        @NiagaraProperty(
                name = "targetType",
                type = "String",
                defaultValue = "BString.DEFAULT"
        ),
        @NiagaraProperty(
          name = "includeParent",
          type = "boolean",
          defaultValue = "false"
        ),
})
public class BMultiAddOptions extends BComponent {
  /*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/
/*@ $com.tridium.httpClient.datatypes.options.BMultiAddOptions(2979906276)1.0$ @*/

  //region Property "toCreate"

  /**
   * Slot for the {@code toCreate} property.
   * @see #getToCreate
   * @see #setToCreate
   */
  @Generated
  public static final Property toCreate = newProperty(0, BString.DEFAULT, null);
  
  /**
   * Get the {@code toCreate} property.
   * @see #toCreate
   */
  @Generated
  public String getToCreate() { return getString(toCreate); }
  
  /**
   * Set the {@code toCreate} property.
   * @see #toCreate
   */
  @Generated
  public void setToCreate(String v) { setString(toCreate, v, null); }
  
  //endregion Property "toCreate"

  //region Property "targetType"
  
  /**
   * Slot for the {@code targetType} property.
   * @see #getTargetType
   * @see #setTargetType
   */
  @Generated
  public static final Property targetType = newProperty(0, BString.DEFAULT, null);
  
  /**
   * Get the {@code targetType} property.
   * @see #targetType
   */
  @Generated
  public String getTargetType() { return getString(targetType); }
  
  /**
   * Set the {@code targetType} property.
   * @see #targetType
   */
  @Generated
  public void setTargetType(String v) { setString(targetType, v, null); }
  
  //endregion Property "targetType"

  //region Property "includeParent"
  
  /**
   * Slot for the {@code includeParent} property.
   * @see #getIncludeParent
   * @see #setIncludeParent
   */
  @Generated
  public static final Property includeParent = newProperty(0, false, null);
  
  /**
   * Get the {@code includeParent} property.
   * @see #includeParent
   */
  @Generated
  public boolean getIncludeParent() { return getBoolean(includeParent); }
  
  /**
   * Set the {@code includeParent} property.
   * @see #includeParent
   */
  @Generated
  public void setIncludeParent(boolean v) { setBoolean(includeParent, v, null); }
  
  //endregion Property "includeParent"

  //region Type
  
  @Override
  @Generated
  public Type getType() { return TYPE; }
  @Generated
  public static final Type TYPE = Sys.loadType(BMultiAddOptions.class);

  //endregion Type

/*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/

    private BComponent instance;

    public BMultiAddOptions(){}

    public BMultiAddOptions(BComponent instance, boolean includeParent){
        this.instance = instance;
        setIncludeParent(includeParent);
    }

    public BMultiAddOptions(String targetType){
        setTargetType(targetType);
    }

    public BComponent getInstanceToDuplicate(){
        if(instance != null) {
           return instance.newCopy().asComponent();
        } else {
            Type targetType = BTypeSpec.make(getTargetType()).getResolvedType();
            return targetType.getInstance().asComponent();
        }
    }

    public void validateInput(){
        if(instance == null && getTargetType().isEmpty()){
            throw new CannotValidateException("Either an instance to copy or a target type must be specified.");
        }
    }

    public void validateOutput(){
        String toCreate = getToCreate();
        if(toCreate.isEmpty() || !HttpClientUtils.JSON_PATTERN.matcher(toCreate).matches()){
            throw new CannotValidateException(String.format("Invalid parameter, expecting json string, received %s", toCreate));
        }
    }
}
