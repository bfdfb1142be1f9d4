package app.chain

/**
 * Root of the link chain: open, with a no-argument constructor for MiddleLink.
 */
open class ChainRoot
