package unnamed;

import com.kathline.library.content.ZFileBean;

import java.util.List;

/**
 * 文件选择完成回调监听
 */
public interface ZFileSelectListener {
    /**
     * 结果回调方法
     * @param files 选择的文件信息
     */
    void onFilesSelected(List<ZFileBean> files);
}
