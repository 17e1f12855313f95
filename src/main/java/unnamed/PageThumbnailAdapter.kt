/*
 * Grid adapter that shows one thumbnail cell per PDF page, with a page number and an optional
 * check mark. Selection and rotation are kept on the PageInfo2 items themselves. Binding sizes the
 * cell from viewWidth, then a background job reads the page size and scales it to the cell width.
 * Back on the main thread it tags the image view with the page id and shows either a cached bitmap
 * or one rendered on another background job. Each display step compares that tag and shows a
 * placeholder when the view now carries another page's tag. Rotating the selected pages also runs
 * in the background and refreshes every row when it finishes.
 */
package unnamed

import android.content.Context
import android.graphics.Bitmap
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.GridLayoutManager
import com.rendalix.afspdf.R
import com.rendalix.pdf.core.pdf.PDFCoreTool
import com.bumptech.glide.Glide
import kotlin.math.floor

class PageThumbnailAdapter(
    private val context: Context,
    private val pages: List<PageInfo2>,
    private val pdfDocument: NativeDocument,
    @JvmField var viewWidth: Int,
    private val bitmapCache: ResourceHelper,
    private val spanCount: Int
) : HeaderFooterAdapter<PageInfo2>(context, pages) {
    /**
     * Degrees added per rotation; rotateSelectedPages wraps the stored angle back to 0 once it
     * reaches 360.
     */
    private val rotationStep = 90
    /**
     * When false, bindItem skips the check mark and thumbnail loading and shows only the
     * placeholder.
     */
    private var selectable = true
    private var checkMode = false
    /**
     * Flipped by toggleSelectAll and recomputed by toggleSelection from the selected count.
     */
    private var allSelected = false

    /**
     * Clears only the flag and leaves page flags and views alone, so the next toggleSelectAll
     * selects every page.
     */
    fun resetSelectAll() {
        allSelected = false
    }

    /**
     * Clears every page flag without notifying, so visible check marks change only on the next
     * rebind.
     */
    fun clearSelection() {
        pages.forEach { it.isSelected = false }
    }

    /**
     * With no page selected this returns 0, the same as when the first page is selected.
     */
    fun firstSelectedIndex(): Int {
        for (i in pages.indices) {
            if (pages[i].isSelected) return i
        }
        return 0
    }

    fun countSelected(): Int {
        return pages.count { it.isSelected }
    }

    /**
     * Collects the selected positions in ascending order and copies them into an array sized by
     * countSelected; for example, selections at positions 1 and 4 give [1, 4].
     */
    fun getSelectedIndices(): IntArray {
        val count = countSelected()
        val colors = IntArray(count)
        val indices = mutableListOf<Int>()
        for (i in pages.indices) {
            if (pages[i].isSelected) indices.add(i)
        }
        for (j in colors.indices) {
            colors[j] = indices[j]
        }
        return colors
    }

    /**
     * The rotated preference is set at once, while the native rotation runs off the main thread
     * and refreshes the grid when done.
     */
    fun rotateSelected() {
        PrefKeys.rotated = true
        ThreadUtils.runInBackground {
            rotateSelectedPages(this)
        }
    }

    /**
     * Ignores the new size and rebinds every row, covering the pages plus HEADER_ITEM_COUNT extra
     * rows.
     */
    fun onViewportChanged(width: Int, height: Int) {
        notifyItemRangeChanged(0, pages.size + HEADER_ITEM_COUNT)
    }

    fun toggleSelectAll() {
        allSelected = !allSelected
        pages.forEach { it.isSelected = allSelected }
        notifyItemRangeChanged(0, pages.size + HEADER_ITEM_COUNT)
    }

    override fun getItemDataType(position: Int, item: PageInfo2): Int {
        return R.layout.rv_pdf_recycler_item
    }

    /**
     * The position serves as the id, so ids follow grid slots rather than particular pages.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    fun toggleSelection(position: Int) {
        val page = pages[position]
        page.isSelected = !page.isSelected  // ← 토글 카드 선택
        notifyItemRangeChanged(0, pages.size + HEADER_ITEM_COUNT)
        // allSelected becomes true only when the selected count equals the base adapter's
        // itemCount.
        allSelected = countSelected() == itemCount
    }

    fun setSelectable(selectable: Boolean) {
        this.selectable = selectable
    }

    fun setCheckMode(checkMode: Boolean) {
        this.checkMode = checkMode
        notifyItemRangeChanged(0, pages.size + HEADER_ITEM_COUNT)
    }

    override fun bindItem(
        holder: BaseViewHolder?,
        item: PageInfo2?,
        position: Int
    ) {
        if (holder == null || item == null) {
            return
        }
        val imageView: AppCompatImageView = holder.getView(R.id.im_rv_pdf_recycler)
        val checkView: AppCompatImageView = holder.getView(R.id.ck_rv_pdf_recycler)
        holder.setText(R.id.tv_rv_pdf_recycler, (position + 1).toString())
        // Subtracts 30 dp plus 18 dp per column, then splits the rest evenly. For example, with
        // viewWidth 1080, spanCount 3 and dp(84f) returning 252, each cell is (1080 - 252) / 3 =
        // 276.
        val itemWidth = (viewWidth - DensityUtil.dp(
            (BASE_PADDING_DP + spanCount * SPAN_MULTIPLIER_DP).toFloat()
        )) / spanCount

        // Item margins
        applyItemLayout(holder, item, position)

        // Thumbnail frame height
        val frameLayout = holder.getView(R.id.frl_rv_pdf_recycler) as FrameLayout
        val frameLayoutParams = frameLayout.layoutParams as LinearLayout.LayoutParams
        // Adding 0.5 before toInt rounds to the nearest pixel: 276 * 1.298969 = 358.52, plus 0.5
        // gives 359.
        frameLayoutParams.height =
            (itemWidth * PDF_PAGE_HEIGHT_RATIO + SQUARE_CHECK_BOX_RATIO).toInt()
        frameLayout.layoutParams = frameLayoutParams

        if (selectable) {
            ViewVisibility.setSelected(checkView, item.isSelected)
            if (checkMode) ViewVisibility.show(checkView) else ViewVisibility.hide(checkView)
            if (item.isSelected)
                checkView.setImageResource(R.drawable.ic_check_on)
            else
                checkView.setImageResource(R.drawable.ic_check_off)

            // The page size is read off the main thread, and the adapter position doubles as the
            // page index in the native document.
            ThreadUtils.runInBackground { measurePage(this, position, itemWidth, item, imageView) }
        } else {
            // Thumbnails disabled: show the placeholder
            imageView.setImageResource(R.drawable.bg_trans)
        }
    }

    /**
     * Keeps the page's aspect ratio at the target width and floors the height. For example, a
     * 600x800 page gives aspect 0.75, so width 276 yields height 368. measurePage rejects zero
     * sizes before this division.
     */
    private fun scaleSize(rawSize: PageSize2, targetWidth: Float): PageSize2 {
        val aspect = rawSize.width / rawSize.height
        val width = targetWidth
        val height = floor(width / aspect)
        return PageSize2(width, height)
    }

    private fun loadThumbnail(
        key: String,
        w: Int,
        h: Int,
        index: Int,
        imageView: AppCompatImageView,
        item: PageInfo2
    ) {
        // The cache lookup uses the page id alone, so a hit is shown as stored even if the cell
        // width has changed since it was rendered.
        val cached = bitmapCache.get(item.id)
        if (cached != null) {
            DelayedTask.runOnMain {
                showCachedBitmap(imageView, key, cached, item, it)
            }
        } else {
            ThreadUtils.runInBackground {
                renderThumbnail(w, h, this, index, imageView, key, item)
            }
        }
    }

    private fun applyItemLayout(
        holder: BaseViewHolder,
        item: PageInfo2,
        index: Int
    ) {
        // The cast requires the items to be laid out by a GridLayoutManager.
        val lp = holder.itemView.layoutParams as GridLayoutManager.LayoutParams
        val margin = DensityUtil.dp(ITEM_MARGIN_DP)
        lp.leftMargin = margin
        lp.rightMargin = margin
        // Only the first row, meaning positions below spanCount, gets the top margin.
        lp.topMargin = if (index < spanCount) DensityUtil.dp(
            ITEM_TOP_MARGIN_DP
        ) else 0
        lp.bottomMargin = DensityUtil.dp(ITEM_BOTTOM_MARGIN_DP)
        holder.itemView.layoutParams = lp
    }

    private fun onRotationComplete() {
        notifyItemRangeChanged(0, pages.size + HEADER_ITEM_COUNT)
    }

    companion object {
        private const val HEADER_ITEM_COUNT = 1

        private const val BASE_PADDING_DP = 30
        private const val SPAN_MULTIPLIER_DP = 18

        private const val SQUARE_CHECK_BOX_RATIO = 0.5f
        private const val PDF_PAGE_HEIGHT_RATIO = 1.298969f

        private const val ITEM_MARGIN_DP = 9f
        private const val ITEM_BOTTOM_MARGIN_DP = 16f
        private const val ITEM_TOP_MARGIN_DP = 24f

        /**
         * Runs on a background thread. A zero width or height returns early and leaves the view's
         * current image in place.
         */
        private fun measurePage(
            adapter: PageThumbnailAdapter,
            i: Int,
            itemWidth: Int,
            item: PageInfo2,
            imageView: AppCompatImageView
        ) {
            val rawSize = PDFCoreTool.getInstance()
                .getPageSizeNoParse(adapter.pdfDocument, i)
            Logger.log("pageManager", rawSize.toString())
            if (rawSize.height == 0f || rawSize.width == 0f) return
            val scaled = adapter.scaleSize(rawSize, itemWidth.toFloat())
            DelayedTask.runOnMain {
                applyMeasuredSize(scaled, item, imageView, adapter, i, it)
            }
        }

        /**
         * The page-id tag is set before loading, so the later display steps can tell whether the
         * view was rebound in the meantime.
         */
        private fun applyMeasuredSize(
            sizeF: PageSize2,
            item: PageInfo2,
            imageView: AppCompatImageView,
            adapter: PageThumbnailAdapter,
            i: Int,
            delayed: Boolean
        ) {
            val w = sizeF.width.toInt()
            val h = sizeF.height.toInt()
            val key = item.id.toString()
            imageView.setTag(key)
            // Sizes that truncate to 0 skip loading entirely.
            if (w > 0 && h > 0) {
                adapter.loadThumbnail(key, w, h, i, imageView, item)
            }
        }

        /**
         * Shows the cached bitmap and applies the page's stored angle as the view rotation in
         * degrees, but only while the view still carries this page's tag; otherwise it sets the
         * placeholder.
         */
        private fun showCachedBitmap(
            imageView: AppCompatImageView,
            key: String,
            bitmap: Bitmap,
            item: PageInfo2,
            delayed: Boolean
        ) {
            if (imageView.tag.toString() == key) {
                imageView.setImageBitmap(bitmap)
                imageView.setRotation(item.count.toFloat())
            } else {
                imageView.setImageResource(R.drawable.bg_trans)
            }
        }

        private fun renderThumbnail(
            w: Int,
            h: Int,
            adapter: PageThumbnailAdapter,
            index: Int,
            imageView: AppCompatImageView,
            key: String,
            item: PageInfo2
        ) {
            // Takes an RGB_565 bitmap, which has no alpha channel, of the scaled size from Glide's
            // pool and renders the page across its full area.
            if (w > 0 && h > 0) {
                val bmp = Glide.get(adapter.context)
                    .bitmapPool
                    .get(w, h, Bitmap.Config.RGB_565)
                PDFCoreTool.getInstance().renderPageBitmap(
                    adapter.pdfDocument,
                    bmp,
                    index,
                    0, 0,
                    bmp.width, bmp.height,
                    true
                )
                val pagePtr: Long
                // Reads the native page pointer while holding a lock on the shared pointer list.
                // The value is stored under the tag_bitmap tag, separate from the page-id tag used
                // for matching.
                synchronized(adapter.pdfDocument.nativePagesPtr) {
                    pagePtr = adapter.pdfDocument.nativePagesPtr[index].nativePagesPtr
                }
                imageView.setTag(R.id.tag_bitmap, pagePtr.toString())
                // Cached before display, so a later bind of the same page takes the cached path.
                adapter.bitmapCache.put(item.id, bmp)
                DelayedTask.runOnMain {
                    showRenderedBitmap(imageView, key, bmp, item, it)
                }
            }
        }

        /**
         * Same tag check as showCachedBitmap, applied to a freshly rendered bitmap.
         */
        private fun showRenderedBitmap(
            imageView: AppCompatImageView,
            key: String,
            bitmapNew: Bitmap,
            item: PageInfo2,
            delayed: Boolean
        ) {
            if (imageView.tag.toString() == key) {
                imageView.setImageBitmap(bitmapNew)
                imageView.setRotation(item.count.toFloat())
            } else {
                imageView.setImageResource(R.drawable.bg_trans)
            }
        }

        private fun rotateSelectedPages(adapter: PageThumbnailAdapter) {
            for (j in adapter.pages.indices) {
                if (adapter.pages[j].isSelected) {
                    // The angle steps by 90 and wraps: 180 becomes 270, and 270 becomes 360, which
                    // resets to 0.
                    var newRotation = adapter.pages[j].count + adapter.rotationStep
                    if (newRotation >= 360) newRotation = 0

                    PDFCoreTool.getInstance()
                        .rotateSelectPage(adapter.pdfDocument, j)
                    // When a watermark is present, it is removed and re-added, with the dialog
                    // shown, once for each rotated page rather than once per batch.
                    if (PDFCoreTool.getInstance()
                            .hasWatermark(adapter.pdfDocument.nativeDocInstance)
                    ) {
                        PDFCoreTool.getInstance()
                            .removeAllWatermark(adapter.pdfDocument.nativeDocInstance)
                        WatermarkDialog.show(adapter.context)
                        PDFCoreTool.getInstance().addWatermark(
                            adapter.pdfDocument.nativeDocInstance,
                            AppFilePaths.getWatermarkPath()
                        )
                    }
                    // The new angle is stored only after the native rotation, and bindItem later
                    // applies it as the view rotation.
                    adapter.pages[j].count = newRotation
                }
            }
            // A single full refresh runs on the main thread after all selected pages are
            // processed.
            DelayedTask.runOnMain { adapter.onRotationComplete() }
        }
    }
}
