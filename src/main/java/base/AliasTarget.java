package base;

/**
 * The class compat.LegacyAlias stands for under its old name; no member is used through either.
 */
public class AliasTarget {
}
