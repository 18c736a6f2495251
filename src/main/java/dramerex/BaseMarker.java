/*
 * Empty abstract type with no members, so subclasses inherit no state or behaviour.
 */
package dramerex;

public abstract class BaseMarker {
}
