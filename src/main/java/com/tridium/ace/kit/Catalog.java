package com.tridium.ace.kit;

/**
 * The kits (component types) an app may be made of.
 */
public interface Catalog
{
}
