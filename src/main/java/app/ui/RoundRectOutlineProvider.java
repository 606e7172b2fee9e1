/*
 * Supplies views with a fixed rounded-rectangle outline whose size and corner radius are set once
 * in the constructor, independent of the view's own bounds.
 */
package app.ui;

import android.graphics.Outline;
import android.os.Build;
import android.view.View;
import android.view.ViewOutlineProvider;

import androidx.annotation.RequiresApi;

@RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
public class RoundRectOutlineProvider extends ViewOutlineProvider {
	private int width;
	private int height;
	private float cornerRadius;

	public RoundRectOutlineProvider(int width, int height, float cornerRadius) {
		this.width = width;
		this.height = height;
		this.cornerRadius = cornerRadius;
	}

	@Override
	public void getOutline(View view, Outline outline) {
		// The outline always starts at the view's top-left corner (0, 0), so a view larger than
		// width by height is only partly covered.
		outline.setRoundRect(0, 0, width, height, cornerRadius);
	}
}
