/*
 * Shows a PDF document's pages as a grid. Tapping a page returns that page index to the caller. In
 * edit mode the user can select pages, drag to reorder them, insert blank pages, delete pages, or
 * export the selection to a new PDF with or without a watermark. initView builds one PageItem per
 * page and binds them with the document to PageManagerAdapter. Document changes run in
 * TaskRunner.runAsync and edit the native document and its nativePagesPtr list. List changes are
 * posted back with DelayedTask.post. Every exit returns result code 10000 with "pdf" and "page"
 * extras.
 */
package com.rendalix.afspdf.module.pdf.pdf.pagemanager

import android.content.Intent
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.util.Size
import android.view.KeyEvent
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.rendalix.afspdf.R
import com.rendalix.afspdf.afs.base.AppActivity
import com.rendalix.afspdf.databinding.ActivityPageManagerBinding
import unnamed.PrefKeys
import com.rendalix.afspdf.module.main.CommonFileBean
import com.rendalix.pdf.core.pdf.PDFCoreTool
import com.blankj.utilcode.util.SpanUtils
import java.util.ArrayList
import java.util.Collections
import java.util.concurrent.ThreadLocalRandom
import unnamed.NativePageRef
import com.superrecycleview.superlibrary.recycleview.PageEventListener
import unnamed.DelayedTask
import unnamed.Logger
import unnamed.ItemDragCallback
import unnamed.MessageDialog
import com.kongzue.dialogx.interfaces.DialogLifecycleCallback
import com.kongzue.dialogx.dialogs.CustomDialog
import unnamed.LoadingDialog
import unnamed.GuideState
import unnamed.HeaderFooterAdapter
import unnamed.ResourceColors
import androidx.core.content.ContextCompat
import unnamed.ResourceHelper
import unnamed.NativeDocument
import unnamed.ResToast
import com.blankj.utilcode.util.FileUtils
import unnamed.PdfFileUtils
import unnamed.AppFilePaths
import unnamed.Analytics
import unnamed.VipChecker
import unnamed.LoginSession
import unnamed.WatermarkDialog
import unnamed.DensityUtil
import unnamed.TaskRunner
import unnamed.ItemDragListener
import unnamed.PageManagerAdapter
import unnamed.ToolItem
import unnamed.PageItem
import unnamed.TipDialogBuilder
import unnamed.ViewVisibility
import unnamed.ScreenUtils

/**
 * Also acts as the adapter's item click listener. Clicks arrive through onItemClick, where the
 * position counts a leading header row.
 */
class PageManagerActivity : AppActivity<ActivityPageManagerBinding>(), HeaderFooterAdapter.OnItemClickListener {
    companion object {
        private val TAG = PageManagerActivity::class.java.simpleName
    }

    private val pagesList by lazy { binding.pagesList }
    /**
     * itemTouchHelper wraps pageScroller, which wraps pageManagerAdapter. Reading either lazy
     * value before initView assigns the lateinit adapter throws
     * UninitializedPropertyAccessException.
     */
    private val itemTouchHelper by lazy { ItemTouchHelper(pageScroller) }
    private val pageScroller by lazy { ItemDragCallback(pageManagerAdapter) }
    private lateinit var pageManagerAdapter: PageManagerAdapter
    private val toolItems by lazy { mutableListOf<ToolItem>() }
    private val pageItems by lazy { mutableListOf<PageItem>() }
    private var toolLayoutManager: LinearLayoutManager? = null
    private val resourceHelper by lazy { ResourceHelper() }
    private var document: NativeDocument? = null
    /**
     * True while the grid is in select-and-drag mode. It decides whether a page tap toggles
     * selection or closes the screen with that page.
     */
    private var editMode = false
    private var toolsVisible = false
    /**
     * Set after a drag finishes. It is cleared only in updateEditButton, after the arrange-order
     * analytics event is sent.
     */
    private var needWatermark = false
    private var toolAdapter: PageListAdapter? = null
    /**
     * Column count used when the grid is first built. After a configuration change the count comes
     * from ScreenUtils instead.
     */
    private val spanCount = 3

    /**
     * Position captured in onItemDragStart. onItemDragEnd later hands it to moveItem as the source
     * of the move.
     */
    private var dragFromPosition = 0


    /**
     * Shows the tool strip only in edit mode. The overflow hint appears only when the strip still
     * has fully hidden items to the right.
     */
    private fun updateToolListVisibility() {
        val isListScrollable = with(toolLayoutManager) {
            // Without a layout manager or with no tools there is nothing to scroll, so the hint
            // stays hidden.
            if (this == null || toolItems.size <= 0) return@with false
            val lastVisibleItem = findLastCompletelyVisibleItemPosition()
            // For example, with 5 tools and the last fully visible position at 3, the result is
            // true and the hint shows. A result of 4 (the last tool) or -1 hides it.
            lastVisibleItem != -1 && lastVisibleItem != toolItems.size - 1
        }
        binding.slPageManagerToolList.visibility = if (toolsVisible) View.VISIBLE else View.GONE
        binding.pageManagerToolOver.visibility =
                if (toolsVisible && isListScrollable) View.VISIBLE else View.GONE
    }


    /**
     * Adds the five tools in a fixed order. onToolClick dispatches by position, not by label, so
     * any reordering here must be mirrored there. Index 1 is also rewritten by the select-all
     * label logic.
     */
    private fun initToolList() {
        toolItems.add(
            ToolItem(
                getString(R.string.page_manager_export_pdf),
                R.color.pdf_bar_show_bg_color,
                R.drawable.icon_pager_manager_tool_edit,
                R.color.pdf_bar_show_text_color,
                R.color.pdf_bar_text_color
            )
        )
        toolItems.add(
            ToolItem(
                getString(R.string.page_manager_select_all),
                R.color.pdf_bar_show_bg_color_all,
                R.drawable.icon_pager_manager_tool_select_all,
                R.color.pdf_bar_show_text_color_all,
                R.color.pdf_bar_text_color_all
            )
        )
        toolItems.add(
            ToolItem(
                getString(R.string.page_manager_save),
                R.color.pdf_bar_show_bg_color,
                R.drawable.icon_pager_manager_tool_save,
                R.color.pdf_bar_show_text_color,
                R.color.pdf_bar_text_color
            )
        )
        toolItems.add(
            ToolItem(
                getString(R.string.page_manager_insert),
                R.color.pdf_bar_show_bg_color,
                R.drawable.icon_pager_manager_tool_insert,
                R.color.pdf_bar_show_text_color,
                R.color.pdf_bar_text_color
            )
        )
        toolItems.add(
            ToolItem(
                getString(R.string.delete),
                R.color.pdf_bar_show_bg_color_delete,
                R.drawable.icon_pager_manager_tool_delete,
                R.color.pdf_bar_show_text_color_delete,
                R.color.pdf_bar_text_color_delete
            )
        )
        // A horizontal strip whose scroll listener keeps the overflow hint in step with the
        // visible range.
        toolLayoutManager = LinearLayoutManager(this).apply { orientation = LinearLayoutManager.HORIZONTAL }
        binding.pageManagerTool.layoutManager = toolLayoutManager
        binding.pageManagerTool.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                val lastVisibleItem = toolLayoutManager?.findLastCompletelyVisibleItemPosition()
                // Same rule as updateToolListVisibility: the hint is hidden once the last tool is
                // fully visible, or when nothing is.
                if (lastVisibleItem == -1 || (lastVisibleItem == toolItems.size - 1)) {
                    ViewVisibility.hide(binding.pageManagerToolOver)
                } else {
                    ViewVisibility.show(binding.pageManagerToolOver)
                }
            }
        })
        // Clicks are forwarded with their adapter position, which onToolClick maps to an action.
        toolAdapter = PageListAdapter(this, toolItems) { view, item, position ->
            onToolClick(view, item, position)
        }
        binding.pageManagerTool.adapter = toolAdapter

    }


    private fun onDeleteInfoClick(view: View) {
        if (pageManagerAdapter.selectCount <= 0) {
            ResToast.show(getString(R.string.please_select_tips_info))
            return
        }
        pageManagerAdapter.deleteSelectInsertInfoPage()
    }

    //拖动排序的统一调用
    private fun onItemDragMove(fromPos: Int, toPos: Int) {
        // Called on every step of a drag. It moves a page from fromPos to toPos in the native
        // document through adjacent swaps, and mirrors each swap in nativePagesPtr.
        TaskRunner.runAsync {
            // Moving from 1 to 3 swaps (1,2) and then (2,3), carrying the page forward one slot at
            // a time. Moving from 3 to 1 swaps (3,2) and then (2,1).
            if (fromPos < toPos) {
                for (i in fromPos until toPos) {
                    PDFCoreTool.getInstance().exchangePage(document, i, i + 1)
                    // The list is locked for each swap because other background tasks in this
                    // class also change nativePagesPtr while holding this lock.
                    synchronized(document!!.nativePagesPtr) {
                        Collections.swap(document!!.nativePagesPtr, i, i + 1)
                    }
                }
            } else {
                for (i in fromPos downTo toPos + 1) {
                    PDFCoreTool.getInstance().exchangePage(document, i, i - 1)
                    synchronized(document!!.nativePagesPtr) {
                        Collections.swap(document!!.nativePagesPtr, i, i - 1)
                    }
                }
            }
        }
    }


    /**
     * Position 0 exports, 1 toggles select-all, 2 leaves edit mode, 3 inserts and 4 deletes. This
     * matches the order in which initToolList adds the tools.
     */
    private fun onToolClick(view: View, item: ToolItem, position: Int) {
        when (position) {
            0 -> onSaveClick(view)
            1 -> onSelectAllClick(view)
            // Passes the edit button rather than the tapped tool view, because onEditToggle
            // branches on the view id and the tool view would match neither branch.
            2 -> onEditClick(binding.tvPageManagerEdit)
            3 -> onInsertClick(view)
            4 -> showDeletePrompt(view)
        }
    }

    private fun onEditClick(view: View) {
        onEditToggle(view)
    }

    /**
     * Serves both the edit button and the back button, choosing the action by the id of the view
     * passed in.
     */
    private fun onEditToggle(view: View) {
        when (view.id) {
            // Leaving edit mode turns off drag and selection, shows the file name again as the
            // title, hides the tools and clears the selection. Entering edit mode does the reverse
            // and starts the title at zero selected.
            R.id.tv_page_manager_edit -> {
                if (editMode) {
                    editMode = false
                    pageManagerAdapter.disableDrag()
                    pageManagerAdapter.exitSelectMode()
                    pageManagerAdapter.setSelectMode(false)
                    binding.tvPageManagerTitle.text =
                        FileUtils.getFileNameNoExtension(document!!.path)
                    toolsVisible = false
                    resetToolLabels()
                } else {
                    editMode = true
                    // Drag stays off outside edit mode (initView turns it off after wiring the
                    // helper), so pages can only be reordered here.
                    pageManagerAdapter.enableDrag(itemTouchHelper)
                    pageManagerAdapter.setSelectMode(true)
                    binding.tvPageManagerTitle.text = getString(R.string.selected_count, 0)

                    toolsVisible = true
                    showEditTipDialog()
                }
                updateEditButton(editMode)
                updateToolListVisibility()
            }

            // The back button returns page 0 together with the possibly edited document, then
            // finishes.
            R.id.iv_page_manager_back -> {
                val data = Intent()
                data.putExtra("pdf", document)
                data.putExtra("page", 0)
                setResult(10000, data)
                finish()
                if (needWatermark) {
                    Analytics.trackArrangePageOrder(this)
                }
            }
        }
    }

    /**
     * Inserts one blank page at the adapter's current page index, using that page's width and
     * height. The blank page takes the index and pushes the existing page one place later.
     */
    private fun onInsertClick(view: View) {
        if (pageManagerAdapter.selectCount <= 0) {
            ResToast.show(getString(R.string.please_select_tips))
            return
        }
        Analytics.trackAddBlankPage(this)
        val position = pageManagerAdapter.currentPageIndex
        PrefKeys.dirty = true
        TaskRunner.runAsync {
            val pageSize = PDFCoreTool.getInstance().getPageSize(document, position)
            // The native insert must run before the list update below, so that nativePagesPtr and
            // the document keep the same order and count.
            PDFCoreTool.getInstance().insertEmptyPage(
                document, position, pageSize.width, pageSize.height
            )
            val pageRef = NativePageRef()
            // A fresh NativePageRef goes in at the same index, so list entries stay aligned with
            // native page indices.
            synchronized(document!!.nativePagesPtr) {
                document!!.nativePagesPtr.add(
                    position,
                    pageRef
                )
            }
            document!!.pageCount += 1
            val pages = PageItem()
            pages.id = ThreadLocalRandom.current().nextInt()
            // pageItems backs the adapter, so it is changed only in the posted block, together
            // with the notify calls.
            DelayedTask.post {
                pageItems.add(position, pages)
                pageManagerAdapter.notifyItemInserted(position)
                // Rebinds every row after the insertion so that rows shifted by one show their new
                // page.
                pageManagerAdapter.notifyItemRangeChanged(0, pageItems.size + 1)
            }
        }
    }

    /**
     * Nothing selected shows a toast. Selecting every page is refused with an info dialog, because
     * a document must keep at least one page. Otherwise a confirm dialog calls onDeleteConfirmed.
     */
    private fun showDeletePrompt(view: View) {
        val selectCount = pageManagerAdapter.selectCount
        if (selectCount <= 0) {
            ResToast.show(getString(R.string.please_select_tips_delete))
            return
        }
        if (selectCount == pageItems.size) {
            TipDialogBuilder()
                .setTitle(getString(R.string.delete_pdf_title))
                .setMessage(getString(R.string.page_must_keep_one))
                .setPositiveButton(getString(R.string.dialog_ok))
                .show()
            return
        }
        TipDialogBuilder()
            .setTitle(getString(R.string.delete_pdf_title))
            .setMessage(getString(R.string.delete_pdf_hint))
            .setNegativeButton(getString(R.string.dialog_cancel))
            .setDangerButton(
                getString(R.string.dialog_delete), Color.parseColor("#FF5143")
            ) { tdb, v -> onDeleteConfirmed(tdb, v) }.show()
    }

    /**
     * Removes every selected page from the native document in the background. The matching
     * PageItems are then dropped from the list on the UI thread.
     */
    private fun onDeleteConfirmed(tdb: TipDialogBuilder?, v: View?) {
        PrefKeys.dirty = true
        pageManagerAdapter.pagesChanged()
        TaskRunner.runAsync {
            val temp: MutableList<PageItem> = ArrayList()
            // Walks backwards so that each delete leaves lower indices unchanged. With pages 1 and
            // 3 selected, index 3 is deleted first and index 1 still points at the right page.
            // Walking forwards, deleting 1 first would shift the old page 3 to index 2.
            for (i in pageItems.indices.reversed()) {
                if (pageItems[i].isSelected) {
                    PDFCoreTool.getInstance().deleteSelectPage(document, i, 1)
                    temp.add(pageItems[i])
                }
            }
            Logger.error(TAG, document!!.pageCount.toString() + "")
            // Reads the first page's info after the deletions and records an entry in
            // PrefKeys.EditPages under its nativePagesPtr, with value 0.
            val selectpageinfo = PDFCoreTool.getInstance().getSelectPageInfo(document, 0, false)
            PrefKeys.EditPages[selectpageinfo.nativePagesPtr] = 0
            // The title is reset to zero selected because the selected items have just been
            // removed.
            DelayedTask.post {
                pageItems.removeAll(temp)
                pageManagerAdapter.notifyDataSetChanged()
                binding.tvPageManagerTitle.text = getString(R.string.selected_count, 0)
            }
        }
    }

    /**
     * Export needs at least one selected page. The export mode then decides whether a watermark
     * choice is shown.
     */
    private fun onSaveClick(view: View) {
        if (pageManagerAdapter.selectCount <= 0) {
            ResToast.show(getString(R.string.please_select_tips_export))
            return
        }
        Analytics.trackExtractPage(this)
        showExportOptions()
    }

    /**
     * Selects every page, shows the new count in the title, and refreshes the select-all tool
     * label.
     */
    private fun onSelectAllClick(view: View) {
        pageManagerAdapter.selectAll()
        val selectCount = pageManagerAdapter.selectCount
        binding.tvPageManagerTitle.text = String.format(
            getString(R.string.selected_count),
            selectCount
        )

        updateSaveLabel()
    }

    /**
     * Clears the selection and restores tool 1 to its "select all" label when edit mode ends.
     */
    private fun resetToolLabels() {
        pageManagerAdapter.clearSelection()
        toolAdapter?.items?.get(1)?.label = getString(R.string.page_manager_select_all)
        toolAdapter?.notifyDataSetChanged()
    }

    /**
     * Outside edit mode the button reads "edit" with a 24dp icon. In edit mode it reads "save"
     * with no icon.
     */
    private fun updateEditButton(editMode: Boolean) {
        var drawable: Drawable? = null
        if (!editMode) {
            binding.tvPageManagerEdit.text = getString(R.string.home_edit)
            // setCompoundDrawables draws nothing unless the drawable has bounds, so the bounds are
            // set here.
            drawable = resources.getDrawable(R.drawable.ph_action)
            drawable.setBounds(
                0,
                0,
                DensityUtil.dp( 24f),
                DensityUtil.dp( 24f)
            )
            // A pending reorder is reported once, when edit mode is left, and the flag is then
            // cleared so the event is not sent again.
            if (needWatermark) {
                Analytics.trackArrangePageOrder(this)
                needWatermark = false
            }
        } else {
            binding.tvPageManagerEdit.text = getString(R.string.save)
        }
        binding.tvPageManagerEdit.setCompoundDrawables(drawable, null, null, null)
    }

    /**
     * Shows the drag-sorting tip only while GuideState allows it. The dismiss callback calls
     * GuideState.markShown.
     */
    private fun showEditTipDialog() {
        if (!GuideState.shouldShow()) return
        // The mask is the theme color with alpha 0x66, so the grid stays faintly visible behind
        // the tip.
        CustomDialog(EditTipDialogBinder())
            .setMaskColor(androidx.core.graphics.ColorUtils.setAlphaComponent(ContextCompat.getColor(this, R.color.theme_color), 0x66))
            .setDialogLifecycleCallback(EditTipDismissListener())
            .show()
    }

    /**
     * Despite its name, this keeps the label of tool 1 in step with the selection: "cancel select
     * all" when every item is selected, otherwise "select all".
     */
    private fun updateSaveLabel() {
        val item = toolAdapter?.items?.get(1)
        if (item != null) {
            // For example, with 4 of 4 selected the label becomes "cancel select all". After
            // deselecting one page, 3 of 4 gives "select all" again.
            val selectAll = pageManagerAdapter.selectCount == pageManagerAdapter.itemCount
            val label = getString(if (selectAll) R.string.page_manager_cancel_select_all else R.string.page_manager_select_all)
            // The tool list is rebound only when the text actually changes.
            if (item.label != label) {
                item.label = label
                toolAdapter?.notifyDataSetChanged()
            }
        }
    }

    /**
     * Mode 0 exports with a watermark and mode 1 exports without one. Modes 2 to 4 ask the user,
     * and the dialog message depends on VIP status. Any other value does nothing.
     */
    private fun showExportOptions() {
        when (VipChecker.exportMode()) {
            0 -> {
                startExport(true, false)
            }

            1 -> {
                startExport(false, false)
            }

            2, 3, 4 -> {
                MessageDialog.show(
                    PageManagerActivity::class.java.simpleName,
                    getString(
                        if(!LoginSession.getInstance().isVip())R.string.export_dialog_content else R.string.export_without_watermark),
                    object : MessageDialog.Listener {
                        override fun onSaveWithWatermark(dialog: com.kongzue.dialogx.dialogs.MessageDialog, root: View, view: View, which: Int): Boolean {
                            startExport(true, false)
                            return false
                        }

                        override fun onSaveWithoutWatermark(dialog: com.kongzue.dialogx.dialogs.MessageDialog, root: View, view: View, which: Int): Boolean {
                            // Only the button reported as which == 2 passes true, which leads to
                            // the benefit consumption in startExport.
                            startExport(false, which == 2)
                            return false
                        }
                    }
                )
            }
        }
    }

    /**
     * Builds a new document from the selected page indices, then adds the watermark image or
     * strips all watermarks. It saves the result to an extract path derived from the source file
     * name, and finally shows a success dialog that can open the saved file.
     */
    private fun startExport(addWatermark: Boolean, openAfterExport: Boolean) {
        LoadingDialog.create(R.string.export_progress).show()
        TaskRunner.runAsync {
            val isPDFPath = document!!.path
            // The selection is read on the worker thread, after the loading dialog is already
            // showing.
            val pageList = pageManagerAdapter.selectedIndices
            val exportToEmptyDoc = PDFCoreTool.getInstance()
                .exportToEmptyDocument(document!!.nativeDocInstance, pageList)
            // The file name without its extension picks the output path, so exports from the same
            // source share one name pattern.
            val cachePath = AppFilePaths.getExtractPath(FileUtils.getFileNameNoExtension(isPDFPath))
            if (addWatermark) {
                WatermarkDialog.show(this@PageManagerActivity)
                PDFCoreTool.getInstance()
                    .addWatermark(exportToEmptyDoc, AppFilePaths.getWatermarkPath())
            } else {
                PDFCoreTool.getInstance().removeAllWatermark(exportToEmptyDoc)
            }
            PDFCoreTool.getInstance()
                .saveFileDocument(exportToEmptyDoc, cachePath)
            // The loading dialog is dismissed and the result dialog is built on the UI thread,
            // once saving has returned.
            DelayedTask.post {
                LoadingDialog.dismiss()
                TipDialogBuilder()
                    .setImage(
                        R.drawable.icon_export_success,
                        Size(DensityUtil.dp( 110f), DensityUtil.dp( 102f))
                    )
                    .setMessage(
                        SpanUtils.with(null).append(
                            getString(R.string.export_success_title)
                        )
                            .setForegroundColor(
                                ResourceColors.get(R.color.gray1)
                            )
                            .append(
                                " " + getString(
                                    R.string.export_success_desc,
                                    getString(R.string.tab_home),
                                    getString(R.string.tab_tools),
                                    getString(R.string.menu_compress)
                                ) + " "
                            )
                            .setForegroundColor(ResourceColors.get(R.color.theme_assist_color))
                            .append(getString(R.string.export_success_desc2))
                            .setForegroundColor(
                                ResourceColors.get(R.color.gray1)
                            )
                            .create()
                    )
                    .setNegativeButton(getString(R.string.dialog_cancel))
                    .setConfirmButton(
                        getString(R.string.open_file)
                    ) { tipDialogBuilder: TipDialogBuilder?, view: View? ->
                        PdfFileUtils.openPdfActivity(
                            this@PageManagerActivity,
                            cachePath, CommonFileBean()
                        )
                    }.show()
                // When set, one "save" benefit is consumed for the exported file, after the
                // success dialog is shown.
                if (openAfterExport) {
                    com.rendalix.afspdf.module.common.config.BenefitConsumer.consumeBenefit("save", 1, cachePath)
                }
            }
        }
    }

    /**
     * Makes the status bar transparent and then white, with light mode on so its icons show
     * against the white.
     */
    override fun initState(bundle: Bundle?) {
        super.initState(bundle)
        com.blankj.utilcode.util.BarUtils.transparentStatusBar(this)
        com.blankj.utilcode.util.BarUtils.setStatusBarColor(this, ContextCompat.getColor(this, R.color.white))
        com.blankj.utilcode.util.BarUtils.setStatusBarLightMode(this, true)
    }

    /**
     * Reads the document from the intent, builds the page items, wires the click, drag and scroll
     * listeners, and sets up the grid and the tool strip. It must run before anything touches
     * pageManagerAdapter or the lazy drag helpers.
     */
    override fun initView() {
        // The cast throws if the "doc" extra is missing or is not a NativeDocument.
        document = intent.getSerializableExtra("doc") as NativeDocument
        // The starting scroll position. It defaults to page 0 when the caller sends none.
        val page = intent.getIntExtra("page", 0)
        val pageCount = document!!.pageCount
        Logger.debug(TAG, "onInit: pageCount $pageCount")
        // One unselected PageItem per native page, each with a random id, so list positions match
        // page indices from the start.
        for (i in 0 until pageCount) {
            val pageItem = PageItem()
            pageItem.isSelected = (false)
            pageItem.id = ThreadLocalRandom.current().nextInt()
            pageItems.add(pageItem)
        }
        binding.tvPageManagerEdit.setOnClickListener { view: View -> onEditClick(view) }
        binding.ivPageManagerBack.setOnClickListener { view: View -> onBackClick(view) }

        //提示删除
        binding.layoutPageManagerToolOver.pageManagerToolInfo.setOnClickListener { view: View -> showDeletePrompt(view) }

        // The drag listener splits the work. Each step updates the native document, while the end
        // of the drag moves the list item once and marks the document dirty.
        val move: ItemDragListener = object : ItemDragListener {
            //设置拖动监听
            override fun onItemDragMoving(source: RecyclerView.ViewHolder, fromPosition: Int, target: RecyclerView.ViewHolder, toPosition: Int) {
                onItemDragMove(fromPosition, toPosition)
            }

            override fun onItemDragStart(viewHolder: RecyclerView.ViewHolder, position: Int) {
                // Only the starting position is kept. The intermediate steps are already applied
                // to the native document by onItemDragMove.
                dragFromPosition = position
                Logger.debug(TAG, "onItemDragStart: $position")
            }

            // Sets needWatermark so the reorder is reported when edit mode or the screen is left.
            override fun onItemDragEnd(viewHolder: RecyclerView.ViewHolder, toPosition: Int) {
                PrefKeys.dirty = true
                pageManagerAdapter.moveItem(dragFromPosition, toPosition)
                needWatermark = true
            }
        }

        pageManagerAdapter = PageManagerAdapter(
            this,
            pageItems,
            document!!,
            pagesList.width,
            resourceHelper,
            spanCount
        )
        // The helper is given to the adapter and then drag is switched off at once. onEditToggle
        // turns it back on in edit mode.
        pageManagerAdapter.enableDrag(itemTouchHelper)
        pageManagerAdapter.disableDrag()
        pageManagerAdapter.setOnItemDragListener(move)//添加拖动排序功能
        pageManagerAdapter.setOnItemClickListener(this)

        itemTouchHelper.attachToRecyclerView(pagesList)
        pageScroller.setDragFlags(15)
        pagesList.layoutManager = GridLayoutManager(this, spanCount)
        pagesList.setRefreshEnabled(false)
        pagesList.setLoadMoreEnabled(false)
        pagesList.adapter = pageManagerAdapter
        pagesList.scrollToPosition(page)
        // 用于禁用局部刷新时的闪烁
        val itemAnimator = pagesList.itemAnimator
        (itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false

        // onPageStart and onPageStop mark the adapter as scrolling. onPageStop also rebinds every
        // row. onPageReset clears the scrolling flag and cancels TaskRunner work.
        pagesList.setOnScrollSpeedListener(object : PageEventListener() {
            override fun onPageStart() {
                Logger.debug(TAG, "慢速滑动")
                pageManagerAdapter.setScrolling(true)
            }

            override fun onPageStop() {
                Logger.debug(TAG, "滑动停止")
                pageManagerAdapter.setScrolling(true)
                pageManagerAdapter.notifyItemRangeChanged(0, pageManagerAdapter.itemCount)
            }

            override fun onPageReset() {
                Logger.debug(TAG, "快速滑动")
                pageManagerAdapter.setScrolling(false)
                TaskRunner.cancel()
            }
        })


        binding.tvPageManagerTitle.text = FileUtils.getFileNameNoExtension(document!!.path)
        initToolList()
    }

    /**
     * The position counts the header row, hence the minus one. In edit mode a tap toggles that
     * page's selection. Otherwise the page index is returned to the caller and the screen closes.
     */
    override fun onItemClick(view: View, position: Int) {

        // 列表首项为头部，页码需减一
        if (editMode) {
            pageManagerAdapter.toggleSelect(position - 1)
            val selectCount = pageManagerAdapter.selectCount
            binding.tvPageManagerTitle.text =
                String.format(getString(R.string.selected_count), selectCount)
            updateSaveLabel()
        } else {
            val data = Intent()
            Logger.debug(TAG, "onItemClick: " + (position - 1))
            data.putExtra("pdf", document)
            data.putExtra("page", position - 1)
            setResult(10000, data)
            finish()
        }
    }

    /**
     * Every exit path goes through here, so each one gets the same exit animation.
     */
    override fun finish() {
        super.finish()
        overridePendingTransition(R.anim.anim_dialog_enter, R.anim.anim_dialog_exit)
    }

    /**
     * Releases resourceHelper, recomputes the column count from the screen, and applies it to both
     * the adapter and the GridLayoutManager before rebinding every row.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        resourceHelper.release()
        pageManagerAdapter.spanCount = ScreenUtils.getSpanCount(this)
        (pagesList.layoutManager as? GridLayoutManager)?.spanCount = pageManagerAdapter.spanCount
        pageManagerAdapter.notifyDataSetChanged()
    }

    /**
     * Releases resourceHelper when the screen is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        resourceHelper.release()
    }

    /**
     * The back key returns the same result as the back button (page 0 with the document),
     * reporting a pending reorder first.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (needWatermark) {
                Analytics.trackArrangePageOrder(this)
            }
            val data = Intent()
            data.putExtra("pdf", document)
            data.putExtra("page", 0)
            setResult(10000, data)
            finish()
        }
        return super.onKeyDown(keyCode, event)
    }

    private fun onBackClick(view: View) {
        onEditToggle(view)
    }

    /**
     * Inflates the sorting tip layout. Its skip view dismisses the dialog.
     */
    class EditTipDialogBinder : com.kongzue.dialogx.interfaces.OnBindView<CustomDialog>(R.layout.dialog_tip_page_manager_sort) {
        override fun onBind(dialog: CustomDialog, v: View) {
            v.findViewById<View>(R.id.skip)
                ?.setOnClickListener { view: View? -> dismissDialog(dialog, view) }
        }

        private fun dismissDialog(dialog: CustomDialog, v: View?) {
            dialog.dismiss()
        }
    }

    /**
     * Marking the guide as shown on dismiss means the GuideState check in showEditTipDialog
     * governs whether the tip appears again.
     */
    class EditTipDismissListener : DialogLifecycleCallback<CustomDialog>() {
        override fun onDismiss(dialog: CustomDialog) {
            GuideState.markShown()
            super.onDismiss(dialog)
        }
    }
}
