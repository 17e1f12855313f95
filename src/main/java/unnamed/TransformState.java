/*
 * Setters sample function objects at parameter t, mostly through getSlope, and transformPoint adds
 * the stored offsets to point[0] and point[1] in place. A null function leaves its field
 * unchanged.
 */
package unnamed;

/**
 * Holds translation, scale, skew and rotation values used to transform a point.
 */
public class TransformState {
	float translateX, translateY;
	float scaleX, scaleY;
	float skew, rotation;
	
	/** Transform a point taking into account all current transform states */
	public void transformPoint(float x, float y, int width, int height, float[] point) {
		float x0 = point[0];
		float y0 = point[1];
		// Maps x and y from 0 to 1 onto -1 to 1, so x = 0.75 gives 0.5 and the centre gives 0.
		float xx0 = (x - 0.5f) * 2f, yy0 = (y - 0.5f) * 2f;
		
		// first translation
		x0 += translateX;
		y0 += translateY;
		
		// then scaling
		x0 += xx0 * scaleX;
		y0 += yy0 * scaleY;
		
		// then rotation
		float sr = (float) Math.toRadians(rotation);
		float ss = (float) Math.toRadians(skew);
		// Skew and rotation are stored in degrees; the whole offset is scaled by skew in radians,
		// so a skew of 0 adds nothing whatever the rotation.
		x0 += ss * (float) (-xx0 * width * Math.sin(sr) - yy0 * height * Math.cos(sr));
		y0 += ss * (float) (xx0 * width * Math.cos(sr) - yy0 * height * Math.sin(sr));
		
		point[0] = x0;
		point[1] = y0;
	}
	
	/** Reset all states except rotation */
	public void reset() {
		translateX = 0;
		translateY = 0;
		scaleX = 0;
		scaleY = 0;
		skew = 0;
	}
	
	public void setSkew(FloatFunction scrollFunc, float t) {
		if (scrollFunc != null) {
			skew = scrollFunc.getSlope(t);
		}
	}
	
	public void setSkewAndRotation(FloatPairFunction skewFunc, float t) {
		if (skewFunc != null) {
			// Skew comes from the function's slope at t and rotation from its value at t.
			skew = skewFunc.getSlope(t);
			rotation = skewFunc.getValue(t);
		}
	}
	
	public void setScale(FloatFunction scaleFuncX, FloatFunction scaleFuncY, float t) {
		if (scaleFuncX != null) {
			scaleX = scaleFuncX.getSlope(t);
		}
		if (scaleFuncY != null) {
			scaleY = scaleFuncY.getSlope(t);
		}
	}
	
	public void setScaleAnimated(FloatPairFunction scaleFuncX, FloatPairFunction scaleFuncY, float t) {
		if (scaleFuncX != null) {
			scaleX = scaleFuncX.getSlope(t);
		}
		if (scaleFuncY != null) {
			scaleY = scaleFuncY.getSlope(t);
		}
	}
	
	public void setTranslation(FloatFunction translateFuncX, FloatFunction translateFuncY, float t) {
		if (translateFuncX != null) {
			// Translation is taken from each function's slope at t, not its value.
			translateX = translateFuncX.getSlope(t);
		}
		if (translateFuncY != null) {
			translateY = translateFuncY.getSlope(t);
		}
	}
	
	public void setTranslationAnimated(FloatPairFunction translateFuncX, FloatPairFunction translateFuncY, float t) {
		if (translateFuncX != null) {
			translateX = translateFuncX.getSlope(t);
		}
		if (translateFuncY != null) {
			translateY = translateFuncY.getSlope(t);
		}
	}
}
