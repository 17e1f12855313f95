/*
 * Creates an ImageWriter for a Surface through ImageWriter.newInstance(Surface, int, int), which
 * is looked up once by reflection when the class loads. If the method is missing, that is only
 * logged.
 */
package unnamed;

import android.media.ImageWriter;
import android.os.Build;
import android.util.Log;
import android.view.Surface;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

final class ImageWriterCompat {
	private static Method newInstanceMethod;
	
	static {
		try {
			newInstanceMethod = ImageWriter.class.getMethod(
				"newInstance",
				
				Surface.class,
				int.class,
				int.class
			);
		} catch (NoSuchMethodException e) {
			Log.i("ImageWriterCompatApi26", "Unable to initialize via reflection.", e);
		}
	}

	static ImageWriter newInstance(Surface surface, int i, int i2) {
		ReflectiveOperationException failure = null;
		// Below API 26 no call is attempted and the RuntimeException has no cause; on 26 and up,
		// an access or invocation failure becomes its cause.
		if (Build.VERSION.SDK_INT >= 26) {
			try {
				return (ImageWriter) NullChecks.checkNotNull(newInstanceMethod.invoke(null, new Object[]{surface, Integer.valueOf(i), Integer.valueOf(i2)}));
			} catch (IllegalAccessException illegalAccess) {
				failure = illegalAccess;
			} catch (InvocationTargetException invocationTargetException) {
				failure = invocationTargetException;
			}
		}
		throw new RuntimeException("Unable to invoke newInstance(Surface, int, int) via reflection.", failure);
	}
}
