/*
 * Runs one maintenance pass over a DiskLruCache while holding the cache's own lock, turning each
 * IOException into flag updates instead of letting it escape.
 */
package cache.disk

import coil.disk.DiskLruCache
import okio.blackholeSink
import okio.buffer
import java.io.IOException

internal class DiskCacheTrimTask(val cache: DiskLruCache) {
  
  suspend fun trim() {
    synchronized(cache) {
      // Nothing to do before initialization or after closing
      if (!cache.o || cache.p) return
      
      try {
        cache.g()
      } catch (_: IOException) {
        cache.q = true
      }
      
      try {
        if (DiskLruCache.`_access$journalRewriteRequired`(cache)) {
          cache.i()
        }
      } catch (_: IOException) {
        cache.r = true
        // A buffered blackhole sink accepts and drops every write.
        cache.m = blackholeSink().buffer()
      }
    }
  }
}
