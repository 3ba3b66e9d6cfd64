package com.tridium.seriestransform.filter.ui;

import com.tridium.bql.compiler.BqlTokenizer;
import com.tridium.bql.compiler.Token;
import com.tridium.seriestransform.filter.BBqlFilterNode;
import com.tridium.seriestransform.filter.BMatchTypeEnum;
import com.tridium.seriestransform.graph.ui.BConfigEditor;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.baja.gx.BImage;
import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.seriestransform.graph.BSeriesSchema;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.BRoundedDialog;
import javax.baja.ui.BWidget;
import javax.baja.ui.Command;
import javax.baja.ui.CommandArtifact;
import javax.baja.util.Lexicon;

/**
 * Generates the Bql filter builder dialog box.
 */
@NiagaraType
public class BBqlFilterQueryBuilder extends BConfigEditor
{
    @Override
    @Generated
    public Type getType() { return TYPE; }
    @Generated
    public static final Type TYPE = Sys.loadType(BBqlFilterQueryBuilder.class);

  /**
   * Open a filter query modal window and return the
   * new query text if saved.
   *
   * @param owner The BWidget that triggered this action
   * @param filterNode The filter node to be edited.
   * @return The edited query text or null if not confirmed.
   * @throws Exception if filterNode is null
   */
  public static String open(BWidget owner, BBqlFilterNode filterNode)
    throws Exception
  {
      if (null == filterNode)
        throw new Exception("BqlFilterNode cannot be NULL");

    BBqlFilterQueryBuilder fqb = new BBqlFilterQueryBuilder(filterNode);

    int result = BRoundedDialog.open(owner, TITLE, fqb, 3);
    if (result != 1) return null;

    return fqb.saveQuery();
  }

  public BBqlFilterQueryBuilder()
  {
  }

  public BBqlFilterQueryBuilder(BBqlFilterNode filterNode)
  {
    filterNode.lease();

    this.srcSchema = filterNode.getSchema();
    this.srcQuery = filterNode.getQueryText();

    buildUI();
  }

  private void buildUI()
  {
    BWidget display = buildTableDisplay(PREDICATES_SECTION, new Command[]
    {
        new AddMatchCmd(this)
    });
    setCenter(display);

    // Construct the join type config item.
    joinTypeConfig = makeJoinType(srcQuery);
    addConfig(joinTypeConfig, EMPTY_COMMANDS);

    // Initialize rest of UI
    parseMatches(srcQuery);
  }

  private static BFilterJoinTypeConfig makeJoinType(String whereClause)
  {
      BMatchTypeEnum matchType = BMatchTypeEnum.matchAny;
      if ((null != whereClause) && (whereClause.toLowerCase().indexOf(" and ") > 0))
        matchType = BMatchTypeEnum.matchAll;

      return new BFilterJoinTypeConfig(matchType);
  }
  
  /**
   * Splits the where clause into "field op [type] value" matches, each
   * becoming one match config row.
   */
  private void parseMatches(String whereClause)
  {
      BqlTokenizer tokenizer = new BqlTokenizer(whereClause);
      Token token = tokenizer.next();

      // token type 2 ends the input
      while (token.type != 2)
      {
          if (("and".equalsIgnoreCase(token.lex)) || ("or".equalsIgnoreCase(token.lex)))
            token = tokenizer.next();

          // field, possibly a dotted path (token type 12 separates the parts)
          StringBuilder field = new StringBuilder();
          StringBuilder type = new StringBuilder();
          StringBuilder value = new StringBuilder();
          field.append(token.lex);
          for ( token = tokenizer.next();
                  token.type == 12;
                  token = tokenizer.next())
          {
              token = tokenizer.next();
              field.append('.');
              field.append(token.lex);
          }

          // operator
          String op = token.lex;
          token = tokenizer.next();

          // optional type (token type 23) ahead of the value
          if (token.type == 23)
          {
              type.append(token.lex);
              token = tokenizer.next();
          }

          value.append(token.lex);

          for (token = tokenizer.next();
                  token.type == 12;
                  token = tokenizer.next())
          {
              token = tokenizer.next();
              value.append('.');
              value.append(token.lex);
          }

          makeMatchConfig(field.toString(), op, type.toString(), value.toString());
      }
  }
  
  private BFilterMatchConfig makeMatchConfig(String field, String op, String type, String value)
  {
      BFilterMatchConfig config = new BFilterMatchConfig(srcSchema, field, op, type, value);
      addConfig(config, new Command[] {new RemoveMatchCmd(this, config)});
      rows.add(config);
      return config;
  }
  
  /**
   * Construct the filter query from the configured matches and join type.
   * @return The resultant BQL query.
   * @throws Exception
   */
  public String saveQuery() throws Exception
  {
      StringBuilder saveQueryVal = new StringBuilder();
      
      BMatchTypeEnum matchType = joinTypeConfig.getMatchType();
      String joiner = matchType == BMatchTypeEnum.matchAll ? "AND" : "OR"; 
      
      Iterator<BFilterMatchConfig> it = rows.iterator();
      while (it.hasNext())
      {
          BFilterMatchConfig config = it.next();
          saveQueryVal.append(config.saveMatch());
          
          if (it.hasNext())
             saveQueryVal.append(' ').append(joiner).append(' ');
      }
      
      return saveQueryVal.toString();
  }
  
  public void setReadonly(boolean readonly)
  {
      this.readonly = readonly;
      joinTypeConfig.setReadonly(readonly);
      for (BFilterMatchConfig config : rows)
          config.setReadonly(readonly);
  }
  
  public boolean getReadonly()
  {
      return readonly;
  }
  
  @Override
  public boolean doValidate()
  {
    setModified();
    return true;
  }

  ////////////////////////////////////////////////////////////////
  // commands
  ////////////////////////////////////////////////////////////////

  private class AddMatchCmd extends Command
  {
    public AddMatchCmd(BWidget owner)
    {
      super(owner, "");
    }

    public CommandArtifact doInvoke()
        throws Exception
    {
        makeMatchConfig(null, null, null, null);
        setModified();
        return null;
    }

    public BImage getIcon()
    {
        return addIcon;
    }
  }

  private class RemoveMatchCmd extends Command
  {
    public RemoveMatchCmd(BWidget owner, BFilterMatchConfig config)
    {
      super(owner, "");
      this.config = config;
    }

    public CommandArtifact doInvoke()
        throws Exception
    {
        rows.remove(config);
        removeConfig(config);
        setModified();
        return null;
    }

    public BImage getIcon()
    {
        return minusIcon;
    }

    private final BFilterMatchConfig config;
  }

  private static final Lexicon lex = Lexicon.make(BBqlFilterQueryBuilder.class);
  private static final String TITLE = lex.getText("filterQueryBuilder.title");
  private static final String PREDICATES_SECTION = lex.getText("bqlFilterEditor.section.predicates");
 
  private static final Command[] EMPTY_COMMANDS = new Command[0];
  
  private BSeriesSchema srcSchema;
  private String srcQuery;
  
  private boolean readonly;
  private final List<BFilterMatchConfig> rows = new ArrayList<>();
  private BFilterJoinTypeConfig joinTypeConfig;
}
