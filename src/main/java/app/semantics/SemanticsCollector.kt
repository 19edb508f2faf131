/*
 * Gathers semantics for one layout node into the configuration held by semanticsRef. Callers must
 * read the element after invoke, because it may be replaced during the walk. Each chain node
 * carrying the semantics bit is explored depth-first through its delegates with an explicit stack,
 * so semantics nodes nested inside delegating nodes are reached too. A node that clears descendant
 * semantics swaps in a fresh configuration, discarding whatever the nodes visited earlier had
 * written.
 */
package app.semantics

import androidx.compose.runtime.collection.MutableVector
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.DelegatingNode
import androidx.compose.ui.node.LayoutNode
import androidx.compose.ui.node.NodeChain
import androidx.compose.ui.node.SemanticsModifierNode
import androidx.compose.ui.node.pop
import androidx.compose.ui.semantics.SemanticsConfiguration
import kotlin.jvm.internal.Ref

// Walks the node chain from tail to head and applies every semantics modifier to the shared configuration.
class SemanticsCollector(
    val layoutNode: LayoutNode,
    val semanticsRef: Ref.ObjectRef<SemanticsConfiguration>,
) : Function0<Unit> {
    override operator fun invoke() {
        val nodeChain: NodeChain = layoutNode.nodes
        // kind-set bit of semantics modifier nodes
        val mask: Int = 8
        // The aggregate kind set skips the whole walk when no node in the chain carries the
        // semantics bit.
        if ((nodeChain.aggregateChildKindSet and mask) != 0) {
            var node: Modifier.Node? = nodeChain.tail
            while (node != null) {
                if ((node.kindSet and mask) != 0) {
                    var current: Modifier.Node? = node
                    var stack: MutableVector<Modifier.Node>? = null
                    while (current != null) {
                        if (current is SemanticsModifierNode) {
                            val modifier: SemanticsModifierNode = current
                            // Once swapped in, the clearing configuration is the one that
                            // applySemantics below and any later modifiers write to.
                            if (modifier.shouldClearDescendantSemantics) {
                                val it: SemanticsConfiguration = SemanticsConfiguration()
                                it.isClearingSemantics = true
                                semanticsRef.element = it
                            }
                            if (modifier.shouldMergeDescendantSemantics) {
                                semanticsRef.element.isMergingSemanticsOfDescendants = true
                            }
                            // applySemantics is an extension on SemanticsConfiguration declared by
                            // the modifier node, hence the with block.
                            with(modifier) { semanticsRef.element.applySemantics() }
                        } else {
                            if ((current.kindSet and mask) != 0) {
                                if (current is DelegatingNode) {
                                    // Delegates are followed through child links. The first
                                    // matching delegate becomes current, and each later match
                                    // pushes onto the stack.
                                    var delegateNode: Modifier.Node? = (current as DelegatingNode).delegate
                                    var count = 0
                                    while (delegateNode != null) {
                                        if ((delegateNode.kindSet and mask) != 0) {
                                            count++
                                            if (count == 1) {
                                                current = delegateNode
                                            } else {
                                                if (stack == null) {
                                                    // The stack is created lazily with room for 16
                                                    // entries, so chains with at most one matching
                                                    // delegate allocate nothing.
                                                    stack = MutableVector(arrayOfNulls<Modifier.Node>(16), 0)
                                                }
                                                val currTop = current
                                                if (currTop != null) {
                                                    stack.add(currTop)
                                                    // On the second match, the first match still held in
                                                    // current is pushed and current is cleared, so that
                                                    // node is not visited twice. For matching delegates
                                                    // A, B and C, the stack ends as A, B, C and current
                                                    // is null.
                                                    current = null
                                                }
                                                stack.add(delegateNode)
                                            }
                                        }
                                        delegateNode = delegateNode.child
                                    }
                                    // a single matching delegate is visited directly without the stack
                                    if (count == 1) {
                                        // Continuing re-enters the loop with current set to that
                                        // delegate. With zero matches or with two or more, control
                                        // falls through to the pop.
                                        continue
                                    }
                                }
                            }
                        }
                        // The most recently pushed node is taken first, so C is handled before B
                        // and A. The inner loop ends once this yields null.
                        current = stack.pop()
                    }
                }
                // Moving to the parent advances from the tail toward the head.
                node = node.parent
            }
        }
    }
}
