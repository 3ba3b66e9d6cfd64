package com.tridium.ace.kit;

/**
 * The kits (component types) an app may be made of.
 */
public interface Catalog
{
  /** The app a new app starts from, or null where the catalog has none. */
  com.tridium.ace.app.App getDefaultApp();
}
