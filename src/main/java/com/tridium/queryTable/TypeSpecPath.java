/*
 * Describes one query-table column: the value type, the field path read from each row, the display
 * alias, and optionally a default filter or a function expression. Every constructor goes through
 * setDefaultDisplayName, so an alias not given is looked up in the module lexicon using the path
 * as the key. BColumnsProvider.makeColumn turns an instance into a projection column, and
 * QueryUtil.addColumn uses the escaped alias as that column's property name. encodeToString and
 * decodeFromString round-trip only the type, path and alias.
 */
package com.tridium.queryTable;

import javax.baja.nre.util.TextUtil;
import javax.baja.query.BExpression;
import javax.baja.query.BIQueryFilter;
import javax.baja.status.BStatus;
import javax.baja.sys.BString;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.util.BTypeSpec;
import javax.baja.util.Lexicon;

public class TypeSpecPath
{
  public TypeSpecPath(Property p)
  {
    // The alias is the property's default display name for a null context; if that is null, the
    // lexicon text for the property name is used.
    this(p.getType().getTypeSpec(), p.getName(), p.getDefaultDisplayName(null));
  }

  public TypeSpecPath(BTypeSpec typeSpec, String path)
  {
    this.typeSpec = typeSpec;
    this.path = path;
    setDefaultDisplayName(path);
  }

  public TypeSpecPath(BTypeSpec typeSpec, String path, String alias)
  {
    this.typeSpec = typeSpec;
    this.path = path;
    setDefaultDisplayName(path, alias);
  }
  
  public TypeSpecPath(BTypeSpec typeSpec, String path, String alias, BExpression function)
  {
    this.typeSpec = typeSpec;
    this.function = function;
    this.path = path;
    setDefaultDisplayName(path, alias);
  }
  
  public TypeSpecPath(BTypeSpec typeSpec, String path, String alias, BIQueryFilter defaultFilter)
  {
    this.typeSpec = typeSpec;
    this.defaultFilter = defaultFilter;
    this.path = path;
    setDefaultDisplayName(path, alias);
  }
  
  public void setDefaultDisplayName(String path)
  {
    setDefaultDisplayName(path, null);
  }
  
  public void setDefaultDisplayName(String path, String alias)
  {
    if (alias != null)
      this.alias = alias;
    else
      this.alias = lex.getText(path);
  }
  
  public String toString()
  {
    if (alias == null)
      throw new IllegalStateException("alias must not be null"); 
    return alias;
  }
  
  public String encodeToString()
  {
    // The function and default filter are not written, so a decoded instance has neither and
    // becomes a plain field column.
    return typeSpec + "!" + path + "!" + alias;
  }
  
  public static TypeSpecPath decodeFromString(String encoded)
  {
    String[] split = TextUtil.split(encoded, '!');
    // Input with fewer than three '!'-separated segments fails on the array index.
    TypeSpecPath typeSpecPath = new TypeSpecPath(BTypeSpec.make(split[0]), split[1], split[2]);
    return typeSpecPath;
  }

  /**
   * Friendly helper
   */
  public static final Lexicon lex = Lexicon.make(Sys.getModuleForClass(TypeSpecPath.class).getModuleName());

  /**
   * These constants are initialized after lex, so their lexicon lookups see a loaded lexicon;
   * declaring them above lex would leave it null.
   */
  public static final TypeSpecPath NAME = new TypeSpecPath(BString.TYPE.getTypeSpec(), "name");
  public static final TypeSpecPath DISPLAY_NAME = new TypeSpecPath(BString.TYPE.getTypeSpec(), "displayName");
  public static final TypeSpecPath TO_DISPLAY_PATH_STRING = new TypeSpecPath(BString.TYPE.getTypeSpec(), "toDisplayPathString");
  public static final TypeSpecPath PARENT_TO_DISPLAY_PATH_STRING = new TypeSpecPath(BString.TYPE.getTypeSpec(), "parent.toDisplayPathString");
  public static final TypeSpecPath STATUS = new TypeSpecPath(BStatus.TYPE.getTypeSpec(), "status");
  public static final TypeSpecPath SLOT_PATH = new TypeSpecPath(BString.TYPE.getTypeSpec(), "slotPath");
  public static final TypeSpecPath PARENT_COMPONENT_SLOT_PATH = new TypeSpecPath(BString.TYPE.getTypeSpec(), "parentComponent.slotPath");
  public static final TypeSpecPath PARENT_NAME = new TypeSpecPath(BString.TYPE.getTypeSpec(), "parent.name");

  /**
   * When function is non-null, makeColumn projects that expression and ignores path as a field;
   * otherwise it reads path through a BField.
   */
  public BTypeSpec typeSpec;
  public String path;
  public String alias;
  public BIQueryFilter defaultFilter;
  public BExpression function;
}
