/*
 * Extends ChainRoot without adding members, and stays open so LeafLink can subclass it.
 */
package app.chain

open class MiddleLink : ChainRoot()
