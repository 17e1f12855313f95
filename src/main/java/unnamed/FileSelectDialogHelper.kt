/*
 * Shows a full-screen picker where the user goes from two entry rows into local folders or cloud
 * folders and returns one chosen file through the callback. Every level entered is pushed onto
 * selectedFiles. The back button pops it and reloads whatever is then on top. Both view models
 * feed the same adapter through LiveData observers, so the most recent emission decides the list.
 * dialog and binding exist only after show() has bound the layout, and the view code relies on
 * them.
 */
package unnamed

import android.text.TextUtils
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.rendalix.afspdf.R
import com.rendalix.afspdf.databinding.DialogFileSelectBinding
import com.rendalix.afspdf.module.cloud.bean.CloudFileListReq
import com.rendalix.afspdf.module.main.CommonFileBean
import com.kongzue.dialogx.dialogs.FullScreenDialog
import com.kongzue.dialogx.interfaces.DialogLifecycleCallback

/**
 * 文件选择弹窗辅助类
 */
class FileSelectDialogHelper(
    private val activity: AppCompatActivity,
    private var mode: Int,
    private val callback: FileSelectCallback
) {

    private lateinit var dialog: FullScreenDialog
    private lateinit var binding: DialogFileSelectBinding

    private val adapter by lazy { RecentFileAdapter(104) }
    /**
     * Breadcrumb stack of opened levels. The last element is the level on screen, and root levels
     * are stored under the sentinel paths local_root or cloud_root.
     */
    private val selectedFiles by lazy { mutableListOf<CommonFileBean>() }
    private val fileViewModel by lazy { FileViewModel() }
    private val cloudViewModel by lazy { CloudFileViewModel() }

    /**
     * 设置模式
     */
    fun setMode(mode: Int) {
        // Takes effect only at the next reload inside show() or when back empties the stack.
        this.mode = mode
    }

    /**
     * 显示弹窗
     */
    fun show() {
        FullScreenDialog.build(
            object : com.kongzue.dialogx.interfaces.OnBindView<FullScreenDialog>(R.layout.dialog_file_select) {
                override fun onBind(fullScreenDialog: FullScreenDialog, v: View) {
                    // dialog and binding are assigned first because the calls below read them.
                    this@FileSelectDialogHelper.dialog = fullScreenDialog
                    binding = DialogFileSelectBinding.bind(v)
                    initViews()
                    observeData()
                    reload()
                    initAdapterListener()
                }
            }
        )
            .setCancelable(true)
            .setRadius(DensityUtil.dp(16f).toFloat())
            .setMaskColor(0)
            .setAllowInterceptTouch(true)
            .setDialogLifecycleCallback(object : DialogLifecycleCallback<FullScreenDialog>() {
                override fun onShow(dialog: FullScreenDialog?) {

                }
            })
            .show()
    }

    /**
     * 重新加载数据
     */
    private fun reload() {
        selectedFiles.clear()
        updateEmptyView(false)

        // A mode other than the three constants loads nothing.
        when (mode) {
            MODE_ENTRY -> showEntries()

            MODE_LOCAL -> fileViewModel.loadRootDirectory()

            MODE_CLOUD -> loadCloudFiles()
        }
    }

    private fun initAdapterListener() {
        adapter.setChildClickListener(R.id.content) { _, _, position ->
            val currentFile = adapter.getItem(position) ?: return@setChildClickListener
            binding.ivBack.visible()
            // Entrance rows carry placeholder paths. The clicked bean itself is rewritten to a
            // root sentinel before it is pushed, so back navigation can recognise the root later.
            when (currentFile.filePath) {
                "local_entrance" -> {
                    addItem(currentFile, path = "local_root")
                    fileViewModel.loadRootDirectory()
                }

                "cloud_entrance" -> {
                    addItem(currentFile, path = "cloud_root")
                    loadCloudFiles()
                }

                else -> {
                    // Locked beans take the cloud route: a ready one is picked, and any other is
                    // opened as a cloud folder.
                    if (currentFile.locked) {
                        selectFile(currentFile)
                    } else {
                        openDirectory(currentFile)
                    }
                }
            }
        }
    }


    private fun initViews() {
        binding.recyclerView.adapter = adapter

        binding.ivBack.setOnClickListener {
            // Drops the level on screen so the new last element is the level to return to.
            // Example: [cloud_root, A] becomes [cloud_root], which is locked and has the sentinel
            // path, so loadCloudFiles() runs with an empty directory.
            selectedFiles.removeLastOrNull()
            val last = selectedFiles.lastOrNull()
            if (last == null) {
                setTitle(activity.getString(R.string.select_file_title), true)
                when (mode) {
                    MODE_ENTRY -> showEntries()
                    MODE_LOCAL -> fileViewModel.loadRootDirectory()
                    MODE_CLOUD -> loadCloudFiles()
                }
            } else {
                setTitle(last.fileName, false)
                // locked marks cloud levels, and the sentinel paths stand for the top of each
                // source.
                if (last.locked) {
                    if (last.filePath == "cloud_root") {
                        loadCloudFiles()
                    } else {
                        loadCloudFiles(last.filePath)
                    }
                } else {
                    if (last.filePath == "local_root") {
                        fileViewModel.loadRootDirectory()
                    } else {
                        fileViewModel.loadDirectory(activity, last.filePath)
                    }
                }
            }
        }

        binding.ivClose.setOnClickListener {
            dialog.dismiss()
        }

    }

    private fun showEntries() {
        val list = mutableListOf<CommonFileBean>()

        list.add(CommonFileBean().apply {
            filePath = "local_entrance"
            fileName = StringRes.getString(R.string.local_files)
        })

        // The row is locked so that, once its path becomes cloud_root, back navigation treats it
        // as a cloud level.
        list.add(CommonFileBean().apply {
            filePath = "cloud_entrance"
            fileName = StringRes.getString(R.string.cloud_drive)
            locked = true
        })

        adapter.setItems(list)
    }

    private fun setTitle(title: String, isEntry: Boolean) {
        binding.tvTitle.text = title
        // The entry level uses the larger title and hides back with invisible, which keeps its
        // layout space.
        binding.tvTitle.textSize = if (isEntry) 18f else 16f

        if (isEntry) {
            binding.ivBack.invisible()
        } else {
            binding.ivBack.visible()
        }
    }

    /**
     * 添加项目
     */
    private fun addItem(item: CommonFileBean, path: String? = null, name: String? = null) {
        // The passed bean is changed in place. A null argument keeps the existing value.
        if (path != null) {
            item.filePath = path
        }
        if (name != null) {
            item.fileName = name
        }
        selectedFiles.add(item)
    }

    /**
     * 选择文件
     */
    private fun selectFile(item: CommonFileBean) {
        // A locked bean that is not ready is treated as a cloud folder and is opened by its own
        // path.
        if (item.isStatusReady()) {
            callback.onFileSelected(item)
            dialog.dismiss()
        } else {
            addItem(item)
            loadCloudFiles(item.filePath)
        }
    }

    /**
     * 打开目录
     */
    private fun openDirectory(item: CommonFileBean) {
        // The literal $dir$ path marks action-folder rows, whose fileName names the action.
        val isDir = TextUtils.equals(item.filePath, "\$dir\$")
        if (isDir) {
            if (TextUtils.equals(item.fileName, "all")) {
                // Stored as local_root, so returning to this level runs loadRootDirectory rather
                // than loadAllFiles.
                addItem(item, path = "local_root")
                fileViewModel.loadAllFiles()
            }else{
                val actionDirectory = PdfFileUtils.getActionDirectory(item.fileName)
                // The folder is created before the load below lists it.
                FileUtils.createDirectory(actionDirectory)
                fileViewModel.loadDirectory(activity, actionDirectory)

                addItem(item, path = actionDirectory, name = PdfFileUtils.getActionLabel(item.fileName))
                // addItem has already replaced item.fileName with the action label, so the title
                // shows the label.
                setTitle(item.fileName, false)
            }
        } else if (item.isStatusReady()) {
            callback.onFileSelected(item)
            dialog.dismiss()
        }else {
            fileViewModel.loadDirectory(activity, item.filePath)

            addItem(item)
            setTitle(item.fileName, false)
        }
    }

    /**
     * 监听数据变化
     */
    private fun observeData() {
        fileViewModel.fileList().observe(activity) { data ->
            adapter.setItems(data!!.toList())
            updateEmptyView(data.isEmpty())
        }

        cloudViewModel.fileList.observe(activity) { list ->
            LoadingDialog.dismiss()
            adapter.setItems(list)
            updateEmptyView(list.isNullOrEmpty())
        }
        cloudViewModel.loadError.observe(activity) {
            LoadingDialog.dismiss()
        }
    }

    /**
     * 更新空视图
     */
    private fun updateEmptyView(isEmpty: Boolean) {
        if (isEmpty) {
            binding.recyclerView.invisible()
        } else {
            binding.recyclerView.visible()
        }

        if (isEmpty) {
            binding.llEmpty.visible()
        } else {
            binding.llEmpty.invisible()
        }
    }

    /**
     * 加载云端文件
     */
    private fun loadCloudFiles(fileDir: String = "") {
        // An empty fileDir asks for the cloud top level. Only pdf files are requested.
        LoadingDialog.create(R.string.File_is_loading).show()
        val req = CloudFileListReq().apply {
            file_dir = fileDir
            file_type = "pdf"
        }
        cloudViewModel.loadCloudFiles(activity, req)
    }

    companion object {
        const val MODE_ENTRY = 0
        const val MODE_LOCAL = 1
        const val MODE_CLOUD = 2
    }
}
