/*
 * Static helpers that forward successor and predecessor lookups to the given graph's methods.
 */
package unnamed;

import com.google.common.graph.Graph;

public final class GraphAdjacency {
  public static Iterable successors(Graph graph, Object node) {
    return graph.successors_2(node);
  }

  public static Iterable predecessors(Graph graph, Object node) {
    return graph.predecessors_2(node);
  }
}
