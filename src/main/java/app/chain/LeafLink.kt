/*
 * Extends MiddleLink without adding members, and stays open so other classes can subclass it.
 */
package app.chain

open class LeafLink : MiddleLink()
