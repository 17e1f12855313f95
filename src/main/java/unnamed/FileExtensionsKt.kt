package unnamed

import java.io.File

/**
 * 获取 File 的扩展名（最后一个点之后的部分，没有点时为空字符串）
 * @return 扩展名
 */
val File.extension: String
    get() = name.substringAfterLast('.', "")
