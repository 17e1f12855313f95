/*
 * Carries the query for a cloud file listing with a default for every field, and turns itself into
 * a name-to-value map by reflection so that each declared field becomes one request parameter.
 */
package com.rendalix.afspdf.module.cloud.bean;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

public class CloudFileListReq {

    public String file_dir = "";
    /**
     * Defaults to FileType.ALL; FOLDER is the only other named value.
     */
    public int is_all = FileType.ALL;
    public String screen = "";
    public int current = 1;
    public int page_size = 100000;
    public String file_type = "";

    public CloudFileListReq() {
    }

    public Map<String, Object> toMap() {
        Map<String, Object> params = new HashMap<>();
        // The map keys are exactly the declared field names, such as file_dir and page_size, so
        // renaming a field renames its parameter.
        Field[] fields = getClass().getDeclaredFields();
        for (Field field : fields) {
            // setAccessible lets non-public fields be read as well; a read failure is rethrown
            // unchecked rather than skipped.
            field.setAccessible(true);
            try {
                params.put(field.getName(), field.get(this));
            } catch (IllegalAccessException e) {
                throw new RuntimeException(e);
            }
        }
        return params;
    }

    /**
     * file_type is not set here and keeps its empty-string default.
     */
    public CloudFileListReq(String file_dir, @FileType int is_all, String screen, int current, int page_size) {
        this.file_dir = file_dir;
        this.is_all = is_all;
        this.screen = screen;
        this.current = current;
        this.page_size = page_size;
    }

    /**
     * Constants naming the allowed is_all values; CLASS retention keeps the annotation out of
     * runtime reflection, so it only marks parameters such as is_all in the constructor.
     */
    @Retention(RetentionPolicy.CLASS)
    public @interface FileType {
        int ALL = 1;
        int FOLDER = 2;
    }
}
