/*
 * Deprecated subclass of base.AliasTarget that adds no members of its own.
 */
package compat;

@Deprecated
public class LegacyAlias extends base.AliasTarget {
}
