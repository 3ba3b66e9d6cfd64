package com.tridium.orion.priv.sys;

import com.tridium.orion.BOrionObject;

import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraProperties;
import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * Holds the meta data values reported by java.sql.DatabaseMetaData.
 */
@NiagaraType
@NiagaraProperties(
{
    @NiagaraProperty(
            name = "allProceduresAreCallable",
            type = "boolean",
            defaultValue = "false"
    ),
    @NiagaraProperty(
            name = "allTablesAreSelectable",
            type = "boolean",
            defaultValue = "false"
    ),
    @NiagaraProperty(
            name = "dataDefinitionCausesTransactionCommit",
            type = "boolean",
            defaultValue = "false"
    ),
    @NiagaraProperty(
            name = "dataDefinitionIgnoredInTransactions",
            type = "boolean",
            defaultValue = "false"
    ),
    @NiagaraProperty(
            name = "doesMaxRowSizeIncludeBlobs",
            type = "boolean",
            defaultValue = "false"
    ),
    @NiagaraProperty(
            name = "catalogSeparator",
            type = "String",
            defaultValue = ""
    ),
    @NiagaraProperty(
            name = "catalogTerm",
            type = "String",
            defaultValue = ""
    ),
    @NiagaraProperty(
            name = "databaseMajorVersion",
            type = "int",
            defaultValue = "0"
    ),
    @NiagaraProperty(
            name = "databaseMinorVersion",
            type = "int",
            defaultValue = "0"
    ),
    @NiagaraProperty(
            name = "databaseProductName",
            type = "String",
            defaultValue = ""
    ),
    @NiagaraProperty(
            name = "databaseProductVersion",
            type = "String",
            defaultValue = ""
    ),
    @NiagaraProperty(
            name = "defaultTransactionIsolation",
            type = "int",
            defaultValue = "0"
    ),
    @NiagaraProperty(
            name = "driverMajorVersion",
            type = "int",
            defaultValue = "0"
    ),
    @NiagaraProperty(
            name = "driverMinorVersion",
            type = "int",
            defaultValue = "0"
    ),
    @NiagaraProperty(
            name = "driverName",
            type = "String",
            defaultValue = ""
    ),
    @NiagaraProperty(
            name = "driverVersion",
            type = "String",
            defaultValue = ""
    ),
    @NiagaraProperty(
            name = "extraNameCharacters",
            type = "String",
            defaultValue = ""
    ),
    @NiagaraProperty(
            name = "identifierQuoteString",
            type = "String",
            defaultValue = ""
    ),
    @NiagaraProperty(
            name = "jDBCMajorVersion",
            type = "int",
            defaultValue = "0"
    ),
    @NiagaraProperty(
            name = "jDBCMinorVersion",
            type = "int",
            defaultValue = "0"
    ),
    @NiagaraProperty(
            name = "maxBinaryLiteralLength",
            type = "int",
            defaultValue = "0"
    ),
    @NiagaraProperty(
            name = "maxCatalogNameLength",
            type = "int",
            defaultValue = "0"
    ),
    @NiagaraProperty(
            name = "maxCharLiteralLength",
            type = "int",
            defaultValue = "0"
    ),
    @NiagaraProperty(
            name = "maxColumnNameLength",
            type = "int",
            defaultValue = "0"
    ),
    @NiagaraProperty(
            name = "maxColumnsInGroupBy",
            type = "int",
            defaultValue = "0"
    ),
    @NiagaraProperty(
            name = "maxColumnsInIndex",
            type = "int",
            defaultValue = "0"
    ),
    @NiagaraProperty(
            name = "maxColumnsInOrderBy",
            type = "int",
            defaultValue = "0"
    ),
    @NiagaraProperty(
            name = "maxColumnsInSelect",
            type = "int",
            defaultValue = "0"
    ),
    @NiagaraProperty(
            name = "maxColumnsInTable",
            type = "int",
            defaultValue = "0"
    ),
    @NiagaraProperty(
            name = "maxConnections",
            type = "int",
            defaultValue = "0"
    ),
    @NiagaraProperty(
            name = "maxCursorNameLength",
            type = "int",
            defaultValue = "0"
    ),
    @NiagaraProperty(
            name = "maxIndexLength",
            type = "int",
            defaultValue = "0"
    ),
    @NiagaraProperty(
            name = "maxProcedureNameLength",
            type = "int",
            defaultValue = "0"
    ),
    @NiagaraProperty(
            name = "maxRowSize",
            type = "int",
            defaultValue = "0"
    ),
    @NiagaraProperty(
            name = "maxSchemaNameLength",
            type = "int",
            defaultValue = "0"
    ),
    @NiagaraProperty(
            name = "maxStatementLength",
            type = "int",
            defaultValue = "0"
    ),
    @NiagaraProperty(
            name = "maxStatements",
            type = "int",
            defaultValue = "0"
    ),
    @NiagaraProperty(
            name = "maxTableNameLength",
            type = "int",
            defaultValue = "0"
    ),
    @NiagaraProperty(
            name = "maxTablesInSelect",
            type = "int",
            defaultValue = "0"
    ),
    @NiagaraProperty(
            name = "maxUserNameLength",
            type = "int",
            defaultValue = "0"
    ),
    @NiagaraProperty(
            name = "numericFunctions",
            type = "String",
            defaultValue = ""
    ),
    @NiagaraProperty(
            name = "procedureTerm",
            type = "String",
            defaultValue = ""
    ),
    @NiagaraProperty(
            name = "resultSetHoldability",
            type = "int",
            defaultValue = "0"
    ),
    @NiagaraProperty(
            name = "schemaTerm",
            type = "String",
            defaultValue = ""
    ),
    @NiagaraProperty(
            name = "searchStringEscape",
            type = "String",
            defaultValue = ""
    ),
    @NiagaraProperty(
            name = "SQLKeywords",
            type = "String",
            defaultValue = ""
    ),
    @NiagaraProperty(
            name = "SQLStateType",
            type = "int",
            defaultValue = "0"
    ),
    @NiagaraProperty(
            name = "stringFunctions",
            type = "String",
            defaultValue = ""
    ),
    @NiagaraProperty(
            name = "systemFunctions",
            type = "String",
            defaultValue = ""
    ),
    @NiagaraProperty(
            name = "timeDateFunctions",
            type = "String",
            defaultValue = ""
    ),
    @NiagaraProperty(
            name = "URL",
            type = "String",
            defaultValue = ""
    ),
    @NiagaraProperty(
            name = "userName",
            type = "String",
            defaultValue = ""
    ),
    @NiagaraProperty(
            name = "isCatalogAtStart",
            type = "boolean",
            defaultValue = "false"
    ),
    @NiagaraProperty(
            name = "isReadOnly",
            type = "boolean",
            defaultValue = "false"
    ),
    @NiagaraProperty(
            name = "locatorsUpdateCopy",
            type = "boolean",
            defaultValue = "false"
    ),
    @NiagaraProperty(
            name = "nullPlusNonNullIsNull",
            type = "boolean",
            defaultValue = "false"
    ),
    @NiagaraProperty(
            name = "nullsAreSortedAtEnd",
            type = "boolean",
            defaultValue = "false"
    ),
    @NiagaraProperty(
            name = "nullsAreSortedAtStart",
            type = "boolean",
            defaultValue = "false"
    ),
    @NiagaraProperty(
            name = "nullsAreSortedHigh",
            type = "boolean",
            defaultValue = "false"
    ),
    @NiagaraProperty(
            name = "nullsAreSortedLow",
            type = "boolean",
            defaultValue = "false"
    ),
    @NiagaraProperty(
            name = "storesLowerCaseIdentifiers",
            type = "boolean",
            defaultValue = "false"
    ),
    @NiagaraProperty(
            name = "storesLowerCaseQuotedIdentifiers",
            type = "boolean",
            defaultValue = "false"
    ),
    @NiagaraProperty(
            name = "storesMixedCaseIdentifiers",
            type = "boolean",
            defaultValue = "false"
    ),
    @NiagaraProperty(
            name = "storesMixedCaseQuotedIdentifiers",
            type = "boolean",
            defaultValue = "false"
    ),
    @NiagaraProperty(
            name = "storesUpperCaseIdentifiers",
            type = "boolean",
            defaultValue = "false"
    ),
    @NiagaraProperty(
            name = "storesUpperCaseQuotedIdentifiers",
            type = "boolean",
            defaultValue = "false"
    ),
    @NiagaraProperty(
            name = "supportsAlterTableWithAddColumn",
            type = "boolean",
            defaultValue = "false"
    ),
    @NiagaraProperty(
            name = "supportsAlterTableWithDropColumn",
            type = "boolean",
            defaultValue = "false"
    ),
    @NiagaraProperty(
            name = "supportsANSI92EntryLevelSQL",
            type = "boolean",
            defaultValue = "false"
    ),
    @NiagaraProperty(
            name = "supportsANSI92FullSQL",
            type = "boolean",
            defaultValue = "false"
    ),
    @NiagaraProperty(
            name = "supportsANSI92IntermediateSQL",
            type = "boolean",
            defaultValue = "false"
    ),
    @NiagaraProperty(
            name = "supportsBatchUpdates",
            type = "boolean",
            defaultValue = "false"
    ),
    @NiagaraProperty(
            name = "supportsCatalogsInDataManipulation",
            type = "boolean",
            defaultValue = "false"
    ),
    @NiagaraProperty(
            name = "supportsCatalogsInIndexDefinitions",
            type = "boolean",
            defaultValue = "false"
    ),
    @NiagaraProperty(
            name = "supportsCatalogsInPrivilegeDefinitions",
            type = "boolean",
            defaultValue = "false"
    ),
    @NiagaraProperty(
            name = "supportsCatalogsInProcedureCalls",
            type = "boolean",
            defaultValue = "false"
    ),
    @NiagaraProperty(
            name = "supportsCatalogsInTableDefinitions",
            type = "boolean",
            defaultValue = "false"
    ),
    @NiagaraProperty(
            name = "supportsColumnAliasing",
            type = "boolean",
            defaultValue = "false"
    ),
    @NiagaraProperty(
            name = "supportsConvert",
            type = "boolean",
            defaultValue = "false"
    ),
    @NiagaraProperty(
            name = "supportsCoreSQLGrammar",
            type = "boolean",
            defaultValue = "false"
    ),
    @NiagaraProperty(
            name = "supportsCorrelatedSubqueries",
            type = "boolean",
            defaultValue = "false"
    ),
    @NiagaraProperty(
            name = "supportsDataDefinitionAndDataManipulationTransactions",
            type = "boolean",
            defaultValue = "false"
    ),
    @NiagaraProperty(
            name = "supportsDataManipulationTransactionsOnly",
            type = "boolean",
            defaultValue = "false"
    ),
    @NiagaraProperty(
            name = "supportsDifferentTableCorrelationNames",
            type = "boolean",
            defaultValue = "false"
    ),
    @NiagaraProperty(
            name = "supportsExpressionsInOrderBy",
            type = "boolean",
            defaultValue = "false"
    ),
    @NiagaraProperty(
            name = "supportsExtendedSQLGrammar",
            type = "boolean",
            defaultValue = "false"
    ),
    @NiagaraProperty(
            name = "supportsFullOuterJoins",
            type = "boolean",
            defaultValue = "false"
    ),
    @NiagaraProperty(
            name = "supportsGetGeneratedKeys",
            type = "boolean",
            defaultValue = "false"
    ),
    @NiagaraProperty(
            name = "supportsGroupBy",
            type = "boolean",
            defaultValue = "false"
    ),
    @NiagaraProperty(
            name = "supportsGroupByBeyondSelect",
            type = "boolean",
            defaultValue = "false"
    ),
    @NiagaraProperty(
            name = "supportsGroupByUnrelated",
            type = "boolean",
            defaultValue = "false"
    ),
    @NiagaraProperty(
            name = "supportsIntegrityEnhancementFacility",
            type = "boolean",
            defaultValue = "false"
    ),
    @NiagaraProperty(
            name = "supportsLikeEscapeClause",
            type = "boolean",
            defaultValue = "false"
    ),
    @NiagaraProperty(
            name = "supportsLimitedOuterJoins",
            type = "boolean",
            defaultValue = "false"
    ),
    @NiagaraProperty(
            name = "supportsMinimumSQLGrammar",
            type = "boolean",
            defaultValue = "false"
    ),
    @NiagaraProperty(
            name = "supportsMixedCaseIdentifiers",
            type = "boolean",
            defaultValue = "false"
    ),
    @NiagaraProperty(
            name = "supportsMixedCaseQuotedIdentifiers",
            type = "boolean",
            defaultValue = "false"
    ),
    @NiagaraProperty(
            name = "supportsMultipleOpenResults",
            type = "boolean",
            defaultValue = "false"
    ),
    @NiagaraProperty(
            name = "supportsMultipleResultSets",
            type = "boolean",
            defaultValue = "false"
    ),
    @NiagaraProperty(
            name = "supportsMultipleTransactions",
            type = "boolean",
            defaultValue = "false"
    ),
    @NiagaraProperty(
            name = "supportsNamedParameters",
            type = "boolean",
            defaultValue = "false"
    ),
    @NiagaraProperty(
            name = "supportsNonNullableColumns",
            type = "boolean",
            defaultValue = "false"
    ),
    @NiagaraProperty(
            name = "supportsOpenCursorsAcrossCommit",
            type = "boolean",
            defaultValue = "false"
    ),
    @NiagaraProperty(
            name = "supportsOpenCursorsAcrossRollback",
            type = "boolean",
            defaultValue = "false"
    ),
    @NiagaraProperty(
            name = "supportsOpenStatementsAcrossCommit",
            type = "boolean",
            defaultValue = "false"
    ),
    @NiagaraProperty(
            name = "supportsOpenStatementsAcrossRollback",
            type = "boolean",
            defaultValue = "false"
    ),
    @NiagaraProperty(
            name = "supportsOrderByUnrelated",
            type = "boolean",
            defaultValue = "false"
    ),
    @NiagaraProperty(
            name = "supportsOuterJoins",
            type = "boolean",
            defaultValue = "false"
    ),
    @NiagaraProperty(
            name = "supportsPositionedDelete",
            type = "boolean",
            defaultValue = "false"
    ),
    @NiagaraProperty(
            name = "supportsPositionedUpdate",
            type = "boolean",
            defaultValue = "false"
    ),
    @NiagaraProperty(
            name = "supportsSavepoints",
            type = "boolean",
            defaultValue = "false"
    ),
    @NiagaraProperty(
            name = "supportsSchemasInDataManipulation",
            type = "boolean",
            defaultValue = "false"
    ),
    @NiagaraProperty(
            name = "supportsSchemasInIndexDefinitions",
            type = "boolean",
            defaultValue = "false"
    ),
    @NiagaraProperty(
            name = "supportsSchemasInPrivilegeDefinitions",
            type = "boolean",
            defaultValue = "false"
    ),
    @NiagaraProperty(
            name = "supportsSchemasInProcedureCalls",
            type = "boolean",
            defaultValue = "false"
    ),
    @NiagaraProperty(
            name = "supportsSchemasInTableDefinitions",
            type = "boolean",
            defaultValue = "false"
    ),
    @NiagaraProperty(
            name = "supportsSelectForUpdate",
            type = "boolean",
            defaultValue = "false"
    ),
    @NiagaraProperty(
            name = "supportsStatementPooling",
            type = "boolean",
            defaultValue = "false"
    ),
    @NiagaraProperty(
            name = "supportsStoredProcedures",
            type = "boolean",
            defaultValue = "false"
    ),
    @NiagaraProperty(
            name = "supportsSubqueriesInComparisons",
            type = "boolean",
            defaultValue = "false"
    ),
    @NiagaraProperty(
            name = "supportsSubqueriesInExists",
            type = "boolean",
            defaultValue = "false"
    ),
    @NiagaraProperty(
            name = "supportsSubqueriesInIns",
            type = "boolean",
            defaultValue = "false"
    ),
    @NiagaraProperty(
            name = "supportsSubqueriesInQuantifieds",
            type = "boolean",
            defaultValue = "false"
    ),
    @NiagaraProperty(
            name = "supportsTableCorrelationNames",
            type = "boolean",
            defaultValue = "false"
    ),
    @NiagaraProperty(
            name = "supportsTransactions",
            type = "boolean",
            defaultValue = "false"
    ),
    @NiagaraProperty(
            name = "supportsUnion",
            type = "boolean",
            defaultValue = "false"
    ),
    @NiagaraProperty(
            name = "supportsUnionAll",
            type = "boolean",
            defaultValue = "false"
    ),
    @NiagaraProperty(
            name = "usesLocalFilePerTable",
            type = "boolean",
            defaultValue = "false"
    ),
    @NiagaraProperty(
            name = "usesLocalFiles",
            type = "boolean",
            defaultValue = "false"
    )
})
public class BOrionMetaData
    extends BOrionObject
{
/*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/
    /* Generated Properties */

    // +------------------------------------------------------------------------
    // | Property (allProceduresAreCallable) [ boolean ] <defaultValue='false'>
    // +------------------------------------------------------------------------

    /**
     * Slot for the <code>allProceduresAreCallable</code> property.
     * @see #getAllProceduresAreCallable
     * @see #setAllProceduresAreCallable
     */
    @Generated
    public static final Property allProceduresAreCallable = newProperty(0, false, null);

    /**
     * Get the <code>allProceduresAreCallable</code> property.
     * @see #allProceduresAreCallable
     */
    @Generated
    public boolean getAllProceduresAreCallable() { return getBoolean(allProceduresAreCallable); }

    /**
     * Set the <code>allProceduresAreCallable</code> property.
     * @see #allProceduresAreCallable
     */
    @Generated
    public void setAllProceduresAreCallable(boolean v) { setBoolean(allProceduresAreCallable, v, null); }

    // +------------------------------------------------------------------------
    // | Property (allTablesAreSelectable) [ boolean ] <defaultValue='false'>
    // +------------------------------------------------------------------------

    /**
     * Slot for the <code>allTablesAreSelectable</code> property.
     * @see #getAllTablesAreSelectable
     * @see #setAllTablesAreSelectable
     */
    @Generated
    public static final Property allTablesAreSelectable = newProperty(0, false, null);

    /**
     * Get the <code>allTablesAreSelectable</code> property.
     * @see #allTablesAreSelectable
     */
    @Generated
    public boolean getAllTablesAreSelectable() { return getBoolean(allTablesAreSelectable); }

    /**
     * Set the <code>allTablesAreSelectable</code> property.
     * @see #allTablesAreSelectable
     */
    @Generated
    public void setAllTablesAreSelectable(boolean v) { setBoolean(allTablesAreSelectable, v, null); }

    // +------------------------------------------------------------------------
    // | Property (dataDefinitionCausesTransactionCommit) [ boolean ] <defaultValue='false'>
    // +------------------------------------------------------------------------

    /**
     * Slot for the <code>dataDefinitionCausesTransactionCommit</code> property.
     * @see #getDataDefinitionCausesTransactionCommit
     * @see #setDataDefinitionCausesTransactionCommit
     */
    @Generated
    public static final Property dataDefinitionCausesTransactionCommit = newProperty(0, false, null);

    /**
     * Get the <code>dataDefinitionCausesTransactionCommit</code> property.
     * @see #dataDefinitionCausesTransactionCommit
     */
    @Generated
    public boolean getDataDefinitionCausesTransactionCommit() { return getBoolean(dataDefinitionCausesTransactionCommit); }

    /**
     * Set the <code>dataDefinitionCausesTransactionCommit</code> property.
     * @see #dataDefinitionCausesTransactionCommit
     */
    @Generated
    public void setDataDefinitionCausesTransactionCommit(boolean v) { setBoolean(dataDefinitionCausesTransactionCommit, v, null); }

    // +------------------------------------------------------------------------
    // | Property (dataDefinitionIgnoredInTransactions) [ boolean ] <defaultValue='false'>
    // +------------------------------------------------------------------------

    /**
     * Slot for the <code>dataDefinitionIgnoredInTransactions</code> property.
     * @see #getDataDefinitionIgnoredInTransactions
     * @see #setDataDefinitionIgnoredInTransactions
     */
    @Generated
    public static final Property dataDefinitionIgnoredInTransactions = newProperty(0, false, null);

    /**
     * Get the <code>dataDefinitionIgnoredInTransactions</code> property.
     * @see #dataDefinitionIgnoredInTransactions
     */
    @Generated
    public boolean getDataDefinitionIgnoredInTransactions() { return getBoolean(dataDefinitionIgnoredInTransactions); }

    /**
     * Set the <code>dataDefinitionIgnoredInTransactions</code> property.
     * @see #dataDefinitionIgnoredInTransactions
     */
    @Generated
    public void setDataDefinitionIgnoredInTransactions(boolean v) { setBoolean(dataDefinitionIgnoredInTransactions, v, null); }

    // +------------------------------------------------------------------------
    // | Property (doesMaxRowSizeIncludeBlobs) [ boolean ] <defaultValue='false'>
    // +------------------------------------------------------------------------

    /**
     * Slot for the <code>doesMaxRowSizeIncludeBlobs</code> property.
     * @see #getDoesMaxRowSizeIncludeBlobs
     * @see #setDoesMaxRowSizeIncludeBlobs
     */
    @Generated
    public static final Property doesMaxRowSizeIncludeBlobs = newProperty(0, false, null);

    /**
     * Get the <code>doesMaxRowSizeIncludeBlobs</code> property.
     * @see #doesMaxRowSizeIncludeBlobs
     */
    @Generated
    public boolean getDoesMaxRowSizeIncludeBlobs() { return getBoolean(doesMaxRowSizeIncludeBlobs); }

    /**
     * Set the <code>doesMaxRowSizeIncludeBlobs</code> property.
     * @see #doesMaxRowSizeIncludeBlobs
     */
    @Generated
    public void setDoesMaxRowSizeIncludeBlobs(boolean v) { setBoolean(doesMaxRowSizeIncludeBlobs, v, null); }

    // +------------------------------------------------------------------------
    // | Property (catalogSeparator) [ String ] <defaultValue=''>
    // +------------------------------------------------------------------------

    /**
     * Slot for the <code>catalogSeparator</code> property.
     * @see #getCatalogSeparator
     * @see #setCatalogSeparator
     */
    @Generated
    public static final Property catalogSeparator = newProperty(0, "", null);

    /**
     * Get the <code>catalogSeparator</code> property.
     * @see #catalogSeparator
     */
    @Generated
    public String getCatalogSeparator() { return getString(catalogSeparator); }

    /**
     * Set the <code>catalogSeparator</code> property.
     * @see #catalogSeparator
     */
    @Generated
    public void setCatalogSeparator(String v) { setString(catalogSeparator, v, null); }

    // +------------------------------------------------------------------------
    // | Property (catalogTerm) [ String ] <defaultValue=''>
    // +------------------------------------------------------------------------

    /**
     * Slot for the <code>catalogTerm</code> property.
     * @see #getCatalogTerm
     * @see #setCatalogTerm
     */
    @Generated
    public static final Property catalogTerm = newProperty(0, "", null);

    /**
     * Get the <code>catalogTerm</code> property.
     * @see #catalogTerm
     */
    @Generated
    public String getCatalogTerm() { return getString(catalogTerm); }

    /**
     * Set the <code>catalogTerm</code> property.
     * @see #catalogTerm
     */
    @Generated
    public void setCatalogTerm(String v) { setString(catalogTerm, v, null); }

    // +------------------------------------------------------------------------
    // | Property (databaseMajorVersion) [ int ] <defaultValue='0'>
    // +------------------------------------------------------------------------

    /**
     * Slot for the <code>databaseMajorVersion</code> property.
     * @see #getDatabaseMajorVersion
     * @see #setDatabaseMajorVersion
     */
    @Generated
    public static final Property databaseMajorVersion = newProperty(0, 0, null);

    /**
     * Get the <code>databaseMajorVersion</code> property.
     * @see #databaseMajorVersion
     */
    @Generated
    public int getDatabaseMajorVersion() { return getInt(databaseMajorVersion); }

    /**
     * Set the <code>databaseMajorVersion</code> property.
     * @see #databaseMajorVersion
     */
    @Generated
    public void setDatabaseMajorVersion(int v) { setInt(databaseMajorVersion, v, null); }

    // +------------------------------------------------------------------------
    // | Property (databaseMinorVersion) [ int ] <defaultValue='0'>
    // +------------------------------------------------------------------------

    /**
     * Slot for the <code>databaseMinorVersion</code> property.
     * @see #getDatabaseMinorVersion
     * @see #setDatabaseMinorVersion
     */
    @Generated
    public static final Property databaseMinorVersion = newProperty(0, 0, null);

    /**
     * Get the <code>databaseMinorVersion</code> property.
     * @see #databaseMinorVersion
     */
    @Generated
    public int getDatabaseMinorVersion() { return getInt(databaseMinorVersion); }

    /**
     * Set the <code>databaseMinorVersion</code> property.
     * @see #databaseMinorVersion
     */
    @Generated
    public void setDatabaseMinorVersion(int v) { setInt(databaseMinorVersion, v, null); }

    // +------------------------------------------------------------------------
    // | Property (databaseProductName) [ String ] <defaultValue=''>
    // +------------------------------------------------------------------------

    /**
     * Slot for the <code>databaseProductName</code> property.
     * @see #getDatabaseProductName
     * @see #setDatabaseProductName
     */
    @Generated
    public static final Property databaseProductName = newProperty(0, "", null);

    /**
     * Get the <code>databaseProductName</code> property.
     * @see #databaseProductName
     */
    @Generated
    public String getDatabaseProductName() { return getString(databaseProductName); }

    /**
     * Set the <code>databaseProductName</code> property.
     * @see #databaseProductName
     */
    @Generated
    public void setDatabaseProductName(String v) { setString(databaseProductName, v, null); }

    // +------------------------------------------------------------------------
    // | Property (databaseProductVersion) [ String ] <defaultValue=''>
    // +------------------------------------------------------------------------

    /**
     * Slot for the <code>databaseProductVersion</code> property.
     * @see #getDatabaseProductVersion
     * @see #setDatabaseProductVersion
     */
    @Generated
    public static final Property databaseProductVersion = newProperty(0, "", null);

    /**
     * Get the <code>databaseProductVersion</code> property.
     * @see #databaseProductVersion
     */
    @Generated
    public String getDatabaseProductVersion() { return getString(databaseProductVersion); }

    /**
     * Set the <code>databaseProductVersion</code> property.
     * @see #databaseProductVersion
     */
    @Generated
    public void setDatabaseProductVersion(String v) { setString(databaseProductVersion, v, null); }

    // +------------------------------------------------------------------------
    // | Property (defaultTransactionIsolation) [ int ] <defaultValue='0'>
    // +------------------------------------------------------------------------

    /**
     * Slot for the <code>defaultTransactionIsolation</code> property.
     * @see #getDefaultTransactionIsolation
     * @see #setDefaultTransactionIsolation
     */
    @Generated
    public static final Property defaultTransactionIsolation = newProperty(0, 0, null);

    /**
     * Get the <code>defaultTransactionIsolation</code> property.
     * @see #defaultTransactionIsolation
     */
    @Generated
    public int getDefaultTransactionIsolation() { return getInt(defaultTransactionIsolation); }

    /**
     * Set the <code>defaultTransactionIsolation</code> property.
     * @see #defaultTransactionIsolation
     */
    @Generated
    public void setDefaultTransactionIsolation(int v) { setInt(defaultTransactionIsolation, v, null); }

    // +------------------------------------------------------------------------
    // | Property (driverMajorVersion) [ int ] <defaultValue='0'>
    // +------------------------------------------------------------------------

    /**
     * Slot for the <code>driverMajorVersion</code> property.
     * @see #getDriverMajorVersion
     * @see #setDriverMajorVersion
     */
    @Generated
    public static final Property driverMajorVersion = newProperty(0, 0, null);

    /**
     * Get the <code>driverMajorVersion</code> property.
     * @see #driverMajorVersion
     */
    @Generated
    public int getDriverMajorVersion() { return getInt(driverMajorVersion); }

    /**
     * Set the <code>driverMajorVersion</code> property.
     * @see #driverMajorVersion
     */
    @Generated
    public void setDriverMajorVersion(int v) { setInt(driverMajorVersion, v, null); }

    // +------------------------------------------------------------------------
    // | Property (driverMinorVersion) [ int ] <defaultValue='0'>
    // +------------------------------------------------------------------------

    /**
     * Slot for the <code>driverMinorVersion</code> property.
     * @see #getDriverMinorVersion
     * @see #setDriverMinorVersion
     */
    @Generated
    public static final Property driverMinorVersion = newProperty(0, 0, null);

    /**
     * Get the <code>driverMinorVersion</code> property.
     * @see #driverMinorVersion
     */
    @Generated
    public int getDriverMinorVersion() { return getInt(driverMinorVersion); }

    /**
     * Set the <code>driverMinorVersion</code> property.
     * @see #driverMinorVersion
     */
    @Generated
    public void setDriverMinorVersion(int v) { setInt(driverMinorVersion, v, null); }

    // +------------------------------------------------------------------------
    // | Property (driverName) [ String ] <defaultValue=''>
    // +------------------------------------------------------------------------

    /**
     * Slot for the <code>driverName</code> property.
     * @see #getDriverName
     * @see #setDriverName
     */
    @Generated
    public static final Property driverName = newProperty(0, "", null);

    /**
     * Get the <code>driverName</code> property.
     * @see #driverName
     */
    @Generated
    public String getDriverName() { return getString(driverName); }

    /**
     * Set the <code>driverName</code> property.
     * @see #driverName
     */
    @Generated
    public void setDriverName(String v) { setString(driverName, v, null); }

    // +------------------------------------------------------------------------
    // | Property (driverVersion) [ String ] <defaultValue=''>
    // +------------------------------------------------------------------------

    /**
     * Slot for the <code>driverVersion</code> property.
     * @see #getDriverVersion
     * @see #setDriverVersion
     */
    @Generated
    public static final Property driverVersion = newProperty(0, "", null);

    /**
     * Get the <code>driverVersion</code> property.
     * @see #driverVersion
     */
    @Generated
    public String getDriverVersion() { return getString(driverVersion); }

    /**
     * Set the <code>driverVersion</code> property.
     * @see #driverVersion
     */
    @Generated
    public void setDriverVersion(String v) { setString(driverVersion, v, null); }

    // +------------------------------------------------------------------------
    // | Property (extraNameCharacters) [ String ] <defaultValue=''>
    // +------------------------------------------------------------------------

    /**
     * Slot for the <code>extraNameCharacters</code> property.
     * @see #getExtraNameCharacters
     * @see #setExtraNameCharacters
     */
    @Generated
    public static final Property extraNameCharacters = newProperty(0, "", null);

    /**
     * Get the <code>extraNameCharacters</code> property.
     * @see #extraNameCharacters
     */
    @Generated
    public String getExtraNameCharacters() { return getString(extraNameCharacters); }

    /**
     * Set the <code>extraNameCharacters</code> property.
     * @see #extraNameCharacters
     */
    @Generated
    public void setExtraNameCharacters(String v) { setString(extraNameCharacters, v, null); }

    // +------------------------------------------------------------------------
    // | Property (identifierQuoteString) [ String ] <defaultValue=''>
    // +------------------------------------------------------------------------

    /**
     * Slot for the <code>identifierQuoteString</code> property.
     * @see #getIdentifierQuoteString
     * @see #setIdentifierQuoteString
     */
    @Generated
    public static final Property identifierQuoteString = newProperty(0, "", null);

    /**
     * Get the <code>identifierQuoteString</code> property.
     * @see #identifierQuoteString
     */
    @Generated
    public String getIdentifierQuoteString() { return getString(identifierQuoteString); }

    /**
     * Set the <code>identifierQuoteString</code> property.
     * @see #identifierQuoteString
     */
    @Generated
    public void setIdentifierQuoteString(String v) { setString(identifierQuoteString, v, null); }

    // +------------------------------------------------------------------------
    // | Property (jDBCMajorVersion) [ int ] <defaultValue='0'>
    // +------------------------------------------------------------------------

    /**
     * Slot for the <code>jDBCMajorVersion</code> property.
     * @see #getJDBCMajorVersion
     * @see #setJDBCMajorVersion
     */
    @Generated
    public static final Property jDBCMajorVersion = newProperty(0, 0, null);

    /**
     * Get the <code>jDBCMajorVersion</code> property.
     * @see #jDBCMajorVersion
     */
    @Generated
    public int getJDBCMajorVersion() { return getInt(jDBCMajorVersion); }

    /**
     * Set the <code>jDBCMajorVersion</code> property.
     * @see #jDBCMajorVersion
     */
    @Generated
    public void setJDBCMajorVersion(int v) { setInt(jDBCMajorVersion, v, null); }

    // +------------------------------------------------------------------------
    // | Property (jDBCMinorVersion) [ int ] <defaultValue='0'>
    // +------------------------------------------------------------------------

    /**
     * Slot for the <code>jDBCMinorVersion</code> property.
     * @see #getJDBCMinorVersion
     * @see #setJDBCMinorVersion
     */
    @Generated
    public static final Property jDBCMinorVersion = newProperty(0, 0, null);

    /**
     * Get the <code>jDBCMinorVersion</code> property.
     * @see #jDBCMinorVersion
     */
    @Generated
    public int getJDBCMinorVersion() { return getInt(jDBCMinorVersion); }

    /**
     * Set the <code>jDBCMinorVersion</code> property.
     * @see #jDBCMinorVersion
     */
    @Generated
    public void setJDBCMinorVersion(int v) { setInt(jDBCMinorVersion, v, null); }

    // +------------------------------------------------------------------------
    // | Property (maxBinaryLiteralLength) [ int ] <defaultValue='0'>
    // +------------------------------------------------------------------------

    /**
     * Slot for the <code>maxBinaryLiteralLength</code> property.
     * @see #getMaxBinaryLiteralLength
     * @see #setMaxBinaryLiteralLength
     */
    @Generated
    public static final Property maxBinaryLiteralLength = newProperty(0, 0, null);

    /**
     * Get the <code>maxBinaryLiteralLength</code> property.
     * @see #maxBinaryLiteralLength
     */
    @Generated
    public int getMaxBinaryLiteralLength() { return getInt(maxBinaryLiteralLength); }

    /**
     * Set the <code>maxBinaryLiteralLength</code> property.
     * @see #maxBinaryLiteralLength
     */
    @Generated
    public void setMaxBinaryLiteralLength(int v) { setInt(maxBinaryLiteralLength, v, null); }

    // +------------------------------------------------------------------------
    // | Property (maxCatalogNameLength) [ int ] <defaultValue='0'>
    // +------------------------------------------------------------------------

    /**
     * Slot for the <code>maxCatalogNameLength</code> property.
     * @see #getMaxCatalogNameLength
     * @see #setMaxCatalogNameLength
     */
    @Generated
    public static final Property maxCatalogNameLength = newProperty(0, 0, null);

    /**
     * Get the <code>maxCatalogNameLength</code> property.
     * @see #maxCatalogNameLength
     */
    @Generated
    public int getMaxCatalogNameLength() { return getInt(maxCatalogNameLength); }

    /**
     * Set the <code>maxCatalogNameLength</code> property.
     * @see #maxCatalogNameLength
     */
    @Generated
    public void setMaxCatalogNameLength(int v) { setInt(maxCatalogNameLength, v, null); }

    // +------------------------------------------------------------------------
    // | Property (maxCharLiteralLength) [ int ] <defaultValue='0'>
    // +------------------------------------------------------------------------

    /**
     * Slot for the <code>maxCharLiteralLength</code> property.
     * @see #getMaxCharLiteralLength
     * @see #setMaxCharLiteralLength
     */
    @Generated
    public static final Property maxCharLiteralLength = newProperty(0, 0, null);

    /**
     * Get the <code>maxCharLiteralLength</code> property.
     * @see #maxCharLiteralLength
     */
    @Generated
    public int getMaxCharLiteralLength() { return getInt(maxCharLiteralLength); }

    /**
     * Set the <code>maxCharLiteralLength</code> property.
     * @see #maxCharLiteralLength
     */
    @Generated
    public void setMaxCharLiteralLength(int v) { setInt(maxCharLiteralLength, v, null); }

    // +------------------------------------------------------------------------
    // | Property (maxColumnNameLength) [ int ] <defaultValue='0'>
    // +------------------------------------------------------------------------

    /**
     * Slot for the <code>maxColumnNameLength</code> property.
     * @see #getMaxColumnNameLength
     * @see #setMaxColumnNameLength
     */
    @Generated
    public static final Property maxColumnNameLength = newProperty(0, 0, null);

    /**
     * Get the <code>maxColumnNameLength</code> property.
     * @see #maxColumnNameLength
     */
    @Generated
    public int getMaxColumnNameLength() { return getInt(maxColumnNameLength); }

    /**
     * Set the <code>maxColumnNameLength</code> property.
     * @see #maxColumnNameLength
     */
    @Generated
    public void setMaxColumnNameLength(int v) { setInt(maxColumnNameLength, v, null); }

    // +------------------------------------------------------------------------
    // | Property (maxColumnsInGroupBy) [ int ] <defaultValue='0'>
    // +------------------------------------------------------------------------

    /**
     * Slot for the <code>maxColumnsInGroupBy</code> property.
     * @see #getMaxColumnsInGroupBy
     * @see #setMaxColumnsInGroupBy
     */
    @Generated
    public static final Property maxColumnsInGroupBy = newProperty(0, 0, null);

    /**
     * Get the <code>maxColumnsInGroupBy</code> property.
     * @see #maxColumnsInGroupBy
     */
    @Generated
    public int getMaxColumnsInGroupBy() { return getInt(maxColumnsInGroupBy); }

    /**
     * Set the <code>maxColumnsInGroupBy</code> property.
     * @see #maxColumnsInGroupBy
     */
    @Generated
    public void setMaxColumnsInGroupBy(int v) { setInt(maxColumnsInGroupBy, v, null); }

    // +------------------------------------------------------------------------
    // | Property (maxColumnsInIndex) [ int ] <defaultValue='0'>
    // +------------------------------------------------------------------------

    /**
     * Slot for the <code>maxColumnsInIndex</code> property.
     * @see #getMaxColumnsInIndex
     * @see #setMaxColumnsInIndex
     */
    @Generated
    public static final Property maxColumnsInIndex = newProperty(0, 0, null);

    /**
     * Get the <code>maxColumnsInIndex</code> property.
     * @see #maxColumnsInIndex
     */
    @Generated
    public int getMaxColumnsInIndex() { return getInt(maxColumnsInIndex); }

    /**
     * Set the <code>maxColumnsInIndex</code> property.
     * @see #maxColumnsInIndex
     */
    @Generated
    public void setMaxColumnsInIndex(int v) { setInt(maxColumnsInIndex, v, null); }

    // +------------------------------------------------------------------------
    // | Property (maxColumnsInOrderBy) [ int ] <defaultValue='0'>
    // +------------------------------------------------------------------------

    /**
     * Slot for the <code>maxColumnsInOrderBy</code> property.
     * @see #getMaxColumnsInOrderBy
     * @see #setMaxColumnsInOrderBy
     */
    @Generated
    public static final Property maxColumnsInOrderBy = newProperty(0, 0, null);

    /**
     * Get the <code>maxColumnsInOrderBy</code> property.
     * @see #maxColumnsInOrderBy
     */
    @Generated
    public int getMaxColumnsInOrderBy() { return getInt(maxColumnsInOrderBy); }

    /**
     * Set the <code>maxColumnsInOrderBy</code> property.
     * @see #maxColumnsInOrderBy
     */
    @Generated
    public void setMaxColumnsInOrderBy(int v) { setInt(maxColumnsInOrderBy, v, null); }

    // +------------------------------------------------------------------------
    // | Property (maxColumnsInSelect) [ int ] <defaultValue='0'>
    // +------------------------------------------------------------------------

    /**
     * Slot for the <code>maxColumnsInSelect</code> property.
     * @see #getMaxColumnsInSelect
     * @see #setMaxColumnsInSelect
     */
    @Generated
    public static final Property maxColumnsInSelect = newProperty(0, 0, null);

    /**
     * Get the <code>maxColumnsInSelect</code> property.
     * @see #maxColumnsInSelect
     */
    @Generated
    public int getMaxColumnsInSelect() { return getInt(maxColumnsInSelect); }

    /**
     * Set the <code>maxColumnsInSelect</code> property.
     * @see #maxColumnsInSelect
     */
    @Generated
    public void setMaxColumnsInSelect(int v) { setInt(maxColumnsInSelect, v, null); }

    // +------------------------------------------------------------------------
    // | Property (maxColumnsInTable) [ int ] <defaultValue='0'>
    // +------------------------------------------------------------------------

    /**
     * Slot for the <code>maxColumnsInTable</code> property.
     * @see #getMaxColumnsInTable
     * @see #setMaxColumnsInTable
     */
    @Generated
    public static final Property maxColumnsInTable = newProperty(0, 0, null);

    /**
     * Get the <code>maxColumnsInTable</code> property.
     * @see #maxColumnsInTable
     */
    @Generated
    public int getMaxColumnsInTable() { return getInt(maxColumnsInTable); }

    /**
     * Set the <code>maxColumnsInTable</code> property.
     * @see #maxColumnsInTable
     */
    @Generated
    public void setMaxColumnsInTable(int v) { setInt(maxColumnsInTable, v, null); }

    // +------------------------------------------------------------------------
    // | Property (maxConnections) [ int ] <defaultValue='0'>
    // +------------------------------------------------------------------------

    /**
     * Slot for the <code>maxConnections</code> property.
     * @see #getMaxConnections
     * @see #setMaxConnections
     */
    @Generated
    public static final Property maxConnections = newProperty(0, 0, null);

    /**
     * Get the <code>maxConnections</code> property.
     * @see #maxConnections
     */
    @Generated
    public int getMaxConnections() { return getInt(maxConnections); }

    /**
     * Set the <code>maxConnections</code> property.
     * @see #maxConnections
     */
    @Generated
    public void setMaxConnections(int v) { setInt(maxConnections, v, null); }

    // +------------------------------------------------------------------------
    // | Property (maxCursorNameLength) [ int ] <defaultValue='0'>
    // +------------------------------------------------------------------------

    /**
     * Slot for the <code>maxCursorNameLength</code> property.
     * @see #getMaxCursorNameLength
     * @see #setMaxCursorNameLength
     */
    @Generated
    public static final Property maxCursorNameLength = newProperty(0, 0, null);

    /**
     * Get the <code>maxCursorNameLength</code> property.
     * @see #maxCursorNameLength
     */
    @Generated
    public int getMaxCursorNameLength() { return getInt(maxCursorNameLength); }

    /**
     * Set the <code>maxCursorNameLength</code> property.
     * @see #maxCursorNameLength
     */
    @Generated
    public void setMaxCursorNameLength(int v) { setInt(maxCursorNameLength, v, null); }

    // +------------------------------------------------------------------------
    // | Property (maxIndexLength) [ int ] <defaultValue='0'>
    // +------------------------------------------------------------------------

    /**
     * Slot for the <code>maxIndexLength</code> property.
     * @see #getMaxIndexLength
     * @see #setMaxIndexLength
     */
    @Generated
    public static final Property maxIndexLength = newProperty(0, 0, null);

    /**
     * Get the <code>maxIndexLength</code> property.
     * @see #maxIndexLength
     */
    @Generated
    public int getMaxIndexLength() { return getInt(maxIndexLength); }

    /**
     * Set the <code>maxIndexLength</code> property.
     * @see #maxIndexLength
     */
    @Generated
    public void setMaxIndexLength(int v) { setInt(maxIndexLength, v, null); }

    // +------------------------------------------------------------------------
    // | Property (maxProcedureNameLength) [ int ] <defaultValue='0'>
    // +------------------------------------------------------------------------

    /**
     * Slot for the <code>maxProcedureNameLength</code> property.
     * @see #getMaxProcedureNameLength
     * @see #setMaxProcedureNameLength
     */
    @Generated
    public static final Property maxProcedureNameLength = newProperty(0, 0, null);

    /**
     * Get the <code>maxProcedureNameLength</code> property.
     * @see #maxProcedureNameLength
     */
    @Generated
    public int getMaxProcedureNameLength() { return getInt(maxProcedureNameLength); }

    /**
     * Set the <code>maxProcedureNameLength</code> property.
     * @see #maxProcedureNameLength
     */
    @Generated
    public void setMaxProcedureNameLength(int v) { setInt(maxProcedureNameLength, v, null); }

    // +------------------------------------------------------------------------
    // | Property (maxRowSize) [ int ] <defaultValue='0'>
    // +------------------------------------------------------------------------

    /**
     * Slot for the <code>maxRowSize</code> property.
     * @see #getMaxRowSize
     * @see #setMaxRowSize
     */
    @Generated
    public static final Property maxRowSize = newProperty(0, 0, null);

    /**
     * Get the <code>maxRowSize</code> property.
     * @see #maxRowSize
     */
    @Generated
    public int getMaxRowSize() { return getInt(maxRowSize); }

    /**
     * Set the <code>maxRowSize</code> property.
     * @see #maxRowSize
     */
    @Generated
    public void setMaxRowSize(int v) { setInt(maxRowSize, v, null); }

    // +------------------------------------------------------------------------
    // | Property (maxSchemaNameLength) [ int ] <defaultValue='0'>
    // +------------------------------------------------------------------------

    /**
     * Slot for the <code>maxSchemaNameLength</code> property.
     * @see #getMaxSchemaNameLength
     * @see #setMaxSchemaNameLength
     */
    @Generated
    public static final Property maxSchemaNameLength = newProperty(0, 0, null);

    /**
     * Get the <code>maxSchemaNameLength</code> property.
     * @see #maxSchemaNameLength
     */
    @Generated
    public int getMaxSchemaNameLength() { return getInt(maxSchemaNameLength); }

    /**
     * Set the <code>maxSchemaNameLength</code> property.
     * @see #maxSchemaNameLength
     */
    @Generated
    public void setMaxSchemaNameLength(int v) { setInt(maxSchemaNameLength, v, null); }

    // +------------------------------------------------------------------------
    // | Property (maxStatementLength) [ int ] <defaultValue='0'>
    // +------------------------------------------------------------------------

    /**
     * Slot for the <code>maxStatementLength</code> property.
     * @see #getMaxStatementLength
     * @see #setMaxStatementLength
     */
    @Generated
    public static final Property maxStatementLength = newProperty(0, 0, null);

    /**
     * Get the <code>maxStatementLength</code> property.
     * @see #maxStatementLength
     */
    @Generated
    public int getMaxStatementLength() { return getInt(maxStatementLength); }

    /**
     * Set the <code>maxStatementLength</code> property.
     * @see #maxStatementLength
     */
    @Generated
    public void setMaxStatementLength(int v) { setInt(maxStatementLength, v, null); }

    // +------------------------------------------------------------------------
    // | Property (maxStatements) [ int ] <defaultValue='0'>
    // +------------------------------------------------------------------------

    /**
     * Slot for the <code>maxStatements</code> property.
     * @see #getMaxStatements
     * @see #setMaxStatements
     */
    @Generated
    public static final Property maxStatements = newProperty(0, 0, null);

    /**
     * Get the <code>maxStatements</code> property.
     * @see #maxStatements
     */
    @Generated
    public int getMaxStatements() { return getInt(maxStatements); }

    /**
     * Set the <code>maxStatements</code> property.
     * @see #maxStatements
     */
    @Generated
    public void setMaxStatements(int v) { setInt(maxStatements, v, null); }

    // +------------------------------------------------------------------------
    // | Property (maxTableNameLength) [ int ] <defaultValue='0'>
    // +------------------------------------------------------------------------

    /**
     * Slot for the <code>maxTableNameLength</code> property.
     * @see #getMaxTableNameLength
     * @see #setMaxTableNameLength
     */
    @Generated
    public static final Property maxTableNameLength = newProperty(0, 0, null);

    /**
     * Get the <code>maxTableNameLength</code> property.
     * @see #maxTableNameLength
     */
    @Generated
    public int getMaxTableNameLength() { return getInt(maxTableNameLength); }

    /**
     * Set the <code>maxTableNameLength</code> property.
     * @see #maxTableNameLength
     */
    @Generated
    public void setMaxTableNameLength(int v) { setInt(maxTableNameLength, v, null); }

    // +------------------------------------------------------------------------
    // | Property (maxTablesInSelect) [ int ] <defaultValue='0'>
    // +------------------------------------------------------------------------

    /**
     * Slot for the <code>maxTablesInSelect</code> property.
     * @see #getMaxTablesInSelect
     * @see #setMaxTablesInSelect
     */
    @Generated
    public static final Property maxTablesInSelect = newProperty(0, 0, null);

    /**
     * Get the <code>maxTablesInSelect</code> property.
     * @see #maxTablesInSelect
     */
    @Generated
    public int getMaxTablesInSelect() { return getInt(maxTablesInSelect); }

    /**
     * Set the <code>maxTablesInSelect</code> property.
     * @see #maxTablesInSelect
     */
    @Generated
    public void setMaxTablesInSelect(int v) { setInt(maxTablesInSelect, v, null); }

    // +------------------------------------------------------------------------
    // | Property (maxUserNameLength) [ int ] <defaultValue='0'>
    // +------------------------------------------------------------------------

    /**
     * Slot for the <code>maxUserNameLength</code> property.
     * @see #getMaxUserNameLength
     * @see #setMaxUserNameLength
     */
    @Generated
    public static final Property maxUserNameLength = newProperty(0, 0, null);

    /**
     * Get the <code>maxUserNameLength</code> property.
     * @see #maxUserNameLength
     */
    @Generated
    public int getMaxUserNameLength() { return getInt(maxUserNameLength); }

    /**
     * Set the <code>maxUserNameLength</code> property.
     * @see #maxUserNameLength
     */
    @Generated
    public void setMaxUserNameLength(int v) { setInt(maxUserNameLength, v, null); }

    // +------------------------------------------------------------------------
    // | Property (numericFunctions) [ String ] <defaultValue=''>
    // +------------------------------------------------------------------------

    /**
     * Slot for the <code>numericFunctions</code> property.
     * @see #getNumericFunctions
     * @see #setNumericFunctions
     */
    @Generated
    public static final Property numericFunctions = newProperty(0, "", null);

    /**
     * Get the <code>numericFunctions</code> property.
     * @see #numericFunctions
     */
    @Generated
    public String getNumericFunctions() { return getString(numericFunctions); }

    /**
     * Set the <code>numericFunctions</code> property.
     * @see #numericFunctions
     */
    @Generated
    public void setNumericFunctions(String v) { setString(numericFunctions, v, null); }

    // +------------------------------------------------------------------------
    // | Property (procedureTerm) [ String ] <defaultValue=''>
    // +------------------------------------------------------------------------

    /**
     * Slot for the <code>procedureTerm</code> property.
     * @see #getProcedureTerm
     * @see #setProcedureTerm
     */
    @Generated
    public static final Property procedureTerm = newProperty(0, "", null);

    /**
     * Get the <code>procedureTerm</code> property.
     * @see #procedureTerm
     */
    @Generated
    public String getProcedureTerm() { return getString(procedureTerm); }

    /**
     * Set the <code>procedureTerm</code> property.
     * @see #procedureTerm
     */
    @Generated
    public void setProcedureTerm(String v) { setString(procedureTerm, v, null); }

    // +------------------------------------------------------------------------
    // | Property (resultSetHoldability) [ int ] <defaultValue='0'>
    // +------------------------------------------------------------------------

    /**
     * Slot for the <code>resultSetHoldability</code> property.
     * @see #getResultSetHoldability
     * @see #setResultSetHoldability
     */
    @Generated
    public static final Property resultSetHoldability = newProperty(0, 0, null);

    /**
     * Get the <code>resultSetHoldability</code> property.
     * @see #resultSetHoldability
     */
    @Generated
    public int getResultSetHoldability() { return getInt(resultSetHoldability); }

    /**
     * Set the <code>resultSetHoldability</code> property.
     * @see #resultSetHoldability
     */
    @Generated
    public void setResultSetHoldability(int v) { setInt(resultSetHoldability, v, null); }

    // +------------------------------------------------------------------------
    // | Property (schemaTerm) [ String ] <defaultValue=''>
    // +------------------------------------------------------------------------

    /**
     * Slot for the <code>schemaTerm</code> property.
     * @see #getSchemaTerm
     * @see #setSchemaTerm
     */
    @Generated
    public static final Property schemaTerm = newProperty(0, "", null);

    /**
     * Get the <code>schemaTerm</code> property.
     * @see #schemaTerm
     */
    @Generated
    public String getSchemaTerm() { return getString(schemaTerm); }

    /**
     * Set the <code>schemaTerm</code> property.
     * @see #schemaTerm
     */
    @Generated
    public void setSchemaTerm(String v) { setString(schemaTerm, v, null); }

    // +------------------------------------------------------------------------
    // | Property (searchStringEscape) [ String ] <defaultValue=''>
    // +------------------------------------------------------------------------

    /**
     * Slot for the <code>searchStringEscape</code> property.
     * @see #getSearchStringEscape
     * @see #setSearchStringEscape
     */
    @Generated
    public static final Property searchStringEscape = newProperty(0, "", null);

    /**
     * Get the <code>searchStringEscape</code> property.
     * @see #searchStringEscape
     */
    @Generated
    public String getSearchStringEscape() { return getString(searchStringEscape); }

    /**
     * Set the <code>searchStringEscape</code> property.
     * @see #searchStringEscape
     */
    @Generated
    public void setSearchStringEscape(String v) { setString(searchStringEscape, v, null); }

    // +------------------------------------------------------------------------
    // | Property (SQLKeywords) [ String ] <defaultValue=''>
    // +------------------------------------------------------------------------

    /**
     * Slot for the <code>SQLKeywords</code> property.
     * @see #getSQLKeywords
     * @see #setSQLKeywords
     */
    @Generated
    public static final Property SQLKeywords = newProperty(0, "", null);

    /**
     * Get the <code>SQLKeywords</code> property.
     * @see #SQLKeywords
     */
    @Generated
    public String getSQLKeywords() { return getString(SQLKeywords); }

    /**
     * Set the <code>SQLKeywords</code> property.
     * @see #SQLKeywords
     */
    @Generated
    public void setSQLKeywords(String v) { setString(SQLKeywords, v, null); }

    // +------------------------------------------------------------------------
    // | Property (SQLStateType) [ int ] <defaultValue='0'>
    // +------------------------------------------------------------------------

    /**
     * Slot for the <code>SQLStateType</code> property.
     * @see #getSQLStateType
     * @see #setSQLStateType
     */
    @Generated
    public static final Property SQLStateType = newProperty(0, 0, null);

    /**
     * Get the <code>SQLStateType</code> property.
     * @see #SQLStateType
     */
    @Generated
    public int getSQLStateType() { return getInt(SQLStateType); }

    /**
     * Set the <code>SQLStateType</code> property.
     * @see #SQLStateType
     */
    @Generated
    public void setSQLStateType(int v) { setInt(SQLStateType, v, null); }

    // +------------------------------------------------------------------------
    // | Property (stringFunctions) [ String ] <defaultValue=''>
    // +------------------------------------------------------------------------

    /**
     * Slot for the <code>stringFunctions</code> property.
     * @see #getStringFunctions
     * @see #setStringFunctions
     */
    @Generated
    public static final Property stringFunctions = newProperty(0, "", null);

    /**
     * Get the <code>stringFunctions</code> property.
     * @see #stringFunctions
     */
    @Generated
    public String getStringFunctions() { return getString(stringFunctions); }

    /**
     * Set the <code>stringFunctions</code> property.
     * @see #stringFunctions
     */
    @Generated
    public void setStringFunctions(String v) { setString(stringFunctions, v, null); }

    // +------------------------------------------------------------------------
    // | Property (systemFunctions) [ String ] <defaultValue=''>
    // +------------------------------------------------------------------------

    /**
     * Slot for the <code>systemFunctions</code> property.
     * @see #getSystemFunctions
     * @see #setSystemFunctions
     */
    @Generated
    public static final Property systemFunctions = newProperty(0, "", null);

    /**
     * Get the <code>systemFunctions</code> property.
     * @see #systemFunctions
     */
    @Generated
    public String getSystemFunctions() { return getString(systemFunctions); }

    /**
     * Set the <code>systemFunctions</code> property.
     * @see #systemFunctions
     */
    @Generated
    public void setSystemFunctions(String v) { setString(systemFunctions, v, null); }

    // +------------------------------------------------------------------------
    // | Property (timeDateFunctions) [ String ] <defaultValue=''>
    // +------------------------------------------------------------------------

    /**
     * Slot for the <code>timeDateFunctions</code> property.
     * @see #getTimeDateFunctions
     * @see #setTimeDateFunctions
     */
    @Generated
    public static final Property timeDateFunctions = newProperty(0, "", null);

    /**
     * Get the <code>timeDateFunctions</code> property.
     * @see #timeDateFunctions
     */
    @Generated
    public String getTimeDateFunctions() { return getString(timeDateFunctions); }

    /**
     * Set the <code>timeDateFunctions</code> property.
     * @see #timeDateFunctions
     */
    @Generated
    public void setTimeDateFunctions(String v) { setString(timeDateFunctions, v, null); }

    // +------------------------------------------------------------------------
    // | Property (URL) [ String ] <defaultValue=''>
    // +------------------------------------------------------------------------

    /**
     * Slot for the <code>URL</code> property.
     * @see #getURL
     * @see #setURL
     */
    @Generated
    public static final Property URL = newProperty(0, "", null);

    /**
     * Get the <code>URL</code> property.
     * @see #URL
     */
    @Generated
    public String getURL() { return getString(URL); }

    /**
     * Set the <code>URL</code> property.
     * @see #URL
     */
    @Generated
    public void setURL(String v) { setString(URL, v, null); }

    // +------------------------------------------------------------------------
    // | Property (userName) [ String ] <defaultValue=''>
    // +------------------------------------------------------------------------

    /**
     * Slot for the <code>userName</code> property.
     * @see #getUserName
     * @see #setUserName
     */
    @Generated
    public static final Property userName = newProperty(0, "", null);

    /**
     * Get the <code>userName</code> property.
     * @see #userName
     */
    @Generated
    public String getUserName() { return getString(userName); }

    /**
     * Set the <code>userName</code> property.
     * @see #userName
     */
    @Generated
    public void setUserName(String v) { setString(userName, v, null); }

    // +------------------------------------------------------------------------
    // | Property (isCatalogAtStart) [ boolean ] <defaultValue='false'>
    // +------------------------------------------------------------------------

    /**
     * Slot for the <code>isCatalogAtStart</code> property.
     * @see #getIsCatalogAtStart
     * @see #setIsCatalogAtStart
     */
    @Generated
    public static final Property isCatalogAtStart = newProperty(0, false, null);

    /**
     * Get the <code>isCatalogAtStart</code> property.
     * @see #isCatalogAtStart
     */
    @Generated
    public boolean getIsCatalogAtStart() { return getBoolean(isCatalogAtStart); }

    /**
     * Set the <code>isCatalogAtStart</code> property.
     * @see #isCatalogAtStart
     */
    @Generated
    public void setIsCatalogAtStart(boolean v) { setBoolean(isCatalogAtStart, v, null); }

    // +------------------------------------------------------------------------
    // | Property (isReadOnly) [ boolean ] <defaultValue='false'>
    // +------------------------------------------------------------------------

    /**
     * Slot for the <code>isReadOnly</code> property.
     * @see #getIsReadOnly
     * @see #setIsReadOnly
     */
    @Generated
    public static final Property isReadOnly = newProperty(0, false, null);

    /**
     * Get the <code>isReadOnly</code> property.
     * @see #isReadOnly
     */
    @Generated
    public boolean getIsReadOnly() { return getBoolean(isReadOnly); }

    /**
     * Set the <code>isReadOnly</code> property.
     * @see #isReadOnly
     */
    @Generated
    public void setIsReadOnly(boolean v) { setBoolean(isReadOnly, v, null); }

    // +------------------------------------------------------------------------
    // | Property (locatorsUpdateCopy) [ boolean ] <defaultValue='false'>
    // +------------------------------------------------------------------------

    /**
     * Slot for the <code>locatorsUpdateCopy</code> property.
     * @see #getLocatorsUpdateCopy
     * @see #setLocatorsUpdateCopy
     */
    @Generated
    public static final Property locatorsUpdateCopy = newProperty(0, false, null);

    /**
     * Get the <code>locatorsUpdateCopy</code> property.
     * @see #locatorsUpdateCopy
     */
    @Generated
    public boolean getLocatorsUpdateCopy() { return getBoolean(locatorsUpdateCopy); }

    /**
     * Set the <code>locatorsUpdateCopy</code> property.
     * @see #locatorsUpdateCopy
     */
    @Generated
    public void setLocatorsUpdateCopy(boolean v) { setBoolean(locatorsUpdateCopy, v, null); }

    // +------------------------------------------------------------------------
    // | Property (nullPlusNonNullIsNull) [ boolean ] <defaultValue='false'>
    // +------------------------------------------------------------------------

    /**
     * Slot for the <code>nullPlusNonNullIsNull</code> property.
     * @see #getNullPlusNonNullIsNull
     * @see #setNullPlusNonNullIsNull
     */
    @Generated
    public static final Property nullPlusNonNullIsNull = newProperty(0, false, null);

    /**
     * Get the <code>nullPlusNonNullIsNull</code> property.
     * @see #nullPlusNonNullIsNull
     */
    @Generated
    public boolean getNullPlusNonNullIsNull() { return getBoolean(nullPlusNonNullIsNull); }

    /**
     * Set the <code>nullPlusNonNullIsNull</code> property.
     * @see #nullPlusNonNullIsNull
     */
    @Generated
    public void setNullPlusNonNullIsNull(boolean v) { setBoolean(nullPlusNonNullIsNull, v, null); }

    // +------------------------------------------------------------------------
    // | Property (nullsAreSortedAtEnd) [ boolean ] <defaultValue='false'>
    // +------------------------------------------------------------------------

    /**
     * Slot for the <code>nullsAreSortedAtEnd</code> property.
     * @see #getNullsAreSortedAtEnd
     * @see #setNullsAreSortedAtEnd
     */
    @Generated
    public static final Property nullsAreSortedAtEnd = newProperty(0, false, null);

    /**
     * Get the <code>nullsAreSortedAtEnd</code> property.
     * @see #nullsAreSortedAtEnd
     */
    @Generated
    public boolean getNullsAreSortedAtEnd() { return getBoolean(nullsAreSortedAtEnd); }

    /**
     * Set the <code>nullsAreSortedAtEnd</code> property.
     * @see #nullsAreSortedAtEnd
     */
    @Generated
    public void setNullsAreSortedAtEnd(boolean v) { setBoolean(nullsAreSortedAtEnd, v, null); }

    // +------------------------------------------------------------------------
    // | Property (nullsAreSortedAtStart) [ boolean ] <defaultValue='false'>
    // +------------------------------------------------------------------------

    /**
     * Slot for the <code>nullsAreSortedAtStart</code> property.
     * @see #getNullsAreSortedAtStart
     * @see #setNullsAreSortedAtStart
     */
    @Generated
    public static final Property nullsAreSortedAtStart = newProperty(0, false, null);

    /**
     * Get the <code>nullsAreSortedAtStart</code> property.
     * @see #nullsAreSortedAtStart
     */
    @Generated
    public boolean getNullsAreSortedAtStart() { return getBoolean(nullsAreSortedAtStart); }

    /**
     * Set the <code>nullsAreSortedAtStart</code> property.
     * @see #nullsAreSortedAtStart
     */
    @Generated
    public void setNullsAreSortedAtStart(boolean v) { setBoolean(nullsAreSortedAtStart, v, null); }

    // +------------------------------------------------------------------------
    // | Property (nullsAreSortedHigh) [ boolean ] <defaultValue='false'>
    // +------------------------------------------------------------------------

    /**
     * Slot for the <code>nullsAreSortedHigh</code> property.
     * @see #getNullsAreSortedHigh
     * @see #setNullsAreSortedHigh
     */
    @Generated
    public static final Property nullsAreSortedHigh = newProperty(0, false, null);

    /**
     * Get the <code>nullsAreSortedHigh</code> property.
     * @see #nullsAreSortedHigh
     */
    @Generated
    public boolean getNullsAreSortedHigh() { return getBoolean(nullsAreSortedHigh); }

    /**
     * Set the <code>nullsAreSortedHigh</code> property.
     * @see #nullsAreSortedHigh
     */
    @Generated
    public void setNullsAreSortedHigh(boolean v) { setBoolean(nullsAreSortedHigh, v, null); }

    // +------------------------------------------------------------------------
    // | Property (nullsAreSortedLow) [ boolean ] <defaultValue='false'>
    // +------------------------------------------------------------------------

    /**
     * Slot for the <code>nullsAreSortedLow</code> property.
     * @see #getNullsAreSortedLow
     * @see #setNullsAreSortedLow
     */
    @Generated
    public static final Property nullsAreSortedLow = newProperty(0, false, null);

    /**
     * Get the <code>nullsAreSortedLow</code> property.
     * @see #nullsAreSortedLow
     */
    @Generated
    public boolean getNullsAreSortedLow() { return getBoolean(nullsAreSortedLow); }

    /**
     * Set the <code>nullsAreSortedLow</code> property.
     * @see #nullsAreSortedLow
     */
    @Generated
    public void setNullsAreSortedLow(boolean v) { setBoolean(nullsAreSortedLow, v, null); }

    // +------------------------------------------------------------------------
    // | Property (storesLowerCaseIdentifiers) [ boolean ] <defaultValue='false'>
    // +------------------------------------------------------------------------

    /**
     * Slot for the <code>storesLowerCaseIdentifiers</code> property.
     * @see #getStoresLowerCaseIdentifiers
     * @see #setStoresLowerCaseIdentifiers
     */
    @Generated
    public static final Property storesLowerCaseIdentifiers = newProperty(0, false, null);

    /**
     * Get the <code>storesLowerCaseIdentifiers</code> property.
     * @see #storesLowerCaseIdentifiers
     */
    @Generated
    public boolean getStoresLowerCaseIdentifiers() { return getBoolean(storesLowerCaseIdentifiers); }

    /**
     * Set the <code>storesLowerCaseIdentifiers</code> property.
     * @see #storesLowerCaseIdentifiers
     */
    @Generated
    public void setStoresLowerCaseIdentifiers(boolean v) { setBoolean(storesLowerCaseIdentifiers, v, null); }

    // +------------------------------------------------------------------------
    // | Property (storesLowerCaseQuotedIdentifiers) [ boolean ] <defaultValue='false'>
    // +------------------------------------------------------------------------

    /**
     * Slot for the <code>storesLowerCaseQuotedIdentifiers</code> property.
     * @see #getStoresLowerCaseQuotedIdentifiers
     * @see #setStoresLowerCaseQuotedIdentifiers
     */
    @Generated
    public static final Property storesLowerCaseQuotedIdentifiers = newProperty(0, false, null);

    /**
     * Get the <code>storesLowerCaseQuotedIdentifiers</code> property.
     * @see #storesLowerCaseQuotedIdentifiers
     */
    @Generated
    public boolean getStoresLowerCaseQuotedIdentifiers() { return getBoolean(storesLowerCaseQuotedIdentifiers); }

    /**
     * Set the <code>storesLowerCaseQuotedIdentifiers</code> property.
     * @see #storesLowerCaseQuotedIdentifiers
     */
    @Generated
    public void setStoresLowerCaseQuotedIdentifiers(boolean v) { setBoolean(storesLowerCaseQuotedIdentifiers, v, null); }

    // +------------------------------------------------------------------------
    // | Property (storesMixedCaseIdentifiers) [ boolean ] <defaultValue='false'>
    // +------------------------------------------------------------------------

    /**
     * Slot for the <code>storesMixedCaseIdentifiers</code> property.
     * @see #getStoresMixedCaseIdentifiers
     * @see #setStoresMixedCaseIdentifiers
     */
    @Generated
    public static final Property storesMixedCaseIdentifiers = newProperty(0, false, null);

    /**
     * Get the <code>storesMixedCaseIdentifiers</code> property.
     * @see #storesMixedCaseIdentifiers
     */
    @Generated
    public boolean getStoresMixedCaseIdentifiers() { return getBoolean(storesMixedCaseIdentifiers); }

    /**
     * Set the <code>storesMixedCaseIdentifiers</code> property.
     * @see #storesMixedCaseIdentifiers
     */
    @Generated
    public void setStoresMixedCaseIdentifiers(boolean v) { setBoolean(storesMixedCaseIdentifiers, v, null); }

    // +------------------------------------------------------------------------
    // | Property (storesMixedCaseQuotedIdentifiers) [ boolean ] <defaultValue='false'>
    // +------------------------------------------------------------------------

    /**
     * Slot for the <code>storesMixedCaseQuotedIdentifiers</code> property.
     * @see #getStoresMixedCaseQuotedIdentifiers
     * @see #setStoresMixedCaseQuotedIdentifiers
     */
    @Generated
    public static final Property storesMixedCaseQuotedIdentifiers = newProperty(0, false, null);

    /**
     * Get the <code>storesMixedCaseQuotedIdentifiers</code> property.
     * @see #storesMixedCaseQuotedIdentifiers
     */
    @Generated
    public boolean getStoresMixedCaseQuotedIdentifiers() { return getBoolean(storesMixedCaseQuotedIdentifiers); }

    /**
     * Set the <code>storesMixedCaseQuotedIdentifiers</code> property.
     * @see #storesMixedCaseQuotedIdentifiers
     */
    @Generated
    public void setStoresMixedCaseQuotedIdentifiers(boolean v) { setBoolean(storesMixedCaseQuotedIdentifiers, v, null); }

    // +------------------------------------------------------------------------
    // | Property (storesUpperCaseIdentifiers) [ boolean ] <defaultValue='false'>
    // +------------------------------------------------------------------------

    /**
     * Slot for the <code>storesUpperCaseIdentifiers</code> property.
     * @see #getStoresUpperCaseIdentifiers
     * @see #setStoresUpperCaseIdentifiers
     */
    @Generated
    public static final Property storesUpperCaseIdentifiers = newProperty(0, false, null);

    /**
     * Get the <code>storesUpperCaseIdentifiers</code> property.
     * @see #storesUpperCaseIdentifiers
     */
    @Generated
    public boolean getStoresUpperCaseIdentifiers() { return getBoolean(storesUpperCaseIdentifiers); }

    /**
     * Set the <code>storesUpperCaseIdentifiers</code> property.
     * @see #storesUpperCaseIdentifiers
     */
    @Generated
    public void setStoresUpperCaseIdentifiers(boolean v) { setBoolean(storesUpperCaseIdentifiers, v, null); }

    // +------------------------------------------------------------------------
    // | Property (storesUpperCaseQuotedIdentifiers) [ boolean ] <defaultValue='false'>
    // +------------------------------------------------------------------------

    /**
     * Slot for the <code>storesUpperCaseQuotedIdentifiers</code> property.
     * @see #getStoresUpperCaseQuotedIdentifiers
     * @see #setStoresUpperCaseQuotedIdentifiers
     */
    @Generated
    public static final Property storesUpperCaseQuotedIdentifiers = newProperty(0, false, null);

    /**
     * Get the <code>storesUpperCaseQuotedIdentifiers</code> property.
     * @see #storesUpperCaseQuotedIdentifiers
     */
    @Generated
    public boolean getStoresUpperCaseQuotedIdentifiers() { return getBoolean(storesUpperCaseQuotedIdentifiers); }

    /**
     * Set the <code>storesUpperCaseQuotedIdentifiers</code> property.
     * @see #storesUpperCaseQuotedIdentifiers
     */
    @Generated
    public void setStoresUpperCaseQuotedIdentifiers(boolean v) { setBoolean(storesUpperCaseQuotedIdentifiers, v, null); }

    // +------------------------------------------------------------------------
    // | Property (supportsAlterTableWithAddColumn) [ boolean ] <defaultValue='false'>
    // +------------------------------------------------------------------------

    /**
     * Slot for the <code>supportsAlterTableWithAddColumn</code> property.
     * @see #getSupportsAlterTableWithAddColumn
     * @see #setSupportsAlterTableWithAddColumn
     */
    @Generated
    public static final Property supportsAlterTableWithAddColumn = newProperty(0, false, null);

    /**
     * Get the <code>supportsAlterTableWithAddColumn</code> property.
     * @see #supportsAlterTableWithAddColumn
     */
    @Generated
    public boolean getSupportsAlterTableWithAddColumn() { return getBoolean(supportsAlterTableWithAddColumn); }

    /**
     * Set the <code>supportsAlterTableWithAddColumn</code> property.
     * @see #supportsAlterTableWithAddColumn
     */
    @Generated
    public void setSupportsAlterTableWithAddColumn(boolean v) { setBoolean(supportsAlterTableWithAddColumn, v, null); }

    // +------------------------------------------------------------------------
    // | Property (supportsAlterTableWithDropColumn) [ boolean ] <defaultValue='false'>
    // +------------------------------------------------------------------------

    /**
     * Slot for the <code>supportsAlterTableWithDropColumn</code> property.
     * @see #getSupportsAlterTableWithDropColumn
     * @see #setSupportsAlterTableWithDropColumn
     */
    @Generated
    public static final Property supportsAlterTableWithDropColumn = newProperty(0, false, null);

    /**
     * Get the <code>supportsAlterTableWithDropColumn</code> property.
     * @see #supportsAlterTableWithDropColumn
     */
    @Generated
    public boolean getSupportsAlterTableWithDropColumn() { return getBoolean(supportsAlterTableWithDropColumn); }

    /**
     * Set the <code>supportsAlterTableWithDropColumn</code> property.
     * @see #supportsAlterTableWithDropColumn
     */
    @Generated
    public void setSupportsAlterTableWithDropColumn(boolean v) { setBoolean(supportsAlterTableWithDropColumn, v, null); }

    // +------------------------------------------------------------------------
    // | Property (supportsANSI92EntryLevelSQL) [ boolean ] <defaultValue='false'>
    // +------------------------------------------------------------------------

    /**
     * Slot for the <code>supportsANSI92EntryLevelSQL</code> property.
     * @see #getSupportsANSI92EntryLevelSQL
     * @see #setSupportsANSI92EntryLevelSQL
     */
    @Generated
    public static final Property supportsANSI92EntryLevelSQL = newProperty(0, false, null);

    /**
     * Get the <code>supportsANSI92EntryLevelSQL</code> property.
     * @see #supportsANSI92EntryLevelSQL
     */
    @Generated
    public boolean getSupportsANSI92EntryLevelSQL() { return getBoolean(supportsANSI92EntryLevelSQL); }

    /**
     * Set the <code>supportsANSI92EntryLevelSQL</code> property.
     * @see #supportsANSI92EntryLevelSQL
     */
    @Generated
    public void setSupportsANSI92EntryLevelSQL(boolean v) { setBoolean(supportsANSI92EntryLevelSQL, v, null); }

    // +------------------------------------------------------------------------
    // | Property (supportsANSI92FullSQL) [ boolean ] <defaultValue='false'>
    // +------------------------------------------------------------------------

    /**
     * Slot for the <code>supportsANSI92FullSQL</code> property.
     * @see #getSupportsANSI92FullSQL
     * @see #setSupportsANSI92FullSQL
     */
    @Generated
    public static final Property supportsANSI92FullSQL = newProperty(0, false, null);

    /**
     * Get the <code>supportsANSI92FullSQL</code> property.
     * @see #supportsANSI92FullSQL
     */
    @Generated
    public boolean getSupportsANSI92FullSQL() { return getBoolean(supportsANSI92FullSQL); }

    /**
     * Set the <code>supportsANSI92FullSQL</code> property.
     * @see #supportsANSI92FullSQL
     */
    @Generated
    public void setSupportsANSI92FullSQL(boolean v) { setBoolean(supportsANSI92FullSQL, v, null); }

    // +------------------------------------------------------------------------
    // | Property (supportsANSI92IntermediateSQL) [ boolean ] <defaultValue='false'>
    // +------------------------------------------------------------------------

    /**
     * Slot for the <code>supportsANSI92IntermediateSQL</code> property.
     * @see #getSupportsANSI92IntermediateSQL
     * @see #setSupportsANSI92IntermediateSQL
     */
    @Generated
    public static final Property supportsANSI92IntermediateSQL = newProperty(0, false, null);

    /**
     * Get the <code>supportsANSI92IntermediateSQL</code> property.
     * @see #supportsANSI92IntermediateSQL
     */
    @Generated
    public boolean getSupportsANSI92IntermediateSQL() { return getBoolean(supportsANSI92IntermediateSQL); }

    /**
     * Set the <code>supportsANSI92IntermediateSQL</code> property.
     * @see #supportsANSI92IntermediateSQL
     */
    @Generated
    public void setSupportsANSI92IntermediateSQL(boolean v) { setBoolean(supportsANSI92IntermediateSQL, v, null); }

    // +------------------------------------------------------------------------
    // | Property (supportsBatchUpdates) [ boolean ] <defaultValue='false'>
    // +------------------------------------------------------------------------

    /**
     * Slot for the <code>supportsBatchUpdates</code> property.
     * @see #getSupportsBatchUpdates
     * @see #setSupportsBatchUpdates
     */
    @Generated
    public static final Property supportsBatchUpdates = newProperty(0, false, null);

    /**
     * Get the <code>supportsBatchUpdates</code> property.
     * @see #supportsBatchUpdates
     */
    @Generated
    public boolean getSupportsBatchUpdates() { return getBoolean(supportsBatchUpdates); }

    /**
     * Set the <code>supportsBatchUpdates</code> property.
     * @see #supportsBatchUpdates
     */
    @Generated
    public void setSupportsBatchUpdates(boolean v) { setBoolean(supportsBatchUpdates, v, null); }

    // +------------------------------------------------------------------------
    // | Property (supportsCatalogsInDataManipulation) [ boolean ] <defaultValue='false'>
    // +------------------------------------------------------------------------

    /**
     * Slot for the <code>supportsCatalogsInDataManipulation</code> property.
     * @see #getSupportsCatalogsInDataManipulation
     * @see #setSupportsCatalogsInDataManipulation
     */
    @Generated
    public static final Property supportsCatalogsInDataManipulation = newProperty(0, false, null);

    /**
     * Get the <code>supportsCatalogsInDataManipulation</code> property.
     * @see #supportsCatalogsInDataManipulation
     */
    @Generated
    public boolean getSupportsCatalogsInDataManipulation() { return getBoolean(supportsCatalogsInDataManipulation); }

    /**
     * Set the <code>supportsCatalogsInDataManipulation</code> property.
     * @see #supportsCatalogsInDataManipulation
     */
    @Generated
    public void setSupportsCatalogsInDataManipulation(boolean v) { setBoolean(supportsCatalogsInDataManipulation, v, null); }

    // +------------------------------------------------------------------------
    // | Property (supportsCatalogsInIndexDefinitions) [ boolean ] <defaultValue='false'>
    // +------------------------------------------------------------------------

    /**
     * Slot for the <code>supportsCatalogsInIndexDefinitions</code> property.
     * @see #getSupportsCatalogsInIndexDefinitions
     * @see #setSupportsCatalogsInIndexDefinitions
     */
    @Generated
    public static final Property supportsCatalogsInIndexDefinitions = newProperty(0, false, null);

    /**
     * Get the <code>supportsCatalogsInIndexDefinitions</code> property.
     * @see #supportsCatalogsInIndexDefinitions
     */
    @Generated
    public boolean getSupportsCatalogsInIndexDefinitions() { return getBoolean(supportsCatalogsInIndexDefinitions); }

    /**
     * Set the <code>supportsCatalogsInIndexDefinitions</code> property.
     * @see #supportsCatalogsInIndexDefinitions
     */
    @Generated
    public void setSupportsCatalogsInIndexDefinitions(boolean v) { setBoolean(supportsCatalogsInIndexDefinitions, v, null); }

    // +------------------------------------------------------------------------
    // | Property (supportsCatalogsInPrivilegeDefinitions) [ boolean ] <defaultValue='false'>
    // +------------------------------------------------------------------------

    /**
     * Slot for the <code>supportsCatalogsInPrivilegeDefinitions</code> property.
     * @see #getSupportsCatalogsInPrivilegeDefinitions
     * @see #setSupportsCatalogsInPrivilegeDefinitions
     */
    @Generated
    public static final Property supportsCatalogsInPrivilegeDefinitions = newProperty(0, false, null);

    /**
     * Get the <code>supportsCatalogsInPrivilegeDefinitions</code> property.
     * @see #supportsCatalogsInPrivilegeDefinitions
     */
    @Generated
    public boolean getSupportsCatalogsInPrivilegeDefinitions() { return getBoolean(supportsCatalogsInPrivilegeDefinitions); }

    /**
     * Set the <code>supportsCatalogsInPrivilegeDefinitions</code> property.
     * @see #supportsCatalogsInPrivilegeDefinitions
     */
    @Generated
    public void setSupportsCatalogsInPrivilegeDefinitions(boolean v) { setBoolean(supportsCatalogsInPrivilegeDefinitions, v, null); }

    // +------------------------------------------------------------------------
    // | Property (supportsCatalogsInProcedureCalls) [ boolean ] <defaultValue='false'>
    // +------------------------------------------------------------------------

    /**
     * Slot for the <code>supportsCatalogsInProcedureCalls</code> property.
     * @see #getSupportsCatalogsInProcedureCalls
     * @see #setSupportsCatalogsInProcedureCalls
     */
    @Generated
    public static final Property supportsCatalogsInProcedureCalls = newProperty(0, false, null);

    /**
     * Get the <code>supportsCatalogsInProcedureCalls</code> property.
     * @see #supportsCatalogsInProcedureCalls
     */
    @Generated
    public boolean getSupportsCatalogsInProcedureCalls() { return getBoolean(supportsCatalogsInProcedureCalls); }

    /**
     * Set the <code>supportsCatalogsInProcedureCalls</code> property.
     * @see #supportsCatalogsInProcedureCalls
     */
    @Generated
    public void setSupportsCatalogsInProcedureCalls(boolean v) { setBoolean(supportsCatalogsInProcedureCalls, v, null); }

    // +------------------------------------------------------------------------
    // | Property (supportsCatalogsInTableDefinitions) [ boolean ] <defaultValue='false'>
    // +------------------------------------------------------------------------

    /**
     * Slot for the <code>supportsCatalogsInTableDefinitions</code> property.
     * @see #getSupportsCatalogsInTableDefinitions
     * @see #setSupportsCatalogsInTableDefinitions
     */
    @Generated
    public static final Property supportsCatalogsInTableDefinitions = newProperty(0, false, null);

    /**
     * Get the <code>supportsCatalogsInTableDefinitions</code> property.
     * @see #supportsCatalogsInTableDefinitions
     */
    @Generated
    public boolean getSupportsCatalogsInTableDefinitions() { return getBoolean(supportsCatalogsInTableDefinitions); }

    /**
     * Set the <code>supportsCatalogsInTableDefinitions</code> property.
     * @see #supportsCatalogsInTableDefinitions
     */
    @Generated
    public void setSupportsCatalogsInTableDefinitions(boolean v) { setBoolean(supportsCatalogsInTableDefinitions, v, null); }

    // +------------------------------------------------------------------------
    // | Property (supportsColumnAliasing) [ boolean ] <defaultValue='false'>
    // +------------------------------------------------------------------------

    /**
     * Slot for the <code>supportsColumnAliasing</code> property.
     * @see #getSupportsColumnAliasing
     * @see #setSupportsColumnAliasing
     */
    @Generated
    public static final Property supportsColumnAliasing = newProperty(0, false, null);

    /**
     * Get the <code>supportsColumnAliasing</code> property.
     * @see #supportsColumnAliasing
     */
    @Generated
    public boolean getSupportsColumnAliasing() { return getBoolean(supportsColumnAliasing); }

    /**
     * Set the <code>supportsColumnAliasing</code> property.
     * @see #supportsColumnAliasing
     */
    @Generated
    public void setSupportsColumnAliasing(boolean v) { setBoolean(supportsColumnAliasing, v, null); }

    // +------------------------------------------------------------------------
    // | Property (supportsConvert) [ boolean ] <defaultValue='false'>
    // +------------------------------------------------------------------------

    /**
     * Slot for the <code>supportsConvert</code> property.
     * @see #getSupportsConvert
     * @see #setSupportsConvert
     */
    @Generated
    public static final Property supportsConvert = newProperty(0, false, null);

    /**
     * Get the <code>supportsConvert</code> property.
     * @see #supportsConvert
     */
    @Generated
    public boolean getSupportsConvert() { return getBoolean(supportsConvert); }

    /**
     * Set the <code>supportsConvert</code> property.
     * @see #supportsConvert
     */
    @Generated
    public void setSupportsConvert(boolean v) { setBoolean(supportsConvert, v, null); }

    // +------------------------------------------------------------------------
    // | Property (supportsCoreSQLGrammar) [ boolean ] <defaultValue='false'>
    // +------------------------------------------------------------------------

    /**
     * Slot for the <code>supportsCoreSQLGrammar</code> property.
     * @see #getSupportsCoreSQLGrammar
     * @see #setSupportsCoreSQLGrammar
     */
    @Generated
    public static final Property supportsCoreSQLGrammar = newProperty(0, false, null);

    /**
     * Get the <code>supportsCoreSQLGrammar</code> property.
     * @see #supportsCoreSQLGrammar
     */
    @Generated
    public boolean getSupportsCoreSQLGrammar() { return getBoolean(supportsCoreSQLGrammar); }

    /**
     * Set the <code>supportsCoreSQLGrammar</code> property.
     * @see #supportsCoreSQLGrammar
     */
    @Generated
    public void setSupportsCoreSQLGrammar(boolean v) { setBoolean(supportsCoreSQLGrammar, v, null); }

    // +------------------------------------------------------------------------
    // | Property (supportsCorrelatedSubqueries) [ boolean ] <defaultValue='false'>
    // +------------------------------------------------------------------------

    /**
     * Slot for the <code>supportsCorrelatedSubqueries</code> property.
     * @see #getSupportsCorrelatedSubqueries
     * @see #setSupportsCorrelatedSubqueries
     */
    @Generated
    public static final Property supportsCorrelatedSubqueries = newProperty(0, false, null);

    /**
     * Get the <code>supportsCorrelatedSubqueries</code> property.
     * @see #supportsCorrelatedSubqueries
     */
    @Generated
    public boolean getSupportsCorrelatedSubqueries() { return getBoolean(supportsCorrelatedSubqueries); }

    /**
     * Set the <code>supportsCorrelatedSubqueries</code> property.
     * @see #supportsCorrelatedSubqueries
     */
    @Generated
    public void setSupportsCorrelatedSubqueries(boolean v) { setBoolean(supportsCorrelatedSubqueries, v, null); }

    // +------------------------------------------------------------------------
    // | Property (supportsDataDefinitionAndDataManipulationTransactions) [ boolean ] <defaultValue='false'>
    // +------------------------------------------------------------------------

    /**
     * Slot for the <code>supportsDataDefinitionAndDataManipulationTransactions</code> property.
     * @see #getSupportsDataDefinitionAndDataManipulationTransactions
     * @see #setSupportsDataDefinitionAndDataManipulationTransactions
     */
    @Generated
    public static final Property supportsDataDefinitionAndDataManipulationTransactions = newProperty(0, false, null);

    /**
     * Get the <code>supportsDataDefinitionAndDataManipulationTransactions</code> property.
     * @see #supportsDataDefinitionAndDataManipulationTransactions
     */
    @Generated
    public boolean getSupportsDataDefinitionAndDataManipulationTransactions() { return getBoolean(supportsDataDefinitionAndDataManipulationTransactions); }

    /**
     * Set the <code>supportsDataDefinitionAndDataManipulationTransactions</code> property.
     * @see #supportsDataDefinitionAndDataManipulationTransactions
     */
    @Generated
    public void setSupportsDataDefinitionAndDataManipulationTransactions(boolean v) { setBoolean(supportsDataDefinitionAndDataManipulationTransactions, v, null); }

    // +------------------------------------------------------------------------
    // | Property (supportsDataManipulationTransactionsOnly) [ boolean ] <defaultValue='false'>
    // +------------------------------------------------------------------------

    /**
     * Slot for the <code>supportsDataManipulationTransactionsOnly</code> property.
     * @see #getSupportsDataManipulationTransactionsOnly
     * @see #setSupportsDataManipulationTransactionsOnly
     */
    @Generated
    public static final Property supportsDataManipulationTransactionsOnly = newProperty(0, false, null);

    /**
     * Get the <code>supportsDataManipulationTransactionsOnly</code> property.
     * @see #supportsDataManipulationTransactionsOnly
     */
    @Generated
    public boolean getSupportsDataManipulationTransactionsOnly() { return getBoolean(supportsDataManipulationTransactionsOnly); }

    /**
     * Set the <code>supportsDataManipulationTransactionsOnly</code> property.
     * @see #supportsDataManipulationTransactionsOnly
     */
    @Generated
    public void setSupportsDataManipulationTransactionsOnly(boolean v) { setBoolean(supportsDataManipulationTransactionsOnly, v, null); }

    // +------------------------------------------------------------------------
    // | Property (supportsDifferentTableCorrelationNames) [ boolean ] <defaultValue='false'>
    // +------------------------------------------------------------------------

    /**
     * Slot for the <code>supportsDifferentTableCorrelationNames</code> property.
     * @see #getSupportsDifferentTableCorrelationNames
     * @see #setSupportsDifferentTableCorrelationNames
     */
    @Generated
    public static final Property supportsDifferentTableCorrelationNames = newProperty(0, false, null);

    /**
     * Get the <code>supportsDifferentTableCorrelationNames</code> property.
     * @see #supportsDifferentTableCorrelationNames
     */
    @Generated
    public boolean getSupportsDifferentTableCorrelationNames() { return getBoolean(supportsDifferentTableCorrelationNames); }

    /**
     * Set the <code>supportsDifferentTableCorrelationNames</code> property.
     * @see #supportsDifferentTableCorrelationNames
     */
    @Generated
    public void setSupportsDifferentTableCorrelationNames(boolean v) { setBoolean(supportsDifferentTableCorrelationNames, v, null); }

    // +------------------------------------------------------------------------
    // | Property (supportsExpressionsInOrderBy) [ boolean ] <defaultValue='false'>
    // +------------------------------------------------------------------------

    /**
     * Slot for the <code>supportsExpressionsInOrderBy</code> property.
     * @see #getSupportsExpressionsInOrderBy
     * @see #setSupportsExpressionsInOrderBy
     */
    @Generated
    public static final Property supportsExpressionsInOrderBy = newProperty(0, false, null);

    /**
     * Get the <code>supportsExpressionsInOrderBy</code> property.
     * @see #supportsExpressionsInOrderBy
     */
    @Generated
    public boolean getSupportsExpressionsInOrderBy() { return getBoolean(supportsExpressionsInOrderBy); }

    /**
     * Set the <code>supportsExpressionsInOrderBy</code> property.
     * @see #supportsExpressionsInOrderBy
     */
    @Generated
    public void setSupportsExpressionsInOrderBy(boolean v) { setBoolean(supportsExpressionsInOrderBy, v, null); }

    // +------------------------------------------------------------------------
    // | Property (supportsExtendedSQLGrammar) [ boolean ] <defaultValue='false'>
    // +------------------------------------------------------------------------

    /**
     * Slot for the <code>supportsExtendedSQLGrammar</code> property.
     * @see #getSupportsExtendedSQLGrammar
     * @see #setSupportsExtendedSQLGrammar
     */
    @Generated
    public static final Property supportsExtendedSQLGrammar = newProperty(0, false, null);

    /**
     * Get the <code>supportsExtendedSQLGrammar</code> property.
     * @see #supportsExtendedSQLGrammar
     */
    @Generated
    public boolean getSupportsExtendedSQLGrammar() { return getBoolean(supportsExtendedSQLGrammar); }

    /**
     * Set the <code>supportsExtendedSQLGrammar</code> property.
     * @see #supportsExtendedSQLGrammar
     */
    @Generated
    public void setSupportsExtendedSQLGrammar(boolean v) { setBoolean(supportsExtendedSQLGrammar, v, null); }

    // +------------------------------------------------------------------------
    // | Property (supportsFullOuterJoins) [ boolean ] <defaultValue='false'>
    // +------------------------------------------------------------------------

    /**
     * Slot for the <code>supportsFullOuterJoins</code> property.
     * @see #getSupportsFullOuterJoins
     * @see #setSupportsFullOuterJoins
     */
    @Generated
    public static final Property supportsFullOuterJoins = newProperty(0, false, null);

    /**
     * Get the <code>supportsFullOuterJoins</code> property.
     * @see #supportsFullOuterJoins
     */
    @Generated
    public boolean getSupportsFullOuterJoins() { return getBoolean(supportsFullOuterJoins); }

    /**
     * Set the <code>supportsFullOuterJoins</code> property.
     * @see #supportsFullOuterJoins
     */
    @Generated
    public void setSupportsFullOuterJoins(boolean v) { setBoolean(supportsFullOuterJoins, v, null); }

    // +------------------------------------------------------------------------
    // | Property (supportsGetGeneratedKeys) [ boolean ] <defaultValue='false'>
    // +------------------------------------------------------------------------

    /**
     * Slot for the <code>supportsGetGeneratedKeys</code> property.
     * @see #getSupportsGetGeneratedKeys
     * @see #setSupportsGetGeneratedKeys
     */
    @Generated
    public static final Property supportsGetGeneratedKeys = newProperty(0, false, null);

    /**
     * Get the <code>supportsGetGeneratedKeys</code> property.
     * @see #supportsGetGeneratedKeys
     */
    @Generated
    public boolean getSupportsGetGeneratedKeys() { return getBoolean(supportsGetGeneratedKeys); }

    /**
     * Set the <code>supportsGetGeneratedKeys</code> property.
     * @see #supportsGetGeneratedKeys
     */
    @Generated
    public void setSupportsGetGeneratedKeys(boolean v) { setBoolean(supportsGetGeneratedKeys, v, null); }

    // +------------------------------------------------------------------------
    // | Property (supportsGroupBy) [ boolean ] <defaultValue='false'>
    // +------------------------------------------------------------------------

    /**
     * Slot for the <code>supportsGroupBy</code> property.
     * @see #getSupportsGroupBy
     * @see #setSupportsGroupBy
     */
    @Generated
    public static final Property supportsGroupBy = newProperty(0, false, null);

    /**
     * Get the <code>supportsGroupBy</code> property.
     * @see #supportsGroupBy
     */
    @Generated
    public boolean getSupportsGroupBy() { return getBoolean(supportsGroupBy); }

    /**
     * Set the <code>supportsGroupBy</code> property.
     * @see #supportsGroupBy
     */
    @Generated
    public void setSupportsGroupBy(boolean v) { setBoolean(supportsGroupBy, v, null); }

    // +------------------------------------------------------------------------
    // | Property (supportsGroupByBeyondSelect) [ boolean ] <defaultValue='false'>
    // +------------------------------------------------------------------------

    /**
     * Slot for the <code>supportsGroupByBeyondSelect</code> property.
     * @see #getSupportsGroupByBeyondSelect
     * @see #setSupportsGroupByBeyondSelect
     */
    @Generated
    public static final Property supportsGroupByBeyondSelect = newProperty(0, false, null);

    /**
     * Get the <code>supportsGroupByBeyondSelect</code> property.
     * @see #supportsGroupByBeyondSelect
     */
    @Generated
    public boolean getSupportsGroupByBeyondSelect() { return getBoolean(supportsGroupByBeyondSelect); }

    /**
     * Set the <code>supportsGroupByBeyondSelect</code> property.
     * @see #supportsGroupByBeyondSelect
     */
    @Generated
    public void setSupportsGroupByBeyondSelect(boolean v) { setBoolean(supportsGroupByBeyondSelect, v, null); }

    // +------------------------------------------------------------------------
    // | Property (supportsGroupByUnrelated) [ boolean ] <defaultValue='false'>
    // +------------------------------------------------------------------------

    /**
     * Slot for the <code>supportsGroupByUnrelated</code> property.
     * @see #getSupportsGroupByUnrelated
     * @see #setSupportsGroupByUnrelated
     */
    @Generated
    public static final Property supportsGroupByUnrelated = newProperty(0, false, null);

    /**
     * Get the <code>supportsGroupByUnrelated</code> property.
     * @see #supportsGroupByUnrelated
     */
    @Generated
    public boolean getSupportsGroupByUnrelated() { return getBoolean(supportsGroupByUnrelated); }

    /**
     * Set the <code>supportsGroupByUnrelated</code> property.
     * @see #supportsGroupByUnrelated
     */
    @Generated
    public void setSupportsGroupByUnrelated(boolean v) { setBoolean(supportsGroupByUnrelated, v, null); }

    // +------------------------------------------------------------------------
    // | Property (supportsIntegrityEnhancementFacility) [ boolean ] <defaultValue='false'>
    // +------------------------------------------------------------------------

    /**
     * Slot for the <code>supportsIntegrityEnhancementFacility</code> property.
     * @see #getSupportsIntegrityEnhancementFacility
     * @see #setSupportsIntegrityEnhancementFacility
     */
    @Generated
    public static final Property supportsIntegrityEnhancementFacility = newProperty(0, false, null);

    /**
     * Get the <code>supportsIntegrityEnhancementFacility</code> property.
     * @see #supportsIntegrityEnhancementFacility
     */
    @Generated
    public boolean getSupportsIntegrityEnhancementFacility() { return getBoolean(supportsIntegrityEnhancementFacility); }

    /**
     * Set the <code>supportsIntegrityEnhancementFacility</code> property.
     * @see #supportsIntegrityEnhancementFacility
     */
    @Generated
    public void setSupportsIntegrityEnhancementFacility(boolean v) { setBoolean(supportsIntegrityEnhancementFacility, v, null); }

    // +------------------------------------------------------------------------
    // | Property (supportsLikeEscapeClause) [ boolean ] <defaultValue='false'>
    // +------------------------------------------------------------------------

    /**
     * Slot for the <code>supportsLikeEscapeClause</code> property.
     * @see #getSupportsLikeEscapeClause
     * @see #setSupportsLikeEscapeClause
     */
    @Generated
    public static final Property supportsLikeEscapeClause = newProperty(0, false, null);

    /**
     * Get the <code>supportsLikeEscapeClause</code> property.
     * @see #supportsLikeEscapeClause
     */
    @Generated
    public boolean getSupportsLikeEscapeClause() { return getBoolean(supportsLikeEscapeClause); }

    /**
     * Set the <code>supportsLikeEscapeClause</code> property.
     * @see #supportsLikeEscapeClause
     */
    @Generated
    public void setSupportsLikeEscapeClause(boolean v) { setBoolean(supportsLikeEscapeClause, v, null); }

    // +------------------------------------------------------------------------
    // | Property (supportsLimitedOuterJoins) [ boolean ] <defaultValue='false'>
    // +------------------------------------------------------------------------

    /**
     * Slot for the <code>supportsLimitedOuterJoins</code> property.
     * @see #getSupportsLimitedOuterJoins
     * @see #setSupportsLimitedOuterJoins
     */
    @Generated
    public static final Property supportsLimitedOuterJoins = newProperty(0, false, null);

    /**
     * Get the <code>supportsLimitedOuterJoins</code> property.
     * @see #supportsLimitedOuterJoins
     */
    @Generated
    public boolean getSupportsLimitedOuterJoins() { return getBoolean(supportsLimitedOuterJoins); }

    /**
     * Set the <code>supportsLimitedOuterJoins</code> property.
     * @see #supportsLimitedOuterJoins
     */
    @Generated
    public void setSupportsLimitedOuterJoins(boolean v) { setBoolean(supportsLimitedOuterJoins, v, null); }

    // +------------------------------------------------------------------------
    // | Property (supportsMinimumSQLGrammar) [ boolean ] <defaultValue='false'>
    // +------------------------------------------------------------------------

    /**
     * Slot for the <code>supportsMinimumSQLGrammar</code> property.
     * @see #getSupportsMinimumSQLGrammar
     * @see #setSupportsMinimumSQLGrammar
     */
    @Generated
    public static final Property supportsMinimumSQLGrammar = newProperty(0, false, null);

    /**
     * Get the <code>supportsMinimumSQLGrammar</code> property.
     * @see #supportsMinimumSQLGrammar
     */
    @Generated
    public boolean getSupportsMinimumSQLGrammar() { return getBoolean(supportsMinimumSQLGrammar); }

    /**
     * Set the <code>supportsMinimumSQLGrammar</code> property.
     * @see #supportsMinimumSQLGrammar
     */
    @Generated
    public void setSupportsMinimumSQLGrammar(boolean v) { setBoolean(supportsMinimumSQLGrammar, v, null); }

    // +------------------------------------------------------------------------
    // | Property (supportsMixedCaseIdentifiers) [ boolean ] <defaultValue='false'>
    // +------------------------------------------------------------------------

    /**
     * Slot for the <code>supportsMixedCaseIdentifiers</code> property.
     * @see #getSupportsMixedCaseIdentifiers
     * @see #setSupportsMixedCaseIdentifiers
     */
    @Generated
    public static final Property supportsMixedCaseIdentifiers = newProperty(0, false, null);

    /**
     * Get the <code>supportsMixedCaseIdentifiers</code> property.
     * @see #supportsMixedCaseIdentifiers
     */
    @Generated
    public boolean getSupportsMixedCaseIdentifiers() { return getBoolean(supportsMixedCaseIdentifiers); }

    /**
     * Set the <code>supportsMixedCaseIdentifiers</code> property.
     * @see #supportsMixedCaseIdentifiers
     */
    @Generated
    public void setSupportsMixedCaseIdentifiers(boolean v) { setBoolean(supportsMixedCaseIdentifiers, v, null); }

    // +------------------------------------------------------------------------
    // | Property (supportsMixedCaseQuotedIdentifiers) [ boolean ] <defaultValue='false'>
    // +------------------------------------------------------------------------

    /**
     * Slot for the <code>supportsMixedCaseQuotedIdentifiers</code> property.
     * @see #getSupportsMixedCaseQuotedIdentifiers
     * @see #setSupportsMixedCaseQuotedIdentifiers
     */
    @Generated
    public static final Property supportsMixedCaseQuotedIdentifiers = newProperty(0, false, null);

    /**
     * Get the <code>supportsMixedCaseQuotedIdentifiers</code> property.
     * @see #supportsMixedCaseQuotedIdentifiers
     */
    @Generated
    public boolean getSupportsMixedCaseQuotedIdentifiers() { return getBoolean(supportsMixedCaseQuotedIdentifiers); }

    /**
     * Set the <code>supportsMixedCaseQuotedIdentifiers</code> property.
     * @see #supportsMixedCaseQuotedIdentifiers
     */
    @Generated
    public void setSupportsMixedCaseQuotedIdentifiers(boolean v) { setBoolean(supportsMixedCaseQuotedIdentifiers, v, null); }

    // +------------------------------------------------------------------------
    // | Property (supportsMultipleOpenResults) [ boolean ] <defaultValue='false'>
    // +------------------------------------------------------------------------

    /**
     * Slot for the <code>supportsMultipleOpenResults</code> property.
     * @see #getSupportsMultipleOpenResults
     * @see #setSupportsMultipleOpenResults
     */
    @Generated
    public static final Property supportsMultipleOpenResults = newProperty(0, false, null);

    /**
     * Get the <code>supportsMultipleOpenResults</code> property.
     * @see #supportsMultipleOpenResults
     */
    @Generated
    public boolean getSupportsMultipleOpenResults() { return getBoolean(supportsMultipleOpenResults); }

    /**
     * Set the <code>supportsMultipleOpenResults</code> property.
     * @see #supportsMultipleOpenResults
     */
    @Generated
    public void setSupportsMultipleOpenResults(boolean v) { setBoolean(supportsMultipleOpenResults, v, null); }

    // +------------------------------------------------------------------------
    // | Property (supportsMultipleResultSets) [ boolean ] <defaultValue='false'>
    // +------------------------------------------------------------------------

    /**
     * Slot for the <code>supportsMultipleResultSets</code> property.
     * @see #getSupportsMultipleResultSets
     * @see #setSupportsMultipleResultSets
     */
    @Generated
    public static final Property supportsMultipleResultSets = newProperty(0, false, null);

    /**
     * Get the <code>supportsMultipleResultSets</code> property.
     * @see #supportsMultipleResultSets
     */
    @Generated
    public boolean getSupportsMultipleResultSets() { return getBoolean(supportsMultipleResultSets); }

    /**
     * Set the <code>supportsMultipleResultSets</code> property.
     * @see #supportsMultipleResultSets
     */
    @Generated
    public void setSupportsMultipleResultSets(boolean v) { setBoolean(supportsMultipleResultSets, v, null); }

    // +------------------------------------------------------------------------
    // | Property (supportsMultipleTransactions) [ boolean ] <defaultValue='false'>
    // +------------------------------------------------------------------------

    /**
     * Slot for the <code>supportsMultipleTransactions</code> property.
     * @see #getSupportsMultipleTransactions
     * @see #setSupportsMultipleTransactions
     */
    @Generated
    public static final Property supportsMultipleTransactions = newProperty(0, false, null);

    /**
     * Get the <code>supportsMultipleTransactions</code> property.
     * @see #supportsMultipleTransactions
     */
    @Generated
    public boolean getSupportsMultipleTransactions() { return getBoolean(supportsMultipleTransactions); }

    /**
     * Set the <code>supportsMultipleTransactions</code> property.
     * @see #supportsMultipleTransactions
     */
    @Generated
    public void setSupportsMultipleTransactions(boolean v) { setBoolean(supportsMultipleTransactions, v, null); }

    // +------------------------------------------------------------------------
    // | Property (supportsNamedParameters) [ boolean ] <defaultValue='false'>
    // +------------------------------------------------------------------------

    /**
     * Slot for the <code>supportsNamedParameters</code> property.
     * @see #getSupportsNamedParameters
     * @see #setSupportsNamedParameters
     */
    @Generated
    public static final Property supportsNamedParameters = newProperty(0, false, null);

    /**
     * Get the <code>supportsNamedParameters</code> property.
     * @see #supportsNamedParameters
     */
    @Generated
    public boolean getSupportsNamedParameters() { return getBoolean(supportsNamedParameters); }

    /**
     * Set the <code>supportsNamedParameters</code> property.
     * @see #supportsNamedParameters
     */
    @Generated
    public void setSupportsNamedParameters(boolean v) { setBoolean(supportsNamedParameters, v, null); }

    // +------------------------------------------------------------------------
    // | Property (supportsNonNullableColumns) [ boolean ] <defaultValue='false'>
    // +------------------------------------------------------------------------

    /**
     * Slot for the <code>supportsNonNullableColumns</code> property.
     * @see #getSupportsNonNullableColumns
     * @see #setSupportsNonNullableColumns
     */
    @Generated
    public static final Property supportsNonNullableColumns = newProperty(0, false, null);

    /**
     * Get the <code>supportsNonNullableColumns</code> property.
     * @see #supportsNonNullableColumns
     */
    @Generated
    public boolean getSupportsNonNullableColumns() { return getBoolean(supportsNonNullableColumns); }

    /**
     * Set the <code>supportsNonNullableColumns</code> property.
     * @see #supportsNonNullableColumns
     */
    @Generated
    public void setSupportsNonNullableColumns(boolean v) { setBoolean(supportsNonNullableColumns, v, null); }

    // +------------------------------------------------------------------------
    // | Property (supportsOpenCursorsAcrossCommit) [ boolean ] <defaultValue='false'>
    // +------------------------------------------------------------------------

    /**
     * Slot for the <code>supportsOpenCursorsAcrossCommit</code> property.
     * @see #getSupportsOpenCursorsAcrossCommit
     * @see #setSupportsOpenCursorsAcrossCommit
     */
    @Generated
    public static final Property supportsOpenCursorsAcrossCommit = newProperty(0, false, null);

    /**
     * Get the <code>supportsOpenCursorsAcrossCommit</code> property.
     * @see #supportsOpenCursorsAcrossCommit
     */
    @Generated
    public boolean getSupportsOpenCursorsAcrossCommit() { return getBoolean(supportsOpenCursorsAcrossCommit); }

    /**
     * Set the <code>supportsOpenCursorsAcrossCommit</code> property.
     * @see #supportsOpenCursorsAcrossCommit
     */
    @Generated
    public void setSupportsOpenCursorsAcrossCommit(boolean v) { setBoolean(supportsOpenCursorsAcrossCommit, v, null); }

    // +------------------------------------------------------------------------
    // | Property (supportsOpenCursorsAcrossRollback) [ boolean ] <defaultValue='false'>
    // +------------------------------------------------------------------------

    /**
     * Slot for the <code>supportsOpenCursorsAcrossRollback</code> property.
     * @see #getSupportsOpenCursorsAcrossRollback
     * @see #setSupportsOpenCursorsAcrossRollback
     */
    @Generated
    public static final Property supportsOpenCursorsAcrossRollback = newProperty(0, false, null);

    /**
     * Get the <code>supportsOpenCursorsAcrossRollback</code> property.
     * @see #supportsOpenCursorsAcrossRollback
     */
    @Generated
    public boolean getSupportsOpenCursorsAcrossRollback() { return getBoolean(supportsOpenCursorsAcrossRollback); }

    /**
     * Set the <code>supportsOpenCursorsAcrossRollback</code> property.
     * @see #supportsOpenCursorsAcrossRollback
     */
    @Generated
    public void setSupportsOpenCursorsAcrossRollback(boolean v) { setBoolean(supportsOpenCursorsAcrossRollback, v, null); }

    // +------------------------------------------------------------------------
    // | Property (supportsOpenStatementsAcrossCommit) [ boolean ] <defaultValue='false'>
    // +------------------------------------------------------------------------

    /**
     * Slot for the <code>supportsOpenStatementsAcrossCommit</code> property.
     * @see #getSupportsOpenStatementsAcrossCommit
     * @see #setSupportsOpenStatementsAcrossCommit
     */
    @Generated
    public static final Property supportsOpenStatementsAcrossCommit = newProperty(0, false, null);

    /**
     * Get the <code>supportsOpenStatementsAcrossCommit</code> property.
     * @see #supportsOpenStatementsAcrossCommit
     */
    @Generated
    public boolean getSupportsOpenStatementsAcrossCommit() { return getBoolean(supportsOpenStatementsAcrossCommit); }

    /**
     * Set the <code>supportsOpenStatementsAcrossCommit</code> property.
     * @see #supportsOpenStatementsAcrossCommit
     */
    @Generated
    public void setSupportsOpenStatementsAcrossCommit(boolean v) { setBoolean(supportsOpenStatementsAcrossCommit, v, null); }

    // +------------------------------------------------------------------------
    // | Property (supportsOpenStatementsAcrossRollback) [ boolean ] <defaultValue='false'>
    // +------------------------------------------------------------------------

    /**
     * Slot for the <code>supportsOpenStatementsAcrossRollback</code> property.
     * @see #getSupportsOpenStatementsAcrossRollback
     * @see #setSupportsOpenStatementsAcrossRollback
     */
    @Generated
    public static final Property supportsOpenStatementsAcrossRollback = newProperty(0, false, null);

    /**
     * Get the <code>supportsOpenStatementsAcrossRollback</code> property.
     * @see #supportsOpenStatementsAcrossRollback
     */
    @Generated
    public boolean getSupportsOpenStatementsAcrossRollback() { return getBoolean(supportsOpenStatementsAcrossRollback); }

    /**
     * Set the <code>supportsOpenStatementsAcrossRollback</code> property.
     * @see #supportsOpenStatementsAcrossRollback
     */
    @Generated
    public void setSupportsOpenStatementsAcrossRollback(boolean v) { setBoolean(supportsOpenStatementsAcrossRollback, v, null); }

    // +------------------------------------------------------------------------
    // | Property (supportsOrderByUnrelated) [ boolean ] <defaultValue='false'>
    // +------------------------------------------------------------------------

    /**
     * Slot for the <code>supportsOrderByUnrelated</code> property.
     * @see #getSupportsOrderByUnrelated
     * @see #setSupportsOrderByUnrelated
     */
    @Generated
    public static final Property supportsOrderByUnrelated = newProperty(0, false, null);

    /**
     * Get the <code>supportsOrderByUnrelated</code> property.
     * @see #supportsOrderByUnrelated
     */
    @Generated
    public boolean getSupportsOrderByUnrelated() { return getBoolean(supportsOrderByUnrelated); }

    /**
     * Set the <code>supportsOrderByUnrelated</code> property.
     * @see #supportsOrderByUnrelated
     */
    @Generated
    public void setSupportsOrderByUnrelated(boolean v) { setBoolean(supportsOrderByUnrelated, v, null); }

    // +------------------------------------------------------------------------
    // | Property (supportsOuterJoins) [ boolean ] <defaultValue='false'>
    // +------------------------------------------------------------------------

    /**
     * Slot for the <code>supportsOuterJoins</code> property.
     * @see #getSupportsOuterJoins
     * @see #setSupportsOuterJoins
     */
    @Generated
    public static final Property supportsOuterJoins = newProperty(0, false, null);

    /**
     * Get the <code>supportsOuterJoins</code> property.
     * @see #supportsOuterJoins
     */
    @Generated
    public boolean getSupportsOuterJoins() { return getBoolean(supportsOuterJoins); }

    /**
     * Set the <code>supportsOuterJoins</code> property.
     * @see #supportsOuterJoins
     */
    @Generated
    public void setSupportsOuterJoins(boolean v) { setBoolean(supportsOuterJoins, v, null); }

    // +------------------------------------------------------------------------
    // | Property (supportsPositionedDelete) [ boolean ] <defaultValue='false'>
    // +------------------------------------------------------------------------

    /**
     * Slot for the <code>supportsPositionedDelete</code> property.
     * @see #getSupportsPositionedDelete
     * @see #setSupportsPositionedDelete
     */
    @Generated
    public static final Property supportsPositionedDelete = newProperty(0, false, null);

    /**
     * Get the <code>supportsPositionedDelete</code> property.
     * @see #supportsPositionedDelete
     */
    @Generated
    public boolean getSupportsPositionedDelete() { return getBoolean(supportsPositionedDelete); }

    /**
     * Set the <code>supportsPositionedDelete</code> property.
     * @see #supportsPositionedDelete
     */
    @Generated
    public void setSupportsPositionedDelete(boolean v) { setBoolean(supportsPositionedDelete, v, null); }

    // +------------------------------------------------------------------------
    // | Property (supportsPositionedUpdate) [ boolean ] <defaultValue='false'>
    // +------------------------------------------------------------------------

    /**
     * Slot for the <code>supportsPositionedUpdate</code> property.
     * @see #getSupportsPositionedUpdate
     * @see #setSupportsPositionedUpdate
     */
    @Generated
    public static final Property supportsPositionedUpdate = newProperty(0, false, null);

    /**
     * Get the <code>supportsPositionedUpdate</code> property.
     * @see #supportsPositionedUpdate
     */
    @Generated
    public boolean getSupportsPositionedUpdate() { return getBoolean(supportsPositionedUpdate); }

    /**
     * Set the <code>supportsPositionedUpdate</code> property.
     * @see #supportsPositionedUpdate
     */
    @Generated
    public void setSupportsPositionedUpdate(boolean v) { setBoolean(supportsPositionedUpdate, v, null); }

    // +------------------------------------------------------------------------
    // | Property (supportsSavepoints) [ boolean ] <defaultValue='false'>
    // +------------------------------------------------------------------------

    /**
     * Slot for the <code>supportsSavepoints</code> property.
     * @see #getSupportsSavepoints
     * @see #setSupportsSavepoints
     */
    @Generated
    public static final Property supportsSavepoints = newProperty(0, false, null);

    /**
     * Get the <code>supportsSavepoints</code> property.
     * @see #supportsSavepoints
     */
    @Generated
    public boolean getSupportsSavepoints() { return getBoolean(supportsSavepoints); }

    /**
     * Set the <code>supportsSavepoints</code> property.
     * @see #supportsSavepoints
     */
    @Generated
    public void setSupportsSavepoints(boolean v) { setBoolean(supportsSavepoints, v, null); }

    // +------------------------------------------------------------------------
    // | Property (supportsSchemasInDataManipulation) [ boolean ] <defaultValue='false'>
    // +------------------------------------------------------------------------

    /**
     * Slot for the <code>supportsSchemasInDataManipulation</code> property.
     * @see #getSupportsSchemasInDataManipulation
     * @see #setSupportsSchemasInDataManipulation
     */
    @Generated
    public static final Property supportsSchemasInDataManipulation = newProperty(0, false, null);

    /**
     * Get the <code>supportsSchemasInDataManipulation</code> property.
     * @see #supportsSchemasInDataManipulation
     */
    @Generated
    public boolean getSupportsSchemasInDataManipulation() { return getBoolean(supportsSchemasInDataManipulation); }

    /**
     * Set the <code>supportsSchemasInDataManipulation</code> property.
     * @see #supportsSchemasInDataManipulation
     */
    @Generated
    public void setSupportsSchemasInDataManipulation(boolean v) { setBoolean(supportsSchemasInDataManipulation, v, null); }

    // +------------------------------------------------------------------------
    // | Property (supportsSchemasInIndexDefinitions) [ boolean ] <defaultValue='false'>
    // +------------------------------------------------------------------------

    /**
     * Slot for the <code>supportsSchemasInIndexDefinitions</code> property.
     * @see #getSupportsSchemasInIndexDefinitions
     * @see #setSupportsSchemasInIndexDefinitions
     */
    @Generated
    public static final Property supportsSchemasInIndexDefinitions = newProperty(0, false, null);

    /**
     * Get the <code>supportsSchemasInIndexDefinitions</code> property.
     * @see #supportsSchemasInIndexDefinitions
     */
    @Generated
    public boolean getSupportsSchemasInIndexDefinitions() { return getBoolean(supportsSchemasInIndexDefinitions); }

    /**
     * Set the <code>supportsSchemasInIndexDefinitions</code> property.
     * @see #supportsSchemasInIndexDefinitions
     */
    @Generated
    public void setSupportsSchemasInIndexDefinitions(boolean v) { setBoolean(supportsSchemasInIndexDefinitions, v, null); }

    // +------------------------------------------------------------------------
    // | Property (supportsSchemasInPrivilegeDefinitions) [ boolean ] <defaultValue='false'>
    // +------------------------------------------------------------------------

    /**
     * Slot for the <code>supportsSchemasInPrivilegeDefinitions</code> property.
     * @see #getSupportsSchemasInPrivilegeDefinitions
     * @see #setSupportsSchemasInPrivilegeDefinitions
     */
    @Generated
    public static final Property supportsSchemasInPrivilegeDefinitions = newProperty(0, false, null);

    /**
     * Get the <code>supportsSchemasInPrivilegeDefinitions</code> property.
     * @see #supportsSchemasInPrivilegeDefinitions
     */
    @Generated
    public boolean getSupportsSchemasInPrivilegeDefinitions() { return getBoolean(supportsSchemasInPrivilegeDefinitions); }

    /**
     * Set the <code>supportsSchemasInPrivilegeDefinitions</code> property.
     * @see #supportsSchemasInPrivilegeDefinitions
     */
    @Generated
    public void setSupportsSchemasInPrivilegeDefinitions(boolean v) { setBoolean(supportsSchemasInPrivilegeDefinitions, v, null); }

    // +------------------------------------------------------------------------
    // | Property (supportsSchemasInProcedureCalls) [ boolean ] <defaultValue='false'>
    // +------------------------------------------------------------------------

    /**
     * Slot for the <code>supportsSchemasInProcedureCalls</code> property.
     * @see #getSupportsSchemasInProcedureCalls
     * @see #setSupportsSchemasInProcedureCalls
     */
    @Generated
    public static final Property supportsSchemasInProcedureCalls = newProperty(0, false, null);

    /**
     * Get the <code>supportsSchemasInProcedureCalls</code> property.
     * @see #supportsSchemasInProcedureCalls
     */
    @Generated
    public boolean getSupportsSchemasInProcedureCalls() { return getBoolean(supportsSchemasInProcedureCalls); }

    /**
     * Set the <code>supportsSchemasInProcedureCalls</code> property.
     * @see #supportsSchemasInProcedureCalls
     */
    @Generated
    public void setSupportsSchemasInProcedureCalls(boolean v) { setBoolean(supportsSchemasInProcedureCalls, v, null); }

    // +------------------------------------------------------------------------
    // | Property (supportsSchemasInTableDefinitions) [ boolean ] <defaultValue='false'>
    // +------------------------------------------------------------------------

    /**
     * Slot for the <code>supportsSchemasInTableDefinitions</code> property.
     * @see #getSupportsSchemasInTableDefinitions
     * @see #setSupportsSchemasInTableDefinitions
     */
    @Generated
    public static final Property supportsSchemasInTableDefinitions = newProperty(0, false, null);

    /**
     * Get the <code>supportsSchemasInTableDefinitions</code> property.
     * @see #supportsSchemasInTableDefinitions
     */
    @Generated
    public boolean getSupportsSchemasInTableDefinitions() { return getBoolean(supportsSchemasInTableDefinitions); }

    /**
     * Set the <code>supportsSchemasInTableDefinitions</code> property.
     * @see #supportsSchemasInTableDefinitions
     */
    @Generated
    public void setSupportsSchemasInTableDefinitions(boolean v) { setBoolean(supportsSchemasInTableDefinitions, v, null); }

    // +------------------------------------------------------------------------
    // | Property (supportsSelectForUpdate) [ boolean ] <defaultValue='false'>
    // +------------------------------------------------------------------------

    /**
     * Slot for the <code>supportsSelectForUpdate</code> property.
     * @see #getSupportsSelectForUpdate
     * @see #setSupportsSelectForUpdate
     */
    @Generated
    public static final Property supportsSelectForUpdate = newProperty(0, false, null);

    /**
     * Get the <code>supportsSelectForUpdate</code> property.
     * @see #supportsSelectForUpdate
     */
    @Generated
    public boolean getSupportsSelectForUpdate() { return getBoolean(supportsSelectForUpdate); }

    /**
     * Set the <code>supportsSelectForUpdate</code> property.
     * @see #supportsSelectForUpdate
     */
    @Generated
    public void setSupportsSelectForUpdate(boolean v) { setBoolean(supportsSelectForUpdate, v, null); }

    // +------------------------------------------------------------------------
    // | Property (supportsStatementPooling) [ boolean ] <defaultValue='false'>
    // +------------------------------------------------------------------------

    /**
     * Slot for the <code>supportsStatementPooling</code> property.
     * @see #getSupportsStatementPooling
     * @see #setSupportsStatementPooling
     */
    @Generated
    public static final Property supportsStatementPooling = newProperty(0, false, null);

    /**
     * Get the <code>supportsStatementPooling</code> property.
     * @see #supportsStatementPooling
     */
    @Generated
    public boolean getSupportsStatementPooling() { return getBoolean(supportsStatementPooling); }

    /**
     * Set the <code>supportsStatementPooling</code> property.
     * @see #supportsStatementPooling
     */
    @Generated
    public void setSupportsStatementPooling(boolean v) { setBoolean(supportsStatementPooling, v, null); }

    // +------------------------------------------------------------------------
    // | Property (supportsStoredProcedures) [ boolean ] <defaultValue='false'>
    // +------------------------------------------------------------------------

    /**
     * Slot for the <code>supportsStoredProcedures</code> property.
     * @see #getSupportsStoredProcedures
     * @see #setSupportsStoredProcedures
     */
    @Generated
    public static final Property supportsStoredProcedures = newProperty(0, false, null);

    /**
     * Get the <code>supportsStoredProcedures</code> property.
     * @see #supportsStoredProcedures
     */
    @Generated
    public boolean getSupportsStoredProcedures() { return getBoolean(supportsStoredProcedures); }

    /**
     * Set the <code>supportsStoredProcedures</code> property.
     * @see #supportsStoredProcedures
     */
    @Generated
    public void setSupportsStoredProcedures(boolean v) { setBoolean(supportsStoredProcedures, v, null); }

    // +------------------------------------------------------------------------
    // | Property (supportsSubqueriesInComparisons) [ boolean ] <defaultValue='false'>
    // +------------------------------------------------------------------------

    /**
     * Slot for the <code>supportsSubqueriesInComparisons</code> property.
     * @see #getSupportsSubqueriesInComparisons
     * @see #setSupportsSubqueriesInComparisons
     */
    @Generated
    public static final Property supportsSubqueriesInComparisons = newProperty(0, false, null);

    /**
     * Get the <code>supportsSubqueriesInComparisons</code> property.
     * @see #supportsSubqueriesInComparisons
     */
    @Generated
    public boolean getSupportsSubqueriesInComparisons() { return getBoolean(supportsSubqueriesInComparisons); }

    /**
     * Set the <code>supportsSubqueriesInComparisons</code> property.
     * @see #supportsSubqueriesInComparisons
     */
    @Generated
    public void setSupportsSubqueriesInComparisons(boolean v) { setBoolean(supportsSubqueriesInComparisons, v, null); }

    // +------------------------------------------------------------------------
    // | Property (supportsSubqueriesInExists) [ boolean ] <defaultValue='false'>
    // +------------------------------------------------------------------------

    /**
     * Slot for the <code>supportsSubqueriesInExists</code> property.
     * @see #getSupportsSubqueriesInExists
     * @see #setSupportsSubqueriesInExists
     */
    @Generated
    public static final Property supportsSubqueriesInExists = newProperty(0, false, null);

    /**
     * Get the <code>supportsSubqueriesInExists</code> property.
     * @see #supportsSubqueriesInExists
     */
    @Generated
    public boolean getSupportsSubqueriesInExists() { return getBoolean(supportsSubqueriesInExists); }

    /**
     * Set the <code>supportsSubqueriesInExists</code> property.
     * @see #supportsSubqueriesInExists
     */
    @Generated
    public void setSupportsSubqueriesInExists(boolean v) { setBoolean(supportsSubqueriesInExists, v, null); }

    // +------------------------------------------------------------------------
    // | Property (supportsSubqueriesInIns) [ boolean ] <defaultValue='false'>
    // +------------------------------------------------------------------------

    /**
     * Slot for the <code>supportsSubqueriesInIns</code> property.
     * @see #getSupportsSubqueriesInIns
     * @see #setSupportsSubqueriesInIns
     */
    @Generated
    public static final Property supportsSubqueriesInIns = newProperty(0, false, null);

    /**
     * Get the <code>supportsSubqueriesInIns</code> property.
     * @see #supportsSubqueriesInIns
     */
    @Generated
    public boolean getSupportsSubqueriesInIns() { return getBoolean(supportsSubqueriesInIns); }

    /**
     * Set the <code>supportsSubqueriesInIns</code> property.
     * @see #supportsSubqueriesInIns
     */
    @Generated
    public void setSupportsSubqueriesInIns(boolean v) { setBoolean(supportsSubqueriesInIns, v, null); }

    // +------------------------------------------------------------------------
    // | Property (supportsSubqueriesInQuantifieds) [ boolean ] <defaultValue='false'>
    // +------------------------------------------------------------------------

    /**
     * Slot for the <code>supportsSubqueriesInQuantifieds</code> property.
     * @see #getSupportsSubqueriesInQuantifieds
     * @see #setSupportsSubqueriesInQuantifieds
     */
    @Generated
    public static final Property supportsSubqueriesInQuantifieds = newProperty(0, false, null);

    /**
     * Get the <code>supportsSubqueriesInQuantifieds</code> property.
     * @see #supportsSubqueriesInQuantifieds
     */
    @Generated
    public boolean getSupportsSubqueriesInQuantifieds() { return getBoolean(supportsSubqueriesInQuantifieds); }

    /**
     * Set the <code>supportsSubqueriesInQuantifieds</code> property.
     * @see #supportsSubqueriesInQuantifieds
     */
    @Generated
    public void setSupportsSubqueriesInQuantifieds(boolean v) { setBoolean(supportsSubqueriesInQuantifieds, v, null); }

    // +------------------------------------------------------------------------
    // | Property (supportsTableCorrelationNames) [ boolean ] <defaultValue='false'>
    // +------------------------------------------------------------------------

    /**
     * Slot for the <code>supportsTableCorrelationNames</code> property.
     * @see #getSupportsTableCorrelationNames
     * @see #setSupportsTableCorrelationNames
     */
    @Generated
    public static final Property supportsTableCorrelationNames = newProperty(0, false, null);

    /**
     * Get the <code>supportsTableCorrelationNames</code> property.
     * @see #supportsTableCorrelationNames
     */
    @Generated
    public boolean getSupportsTableCorrelationNames() { return getBoolean(supportsTableCorrelationNames); }

    /**
     * Set the <code>supportsTableCorrelationNames</code> property.
     * @see #supportsTableCorrelationNames
     */
    @Generated
    public void setSupportsTableCorrelationNames(boolean v) { setBoolean(supportsTableCorrelationNames, v, null); }

    // +------------------------------------------------------------------------
    // | Property (supportsTransactions) [ boolean ] <defaultValue='false'>
    // +------------------------------------------------------------------------

    /**
     * Slot for the <code>supportsTransactions</code> property.
     * @see #getSupportsTransactions
     * @see #setSupportsTransactions
     */
    @Generated
    public static final Property supportsTransactions = newProperty(0, false, null);

    /**
     * Get the <code>supportsTransactions</code> property.
     * @see #supportsTransactions
     */
    @Generated
    public boolean getSupportsTransactions() { return getBoolean(supportsTransactions); }

    /**
     * Set the <code>supportsTransactions</code> property.
     * @see #supportsTransactions
     */
    @Generated
    public void setSupportsTransactions(boolean v) { setBoolean(supportsTransactions, v, null); }

    // +------------------------------------------------------------------------
    // | Property (supportsUnion) [ boolean ] <defaultValue='false'>
    // +------------------------------------------------------------------------

    /**
     * Slot for the <code>supportsUnion</code> property.
     * @see #getSupportsUnion
     * @see #setSupportsUnion
     */
    @Generated
    public static final Property supportsUnion = newProperty(0, false, null);

    /**
     * Get the <code>supportsUnion</code> property.
     * @see #supportsUnion
     */
    @Generated
    public boolean getSupportsUnion() { return getBoolean(supportsUnion); }

    /**
     * Set the <code>supportsUnion</code> property.
     * @see #supportsUnion
     */
    @Generated
    public void setSupportsUnion(boolean v) { setBoolean(supportsUnion, v, null); }

    // +------------------------------------------------------------------------
    // | Property (supportsUnionAll) [ boolean ] <defaultValue='false'>
    // +------------------------------------------------------------------------

    /**
     * Slot for the <code>supportsUnionAll</code> property.
     * @see #getSupportsUnionAll
     * @see #setSupportsUnionAll
     */
    @Generated
    public static final Property supportsUnionAll = newProperty(0, false, null);

    /**
     * Get the <code>supportsUnionAll</code> property.
     * @see #supportsUnionAll
     */
    @Generated
    public boolean getSupportsUnionAll() { return getBoolean(supportsUnionAll); }

    /**
     * Set the <code>supportsUnionAll</code> property.
     * @see #supportsUnionAll
     */
    @Generated
    public void setSupportsUnionAll(boolean v) { setBoolean(supportsUnionAll, v, null); }

    // +------------------------------------------------------------------------
    // | Property (usesLocalFilePerTable) [ boolean ] <defaultValue='false'>
    // +------------------------------------------------------------------------

    /**
     * Slot for the <code>usesLocalFilePerTable</code> property.
     * @see #getUsesLocalFilePerTable
     * @see #setUsesLocalFilePerTable
     */
    @Generated
    public static final Property usesLocalFilePerTable = newProperty(0, false, null);

    /**
     * Get the <code>usesLocalFilePerTable</code> property.
     * @see #usesLocalFilePerTable
     */
    @Generated
    public boolean getUsesLocalFilePerTable() { return getBoolean(usesLocalFilePerTable); }

    /**
     * Set the <code>usesLocalFilePerTable</code> property.
     * @see #usesLocalFilePerTable
     */
    @Generated
    public void setUsesLocalFilePerTable(boolean v) { setBoolean(usesLocalFilePerTable, v, null); }

    // +------------------------------------------------------------------------
    // | Property (usesLocalFiles) [ boolean ] <defaultValue='false'>
    // +------------------------------------------------------------------------

    /**
     * Slot for the <code>usesLocalFiles</code> property.
     * @see #getUsesLocalFiles
     * @see #setUsesLocalFiles
     */
    @Generated
    public static final Property usesLocalFiles = newProperty(0, false, null);

    /**
     * Get the <code>usesLocalFiles</code> property.
     * @see #usesLocalFiles
     */
    @Generated
    public boolean getUsesLocalFiles() { return getBoolean(usesLocalFiles); }

    /**
     * Set the <code>usesLocalFiles</code> property.
     * @see #usesLocalFiles
     */
    @Generated
    public void setUsesLocalFiles(boolean v) { setBoolean(usesLocalFiles, v, null); }

    //region Type

    @Override
    @Generated
    public Type getType() { return TYPE; }
    @Generated
    public static final Type TYPE = Sys.loadType(BOrionMetaData.class);

    //endregion Type

/*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/
}
