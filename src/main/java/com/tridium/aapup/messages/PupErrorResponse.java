/*
 * Decodes an error reply from a unit into a numeric code and optional text. A static table, filled
 * once from the aapup lexicon when the class loads, turns the code into readable text. getError
 * joins the table text with any reply text. codeToString, which toString uses, falls back to fixed
 * text for codes that are not in the table.
 */
package com.tridium.aapup.messages;

import javax.baja.nre.util.IntHashMap;
import javax.baja.util.Lexicon;

public class PupErrorResponse extends PupResponse
{
  public PupErrorResponse(PupReceivedMessage inThe)
  {
    super(inThe);
    // The code is read before the text, which matches their order in the reply.
    errorNumber = getIn().readInt();
    errorText = getIn().readText();
  }

  /**
   * Gets the error number
   * @return error number
   **/
  int errorNumber;
  public int getErrorNumber(){return errorNumber;}

  /**
   * Gets the error text
   * @return error text, or an empty string if there is none
   **/
  String errorText;
  /**
   * Null text is reported as empty, so getError can test isEmpty without a null check.
   */
  public String getText(){return (errorText == null) ? "" : errorText;}

  public String getError() {
    StringBuilder sb = new StringBuilder();
    // Looks the code up in the table directly rather than through codeToString. The reply text
    // follows on a new line only when it is present: code 65529 with text "R3" gives the
    // noSuchRegion text, a newline, then R3.
    sb.append(errMap.get(getErrorNumber()));
    //add error text if there is any
    if (!getText().isEmpty())
    {
      sb.append("\n");
      sb.append(getText());
    }
    return sb.toString();
  }

  public String toString()
  {
      StringBuilder str = new StringBuilder();
      str.append("ErrorResponse:()" + " from " + getIn().getUnitNumber() + "\n")
      .append("  errorCode  :" + errorNumber + "\n")
      .append("  description:" +  codeToString(errorNumber) + "\n")
      .append("  errorText  :" + errorText);
      return str.toString();
  }

  /////////////////////////////////////////////////////////////////////////
  // Error codes
  /////////////////////////////////////////////////////////////////////////

  private final static IntHashMap errMap  = new IntHashMap();
  private static Lexicon lex;

  static
  {
    // add error code map
    lex = Lexicon.make("aapup");

    // The codes fall in two bands, 65525 to 65535 and 65281 to 65291, and the lower band holds the
    // flash keys. Each text is resolved once here and kept for the life of the class.
    errMap.put(65535 ,lex.getText("errPUP.generalNAK"));
    errMap.put(65534 ,lex.getText("errPUP.commandNotSupported"));
    errMap.put(65533 ,lex.getText("errPUP.noSuchChannel"));
    errMap.put(65532 ,lex.getText("errPUP.noSuchAttribute"));
    errMap.put(65531 ,lex.getText("errPUP.valueNotAccepted"));
    errMap.put(65530 ,lex.getText("errPUP.noRegionNamesAvailable"));
    errMap.put(65529 ,lex.getText("errPUP.noSuchRegion"));
    errMap.put(65528 ,lex.getText("errPUP.regionInUse"));
    errMap.put(65527 ,lex.getText("errPUP.invalidRegionOffset"));
    errMap.put(65526 ,lex.getText("errPUP.bufferOverrun"));
    errMap.put(65525 ,lex.getText("errPUP.textOverrun"));
    errMap.put(65291 ,lex.getText("errPUP.incompatableKernel"));
    errMap.put(65290 ,lex.getText("errPUP.flashI2cReadFailure"));
    errMap.put(65289 ,lex.getText("errPUP.flashI2cWriteFailure"));
    errMap.put(65288 ,lex.getText("errPUP.flashI2cInitFailure"));
    errMap.put(65287 ,lex.getText("errPUP.flashCRCFailure"));
    errMap.put(65286 ,lex.getText("errPUP.flashRejectionError"));
    errMap.put(65285 ,lex.getText("errPUP.flashSubsystemError"));
    errMap.put(65284 ,lex.getText("errPUP.flashWriteEraseError"));
    errMap.put(65283 ,lex.getText("errPUP.flashProtectionError"));
    errMap.put(65282 ,lex.getText("errPUP.flashPacketSequenceError"));
    errMap.put(65281 ,lex.getText("errPUP.flashPacketError"));
  }

  public String codeToString(int errorCode)
  {
    String s = (String)errMap.get(errorCode);
    // For example, 65530 maps to the noRegionNamesAvailable text, while a code outside both bands,
    // such as 0, gets the fixed English fallback.
    return s!= null? s : "Unknown error code";
  }
}
