package app.shadow;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.res.Configuration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** The shadow layer takes the color of the enabled state, also when the density stays. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ShadowLayerDrawerTest {

    @Test
    public void disablingAtTheSameDensityRecolorsTheLayer() {
        Application app = RuntimeEnvironment.getApplication();
        ShadowParams params = new ShadowParams.ShadowParamsBuilder(4).build();
        ShadowLayerDrawer drawer = new ShadowLayerDrawer(app, params, true);
        assertEquals(params.startColor, drawer.paint.getShadowLayerColor());

        drawer.onConfigurationChanged(new Configuration(app.getResources().getConfiguration()), false);
        assertEquals(params.endColor, drawer.paint.getShadowLayerColor());
    }
}
