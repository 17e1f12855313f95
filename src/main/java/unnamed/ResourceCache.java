/*
 * Groups three caches created with capacity 256 and a 32-element PageSlot array.
 */
package unnamed;

public class ResourceCache {
	TileCache<SolverRow> pageCache = new LruTileCache<>(256);
	TileCache<SolverRow> thumbCache = new LruTileCache<>(256);
	TileCache<PageSlot> slotCache = new LruTileCache<>(256);
	PageSlot[] slots = new PageSlot[32];
}
