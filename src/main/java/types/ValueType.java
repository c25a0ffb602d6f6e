package types;

/**
 * What a node's valueType() gives: the kind of node, or the operator itself.
 */
public interface ValueType {
}
