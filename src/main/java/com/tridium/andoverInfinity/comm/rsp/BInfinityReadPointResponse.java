package com.tridium.andoverInfinity.comm.rsp;

import com.tridium.andoverInfinity.identify.BInfinityPointId;
import com.tridium.andoverInfinity.point.BInfinityProxyExt;
import com.tridium.ddf.comm.req.IDdfReadable;
import com.tridium.ddf.comm.rsp.BDdfResponse;
import com.tridium.ddf.comm.rsp.BIDdfReadResponse;

import javax.baja.control.BControlPoint;
import javax.baja.control.BStringPoint;
import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.status.BStatusBoolean;
import javax.baja.status.BStatusEnum;
import javax.baja.status.BStatusNumeric;
import javax.baja.status.BStatusString;
import javax.baja.status.BStatusValue;
import javax.baja.sys.BDouble;
import javax.baja.sys.BDynamicEnum;
import javax.baja.sys.BEnum;
import javax.baja.sys.BEnumRange;
import javax.baja.sys.BFacets;
import javax.baja.sys.BIBoolean;
import javax.baja.sys.BIEnum;
import javax.baja.sys.BINumeric;
import javax.baja.sys.BString;
import javax.baja.sys.InvalidEnumException;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.util.Lexicon;

/**
<code>BInfinityReadPointResponse</code> Parses controller read response for reading point values.

 */
@NiagaraType
public class BInfinityReadPointResponse extends BDdfResponse
  implements BIDdfReadResponse
{
  @Generated
  public Type getType()
  {
    return TYPE;
  }

  @Generated
  public static final Type TYPE = Sys.loadType(BInfinityReadPointResponse.class);

////////////////////////////////////////////////////////////////
// Lifecycle
////////////////////////////////////////////////////////////////

  /**
   * Default constructor.
   */
  public BInfinityReadPointResponse()
  {
  }

  public BInfinityReadPointResponse(String txt) {
    answer = txt;
  }

////////////////////////////////////////////////////////////////
// Methods
////////////////////////////////////////////////////////////////

  public BStatusValue parseReadValue(IDdfReadable readableSource)
  {
    if (!(readableSource instanceof BInfinityProxyExt))
      return null;
    BInfinityProxyExt ext =
      (BInfinityProxyExt)readableSource;
    BControlPoint controlPoint = ext.getParentPoint();
    parentPoint = controlPoint;
    BInfinityPointId id = (BInfinityPointId)ext.getPointId();
    id.setRawResponse(answer);

    int indexOfEquals = answer.indexOf('=');
    if (indexOfEquals == -1)
      return null;
    String rightSide = answer.substring(indexOfEquals + 1).trim();

    String valStr;
    int split = rightSide.indexOf(" ");
    if (split == -1)
      valStr = rightSide;
    else
      valStr = rightSide.substring(0, split);

    if (controlPoint instanceof BStringPoint)
      return new BStatusString(rightSide);
    else if (controlPoint instanceof BINumeric)
      return parseNumeric(valStr);
    else if (controlPoint instanceof BIBoolean)
      return parseBoolean(valStr);
    else if (controlPoint instanceof BIEnum)
      return parseEnum(valStr, ext);

    // Shouldn't be able to get here ...
    return null;
  }

  /**
   * Parses the passed in value as a number.
   * @param valStr the text of the value.
   * @return a BStatusNumeric instance
   * @exception NumberFormatException if the value cannot be parsed
   */
  private BStatusNumeric parseNumeric(String valStr) throws NumberFormatException
  {
    return new BStatusNumeric( (stringToNumeric(valStr)));
  }

  /**
   * Parses the passed in value as a BEnum and sets it in the value.
   * @param valStr digits representing the enumerated value, or an enum tag.
   * @return a BStatusEnum instance
   * @exception NumberFormatException if the value cannot be parsed
   */
  private BStatusEnum parseEnum(String valStr, BInfinityProxyExt ext) throws NumberFormatException
  {
    BStatusEnum sv = (BStatusEnum)ext.getReadValue().newCopy();
    try {
      BDouble value = BDouble.make(stringToNumeric(valStr));
      sv = (BStatusEnum)ext.getReadValue().newCopy();
      BDynamicEnum en = (BDynamicEnum)sv.getValue();
      sv.setValue( en.getRange().get((int)value.getDouble()));
    } catch (NumberFormatException n2) {
      // check for enum tag
      BEnum myEnum = getEnum(valStr, ext.getParentPoint().getFacets());
      sv.setValue(myEnum);
    }
    return sv;
  }
  /**
   * Convert a String to a double, using one of several
   * possible formats.
   * @param valStr the string to convert
   * @return the value of the string to a double.
   * @exception NumberFormatException if the string cannot be parsed as a number.
   */
  private double stringToNumeric(String valStr)
    throws NumberFormatException
  {
    if (valStr.endsWith("%"))
      valStr = valStr.substring(0, valStr.length() - 1);

    try
    {
      // First try to parse as an integer:
      int i = Integer.parseInt(valStr);
      return i;
    } catch (NumberFormatException n) {
      try
      {
        // Next try to parse as a double:
        double d = Double.parseDouble(valStr);
        return d;
      } catch (NumberFormatException n2) {
        if (valStr.equalsIgnoreCase("On") || valStr.equalsIgnoreCase("True"))
          return 1;
        if (valStr.equalsIgnoreCase("-On"))
          return -1;
        if (valStr.equalsIgnoreCase("Off") || valStr.equalsIgnoreCase("False"))
          return 0;

        throw new NumberFormatException("not a number");
      }
    }
  }

    /**
   * Parses the passed in value as a boolean.
   * @param valStr 1, 0, or boolean text
   * @return a BStatusBoolean instance
   * @exception NumberFormatException if the value cannot be parsed
   */
  private BStatusBoolean parseBoolean(String valStr) throws NumberFormatException
  {
    try
    {
      BStatusNumeric numeric = parseNumeric(valStr);
      return (Math.round(numeric.getValue()) == 0 ? new BStatusBoolean(false) : new BStatusBoolean(true));
    }
    catch (NumberFormatException n2)
    {
      // check for boolean text
      try {
        BFacets facets = parentPoint.getFacets();
        boolean b = getBoolean(valStr, facets);
        return new BStatusBoolean(b);
      } catch (Exception e) {
        throw n2;
      }
    }
  }

  /**
   * getEnum
   * @param text String
   * @param facets BFacets
   * @throws NumberFormatException
   * @return BEnum
   */
  private BEnum getEnum(String text, BFacets facets)
      throws NumberFormatException
  {
    if (facets != null)
    {
      try {
        BEnumRange range = (BEnumRange)facets.get("range");
        BEnum myEnum = (BEnum)range.get(text);
        return myEnum;
      } catch (InvalidEnumException e) {
        throw new NumberFormatException("answer does not match an enum tag");
      }
    }
    throw new NumberFormatException("No Enum Defined");
  }

  /**
   * getBoolean
   * @param text String
   * @param facets BFacets
   * @throws NumberFormatException
   * @return boolean
   */
  private boolean getBoolean(String text, BFacets facets)
      throws NumberFormatException
  {
    if (facets != null) {
      BString trueText = (BString)facets.get("trueText");
      BString falseText = (BString)facets.get("falseText");
      if ( (trueText != null) && (falseText != null))
      {
        if (text.equalsIgnoreCase(trueText.getString()))
          return true;
        else if (text.equalsIgnoreCase(falseText.getString()))
          return false;
      }
    }
    if ("1".equals(lex.getText("point.boolean.define." + text)))
      return true;
    else if ("0".equals(lex.getText("point.boolean.define." + text)))
      return false;

    throw new NumberFormatException("cannot convert string to boolean");
  }

////////////////////////////////////////////////////////////////
// Fields
////////////////////////////////////////////////////////////////

  static final Lexicon lex = Lexicon.make(BInfinityReadPointResponse.class);

  private String answer;
  private BControlPoint parentPoint;


}
