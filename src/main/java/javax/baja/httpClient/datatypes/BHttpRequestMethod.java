package javax.baja.httpClient.datatypes;

import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraEnum;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.nre.annotations.Range;
import javax.baja.sys.BFrozenEnum;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

@NiagaraType
@NiagaraEnum(
  range = {
    @Range("get"),
    @Range("post"),
    @Range("put"),
    @Range("delete"),
  },
  defaultValue = "get"
)
 /**
 * Http Request methods
 */
public final class BHttpRequestMethod extends BFrozenEnum {


    /*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/
  
  //region Enum Ranges
  
  @Generated
  public static final int GET = 0;
  @Generated
  public static final int POST = 1;
  @Generated
  public static final int PUT = 2;
  @Generated
  public static final int DELETE = 3;
  
  //endregion Enum Ranges
  
  //region Enum Singletons
  
  @Generated
  public static final BHttpRequestMethod get = new BHttpRequestMethod(GET);
  @Generated
  public static final BHttpRequestMethod post = new BHttpRequestMethod(POST);
  @Generated
  public static final BHttpRequestMethod put = new BHttpRequestMethod(PUT);
  @Generated
  public static final BHttpRequestMethod delete = new BHttpRequestMethod(DELETE);
  
  @Generated
  public static BHttpRequestMethod make(int ordinal) {
    return (BHttpRequestMethod)get.getRange().get(ordinal, false);
  }

  @Generated
  public static BHttpRequestMethod make(String tag) {
    return (BHttpRequestMethod)get.getRange().get(tag);
  }
  
  //endregion Enum Singletons

  //region Enum

  @Generated
  private BHttpRequestMethod(int ordinal) { super(ordinal); }
  
  //endregion Enum
  
  //region Type

  @Generated
  public static final Type TYPE = Sys.loadType(BHttpRequestMethod.class);
  @Generated
  @Override
  public Type getType() { return TYPE; }
  
  //endregion Type

    /*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/
 /*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/
  @Generated
  public static final BHttpRequestMethod DEFAULT = get;
/*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/
}
