/*
 * Both directions use a new Gson on each call; the TypeToken keeps the element type so the array
 * comes back as BookmarkItem objects, not maps.
 */
package unnamed;

import androidx.room.TypeConverter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * Room type converter of Bookmark.bookmark_info: a JSON array of BookmarkItem.
 */
public class BookmarkConverters {

    @TypeConverter
    public static List<BookmarkItem> toItems(String json) {
        // A null column gives a null list, as Room does for any converted null.
        if (json == null) {
            return null;
        }
        return new Gson().fromJson(json, new TypeToken<List<BookmarkItem>>(){}.getType());
    }

    @TypeConverter
    public static String fromItems(List<BookmarkItem> items) {
        // An empty list is stored as "[]", unlike null.
        return items == null ? null : new Gson().toJson(items);
    }
}
